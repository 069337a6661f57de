/*
 * Feeds a RecyclerView with LocalAlbum rows. Each row is built from menu_layout, with a thumbnail
 * loaded by Picasso and the album name. Taps on a row's tap frame come back to the adapter itself,
 * which reads the position stored in the view's tag and forwards the view and position to the
 * OnAlbumClickListener. onClick calls that listener directly, so it must be set with
 * setOnAlbumClickListener before any row can be tapped.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.LocalAlbum;

public class AlbumMenuAdapter extends RecyclerView.Adapter<AlbumMenuAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The caller's list is stored as given, not copied. Counting and binding read it live, so
     * changes to it need a notify call on the adapter.
     */
    private ArrayList<LocalAlbum> theme;
    private Context context;

    private OnAlbumClickListener onAlbumClickListener;

    public AlbumMenuAdapter(ArrayList<LocalAlbum> theme, Context context){
        this.theme = theme;
        this.context = context;
    }

    @Override
    // Usually involves inflating a layout from XML and returning the holder
    public AlbumMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Inflate the custom layout
        View contactView = LayoutInflater.from(context).inflate(R.layout.menu_layout, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(AlbumMenuAdapter.ViewHolder holder, int position) {
        LocalAlbum current = theme.get(position);
        // fit() waits until the ImageView has been measured and sizes the image to it, and
        // centerCrop fills the view, cutting off the overflow.
        Picasso.with(context).load(current.getThumbnailUrl()).fit().centerCrop().into(holder.albumArt);
        holder.albumName.setText(current.getName());
        // One listener, the adapter itself, serves every row, so the row is identified only by its
        // tag.
        holder.tap.setOnClickListener(this);
        // The tag holds the position at bind time, and onClick casts it back to int, so the tag
        // must stay an Integer. A recycled holder gets its tag overwritten on the next bind.
        holder.tap.setTag(position);
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        return theme.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumArt;
        public TextView albumName;
        public FrameLayout tap;

        public ViewHolder(View itemView){
            super(itemView);
            albumArt = (ImageView) itemView.findViewById(R.id.albumArt);
            albumName = (TextView) itemView.findViewById(R.id.albumName);
            tap = (FrameLayout) itemView.findViewById(R.id.tap);
        }
    }

    public void setOnAlbumClickListener(OnAlbumClickListener onAlbumClickListener){
        this.onAlbumClickListener = onAlbumClickListener;
    }

    @Override
    public void onClick(View v) {
        // The position passed on is the one stored at the last bind of this row.
        onAlbumClickListener.selected(v, (int)v.getTag());
    }

    public interface OnAlbumClickListener{
        void selected(View v, int pos);
    }
}
