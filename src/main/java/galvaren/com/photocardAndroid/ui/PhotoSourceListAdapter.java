/*
 * Backs an AdapterView with a list of PhotoSourceItem rows. The count and the items come straight
 * from the supplied list, and each item id is its row position. getView reads a view holder from
 * the tag of the recycled view it receives and returns that same view.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import galvaren.com.photocardAndroid.models.PhotoSourceItem;

public class PhotoSourceListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Only the reference to the list is stored, so later changes to the caller's list show up in
     * the count and items reported here.
     */
    private List<PhotoSourceItem> photoSourceItemList;

    public PhotoSourceListAdapter(Context context, List<PhotoSourceItem> photoSourceItemList) {
        this.context = context;
        this.photoSourceItemList = photoSourceItemList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return photoSourceItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return photoSourceItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes whenever items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PhotoSourceViewHolder photoSourceViewHolder = null;
        if (view != null) {
            // A recycled row keeps its holder in its tag, so the tag must be a
            // PhotoSourceViewHolder or this cast fails.
            photoSourceViewHolder = (PhotoSourceViewHolder) view.getTag();
        }
        PhotoSourceItem photoSourceItem = photoSourceItemList.get(position);
        return view;
    }

    static class PhotoSourceViewHolder {

    }
}
