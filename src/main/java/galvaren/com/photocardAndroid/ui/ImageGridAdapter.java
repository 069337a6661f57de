/*
 * Binds each FacebookImage of the list to a cell of the row layout, reusing recycled cells, and
 * has Picasso load the photo's thumbnail into it.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.social.FacebookImage;

/**
 * Grid of Facebook photos: each cell shows the photo's thumbnail, in the photo grid's layout.
 */
public class ImageGridAdapter extends ArrayAdapter<FacebookImage> {

    public ImageGridAdapter(Context context, ArrayList<FacebookImage> items) {
        // Resource id 0 is enough because getView inflates the row layout itself.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row, parent, false);
        }
        // A new load into a recycled cell's ImageView replaces any pending load, so a recycled
        // cell shows only its current photo.
        Picasso.with(getContext()).load(getItem(position).getThumbnailPath()).fit().centerCrop()
                .into((ImageView) view.findViewById(R.id.thumb));
        return view;
    }
}
