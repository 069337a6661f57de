/*
 * Binds each FacebookAlbum of the list to a cell of the menu_layout layout, reusing a recycled
 * cell when one is given. Picasso loads the cover image into it asynchronously.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.social.FacebookAlbum;

/**
 * Grid of Facebook albums: each cell shows the album's cover (once its thumbnail URL is set) and
 * its name, in the album menu's layout.
 */
public class AlbumListAdapter extends ArrayAdapter<FacebookAlbum> {

    public AlbumListAdapter(Context context, ArrayList<FacebookAlbum> items) {
        // Resource id 0 is enough because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; both the image and the name are set again, so no old
        // album shows through.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.menu_layout, parent, false);
        }
        FacebookAlbum album = getItem(position);
        // fit().centerCrop() scales the cover to the ImageView's laid-out size. A new load into a
        // recycled ImageView replaces any pending load for it.
        Picasso.with(getContext()).load(album.getThumbnailUrl()).fit().centerCrop()
                .into((ImageView) view.findViewById(R.id.albumArt));
        ((TextView) view.findViewById(R.id.albumName)).setText(album.getName());
        return view;
    }
}
