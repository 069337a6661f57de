/*
 * Shows a list of themes as an endless carousel: the item count is Integer.MAX_VALUE and each
 * position is reduced modulo the theme count to pick a theme, whose orientation chooses a
 * landscape or portrait layout. Each card draws its theme and, outside ThemeSelectionActivity, the
 * image chosen in Global over it, dimming cards whose theme is not the selected one. A tap stores
 * the theme and the theme list in Global and reports both the theme index and the raw position to
 * the listener. The next bind of the selected card then asks the listener to scroll, once per tap.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.activities.ThemeSelectionActivity;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.ThemeItem;

public class ImageSelectionAdapter extends RecyclerView.Adapter<ImageSelectionAdapter.ViewHolder>
        implements View.OnClickListener {

    public static final int HALF_MAX_VALUE = Integer.MAX_VALUE / 2;
    private OnThemeSelectedListener onThemeSelectedListener;
    private ArrayList<ThemeItem> theme;
    private Context context;
    public final int MIDDLE;
    /**
     * Passed to every holder's setIsRecyclable; false keeps holders from being reused.
     */
    private final boolean recyclable;
    /**
     * Set by a tap and cleared by the bind that requests the scroll, so each tap scrolls at most
     * once.
     */
    private boolean centered = false;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cardDesign;
        public ImageView selectedImage;
        public FrameLayout tap;
        public CardView base;
        public LinearLayout parent;

        public ViewHolder(View itemView, boolean recyclable) {
            super(itemView);
            cardDesign = (ImageView) itemView.findViewById(R.id.theme);
            selectedImage = (ImageView) itemView.findViewById(R.id.selectedImage);
            tap = (FrameLayout) itemView.findViewById(R.id.tap);
            base = (CardView) itemView.findViewById(R.id.card);
            parent = (LinearLayout) itemView.findViewById(R.id.parent);

            setIsRecyclable(recyclable);
        }
    }

    public interface OnThemeSelectedListener {
        void themeSelected(View v, int position, int rawPosition);
        void smoothScroll(int width, int position);
    }

    public ImageSelectionAdapter(ArrayList<ThemeItem> theme, Context context, boolean recyclable) {
        this.theme = theme;
        this.context = context;
        /* Position near the middle of the endless list that maps to the first theme */
        MIDDLE = HALF_MAX_VALUE - HALF_MAX_VALUE % theme.size();
        this.recyclable = recyclable;
    }

    @Override
    public ImageSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView;

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        /* Landscape images */
        if(viewType == ThemeItem.LANDSCAPE){
            contactView = inflater.inflate(R.layout.horizontal_scroll_item_landscape, parent, false);
        } else {  // Portrait images
            contactView = inflater.inflate(R.layout.horizontal_scroll_item, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder(contactView,recyclable);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int rawPosition = position;
        // With 4 themes, raw position 9 binds theme 1, while rawPosition keeps 9 for the listener.
        final int themePosition = position % theme.size();

        final ThemeItem current = theme.get(themePosition);

        // A drawable of 0 stands for no resource, so no theme image is loaded into the card.
        if(!(current.getDrawable() == 0)){
            Picasso.with(context).load(current.getDrawable()).fit().centerCrop().into(holder.cardDesign);
        }

        // Set selected image to holder
        final boolean onThemeSelectionScreen = context instanceof ThemeSelectionActivity;
        if(Global.getInstance().getSelectedImage() != null && !onThemeSelectionScreen) {
            Image img = Global.getInstance().getSelectedImage();
            // LOCAL images load their thumbnail path; every other type loads the full path.
            switch(img.getImageType()) {
                case LOCAL:
                    Picasso.with(context).load(img.getThumbnailPath()).fit().centerCrop().into(holder.selectedImage);
                    break;
                default:
                    Picasso.with(context).load(img.getPath()).fit().centerCrop().into(holder.selectedImage);
                    break;
            }
        }

        /* Hide/Show holders also keep the correct holder selected when device is
         rotated or activity is restarted */
        if((Global.getInstance().getSelectedThemeItem() != null)
                && Global.getInstance().getSelectedThemeItem().getDrawable() == current.getDrawable()
                && !onThemeSelectionScreen) {

            // This branch is for the card whose drawable resource id matches the selected theme; a
            // pending tap first triggers one smooth scroll to its theme index, using the card's
            // parent width. With no theme selected neither branch runs and the card's alpha is
            // left as it was.
            if(centered){
                onThemeSelectedListener.smoothScroll(holder.parent.getWidth(), themePosition);
                centered = false;
            }

            // Show holder with full alpha
            holder.base.animate().alpha(1).start();

        } else if(Global.getInstance().getSelectedThemeItem() != null
                && Global.getInstance().getSelectedThemeItem().getDrawable() != current.getDrawable()
                && !onThemeSelectionScreen) {
            // Set transparency on non-selected holders
            holder.base.setAlpha(0.5f);
        }

        // String resource ids serve as tag keys for the theme index and the raw adapter position,
        // both read back by onClick.
        holder.tap.setOnClickListener(this);
        holder.tap.setTag(R.string.position, themePosition);
        holder.tap.setTag(R.string.rawPosition, rawPosition);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE; // effectively endless list
    }

    public void setOnThemeSelectedListener(OnThemeSelectedListener onThemeSelectedListener) {
        this.onThemeSelectedListener = onThemeSelectedListener;
    }

    /**
     * Requires a listener to be set. Stores the tapped theme and the whole theme list in Global
     * and sets centered so the next bind of the selected card requests a scroll.
     */
    @Override
    public void onClick(View v) {
        centered = true;
        Global.getInstance().setSelectedThemeItem(theme.get((int) v.getTag(R.string.position)));
        Global.getInstance().setOccassionList(theme);
        Log.d("Occasion", theme.get((int) v.getTag(R.string.position)).getOccasionType().name());
        onThemeSelectedListener.themeSelected(v, (int) v.getTag(R.string.position), (int) v.getTag(R.string.rawPosition));
    }

    /**
     * Uses the same modulo mapping as onBindViewHolder, so the layout chosen always matches the
     * theme bound into it.
     */
    @Override
    public int getItemViewType(int itemPosition) {
        itemPosition = itemPosition % theme.size();
        return theme.get(itemPosition).getOrientation();
    }
}
