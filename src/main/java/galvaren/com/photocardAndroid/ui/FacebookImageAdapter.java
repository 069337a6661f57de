/*
 * Feeds a RecyclerView grid from a list of Image objects, loading each thumbnail path with Picasso
 * and reporting taps, by adapter position, to one OnImageClickListener.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.Image;

public class FacebookImageAdapter extends RecyclerView.Adapter<FacebookImageAdapter.ViewHolder>
        implements View.OnClickListener {

    public interface OnImageClickListener {
        public void imageSelected(View v, int position);
    }

    private OnImageClickListener onImageClickListener;
    /**
     * The caller's own list is kept, so the caller must notify the adapter after changing it.
     */
    private ArrayList<? extends Image> images;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cardDesign;
        public FrameLayout tap;

        public ViewHolder(View itemView) {
            super(itemView);
            cardDesign = (ImageView) itemView.findViewById(R.id.thumb);
            tap = (FrameLayout) itemView.findViewById(R.id.tap);
        }
    }

    public FacebookImageAdapter(Context context, ArrayList<? extends Image> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public FacebookImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View contactView = inflater.inflate(R.layout.row, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Image current = images.get(position);
        // fit() waits until the view is measured and sizes the image to it; centerCrop fills the
        // view and crops the overflow.
        Picasso.with(context).load(current.getThumbnailPath()).fit().centerCrop().into(holder.cardDesign);

        // The adapter itself is the click listener; the position tag set here is what onClick
        // passes on, and it is reset on every bind of a recycled holder.
        holder.tap.setOnClickListener(this);
        holder.tap.setTag(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Must be set before any tap, since onClick calls the listener without a null check.
     */
    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public void onClick(View v) {
        onImageClickListener.imageSelected(v, (int) v.getTag());
    }
}
