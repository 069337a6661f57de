package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

// SKELETON: finished by the image selection issue.
public class FlingRecyclerView extends RecyclerView {
    public FlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void center(int position) {
    }
}
