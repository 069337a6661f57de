/*
 * Feeds a RecyclerView with FacebookAlbum rows, using the same menu_layout row and click scheme as
 * AlbumMenuAdapter. Picasso loads each album's thumbnail URL into the art view, and the name goes
 * in the text view. Taps on a row's tap frame reach the adapter, which passes the view and its
 * tagged position to the OnAlbumClickListener. That listener must be set before any row can be
 * tapped.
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
import galvaren.com.photocardAndroid.models.social.FacebookAlbum;

public class FacebookAlbumMenuAdapter extends RecyclerView.Adapter<FacebookAlbumMenuAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The caller's list is stored as given, not copied. The item count and binding read it live,
     * so changes need a notify call.
     */
    private ArrayList<FacebookAlbum> theme;
    private Context context;

    private OnAlbumClickListener onAlbumClickListener;

    public FacebookAlbumMenuAdapter(ArrayList<FacebookAlbum> theme, Context context){
        this.theme = theme;
        this.context = context;
    }

    @Override
    // Usually involves inflating a layout from XML and returning the holder
    public FacebookAlbumMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Inflate the custom layout
        View contactView = LayoutInflater.from(context).inflate(R.layout.menu_layout, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(FacebookAlbumMenuAdapter.ViewHolder holder, int position) {
        // A FacebookAlbum's thumbnail URL stays null until setThumbnailUrl is called on it, so the
        // URL should be set before the row is bound for art to show.
        FacebookAlbum current = theme.get(position);

        // fit() waits for the ImageView's measured size, and centerCrop fills the view by cutting
        // off the overflow.
        Picasso.with(context).load(current.getThumbnailUrl()).fit().centerCrop().into(holder.albumArt);
        holder.albumName.setText(current.getName());

        // The adapter is the single listener for all rows, so the tag below is the only thing that
        // identifies a row.
        holder.tap.setOnClickListener(this);
        // The bind-time position is stored as an Integer. onClick unboxes it, and rebinding a
        // recycled holder overwrites it.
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
        // The cast unboxes the Integer tag set in onBindViewHolder and passes it on with the
        // tapped view.
        onAlbumClickListener.selected(v, (int)v.getTag());
    }

    public interface OnAlbumClickListener{
        /**
         * pos is the position this row had when it was last bound.
         */
        void selected(View v, int pos);
    }
}
