package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.social.FacebookImage;

/**
 * Grid of Facebook photos: each cell shows the photo's thumbnail, in the photo grid's layout.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FacebookImage> items;

    public ImageGridAdapter(Context context, ArrayList<FacebookImage> items) {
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
            view = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
        }
        Picasso.with(context).load(items.get(position).getThumbnailPath()).fit().centerCrop()
                .into((ImageView) view.findViewById(R.id.thumb));
        return view;
    }
}
