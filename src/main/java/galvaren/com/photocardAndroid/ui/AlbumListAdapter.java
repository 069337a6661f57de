package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class AlbumListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FacebookAlbum> items;

    public AlbumListAdapter(Context context, ArrayList<FacebookAlbum> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.menu_layout, parent, false);
        }
        FacebookAlbum album = items.get(position);
        Picasso.with(context).load(album.getThumbnailUrl()).fit().centerCrop()
                .into((ImageView) view.findViewById(R.id.albumArt));
        ((TextView) view.findViewById(R.id.albumName)).setText(album.getName());
        return view;
    }
}
