package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The theme carousel. center() scrolls an item that is laid out to the middle of the list.
 */
public class FlingRecyclerView extends RecyclerView {
    public FlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Positions are adapter positions. An item that is not laid out is left as it is.
     */
    public void center(int position) {
        View item = getLayoutManager().findViewByPosition(position);
        if (item != null) {
            smoothScrollBy((item.getLeft() + item.getRight() - getWidth()) / 2, 0);
        }
    }
}
