/*
 * RecyclerView adapter that shows one map_list_item row per store. Each row gets a map label, a
 * chain name and colour chosen by store type, the address, the pickup time and the distance. The
 * tap area of every row uses this adapter as its click listener and carries the row position as
 * its tag, so onClick can pass the view and position to the registered OnStoreSelectedListener.
 * That listener must be set before any row is tapped.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.WAGStoreDetails;

public class StoreSelectionAdapter extends RecyclerView.Adapter<StoreSelectionAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Map labels, looked up by row position in toIndexString.
     */
    private String[] mIndexStrings = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mapLetter;
        public TextView header;
        public TextView address1;
        public TextView address2;
        public TextView pickupTime;
        public TextView distance;
        public  FrameLayout tap;
        public View divider;

        public ViewHolder(View itemView) {

            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            mapLetter = (TextView) itemView.findViewById(R.id.google_map_letter);
            header = (TextView) itemView.findViewById(R.id.header1);
            address1 = (TextView) itemView.findViewById(R.id.address1);
            address2 = (TextView) itemView.findViewById(R.id.address2);
            pickupTime = (TextView) itemView.findViewById(R.id.ept);
            distance = (TextView) itemView.findViewById(R.id.distance);
            tap = (FrameLayout) itemView.findViewById(R.id.tap);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    // Store a member variable for the stores
    private ArrayList<WAGStoreDetails> store;

    // Pass in the store list into the constructor
    public StoreSelectionAdapter(ArrayList<WAGStoreDetails> stores, Context context) {
        store = stores;
        this.context = context;
    }

    @Override
    public StoreSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.map_list_item, parent, false);

        // Return a new holder instance
        StoreSelectionAdapter.ViewHolder viewHolder = new StoreSelectionAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    /**
     * Positions 0 to 24 get the letters A to Y. From 25 on, the label is the position minus 25, so
     * 25 gives "0" and 27 gives "2".
     */
    private String toIndexString(int position) {
        if (position < 25) {
            return mIndexStrings[position];
        } else {
            return Integer.toString(position - 25);
        }
    }

    @Override
    public void onBindViewHolder(StoreSelectionAdapter.ViewHolder holder, int position) {


        // Get the data model based on position
        WAGStoreDetails r = store.get(position);

        holder.mapLetter.setText(toIndexString(position));
        holder.mapLetter.setGravity(Gravity.CENTER);

        // Only the types "WAG" and "DR" set the header; for any other type the header text and
        // colour are left as they are.
        if (r.getType().equals("WAG")) {
            holder.header.setText("Walgreens");
            holder.header.setTextColor(Color.parseColor("#DC323A"));
        } else if (r.getType().equals("DR")) {
            holder.header.setText("Duane Reade");
            holder.header.setTextColor(Color.BLACK);
        }

        holder.address1.setText(r.getAddress());
        holder.address2.setText(r.getCity() + ", " + r.getState() + " " + r.getZip());

        // Everything from index 11 onward is kept as the shown time, so the estimated value needs
        // at least 11 characters or substring throws.
        String time = r.getEstimated().substring(11);

        // The time is appended directly after the resource text, so any separator has to come from
        // that string.
        holder.pickupTime.setText(context.getString(R.string.pick_up_order) + time);

        holder.distance.setText(r.getDistance() + context.getString(R.string.distance_away_from_store));

        holder.tap.setOnClickListener(this);

        // The position is set again on every bind because recycled views move between positions,
        // and onClick depends on it being current.
        holder.tap.setTag(position);

        // The divider is hidden only when position + 1 equals the item count, meaning the last
        // row; for example, with 5 stores only position 4 hides it.
        holder.divider.setVisibility(getItemCount() == (position+1) ? View.GONE : View.VISIBLE);
    }

    private OnStoreSelectedListener onStoreSelectedListener;

    public void setOnStoreSelectedListener(OnStoreSelectedListener onStoreSelectedListener) {
        this.onStoreSelectedListener = onStoreSelectedListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to int, which depends on the Integer position stored in
        // onBindViewHolder.
        onStoreSelectedListener.storeSelected(v, (int) v.getTag());
    }


    public static interface OnStoreSelectedListener {
        void storeSelected(View v, int position);
    }

    @Override
    public int getItemCount() {
        return store.size();
    }

}
