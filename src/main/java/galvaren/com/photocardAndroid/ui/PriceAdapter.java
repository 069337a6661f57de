/*
 * Binds a list of Price entries to rows inflated from price_row, one row per entry, and writes
 * three getter values into the three text views that each holder caches.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.Price;

/**
 * The rows of the buy-more price table: quantity, price of one and total.
 */
public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.ViewHolder> {
    private final ArrayList<Price> prices;
    private final LayoutInflater inflater;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder looks these up once, so rebinding a recycled row skips findViewById.
         */
        final TextView quantity, unit, total;

        ViewHolder(View itemView) {
            super(itemView);
            quantity = (TextView) itemView.findViewById(R.id.txtPriceQuantity);
            unit = (TextView) itemView.findViewById(R.id.txtPriceUnit);
            total = (TextView) itemView.findViewById(R.id.txtPriceTotal);
        }
    }

    public PriceAdapter(ArrayList<Price> prices, Context context) {
        // The given list itself is kept, not a copy, so getItemCount follows later changes to it,
        // but rows redraw only after a notify call.
        this.prices = prices;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent supplies the layout params and RecyclerView attaches
        // the row itself.
        return new ViewHolder(inflater.inflate(R.layout.price_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Price price = prices.get(position);
        holder.quantity.setText(price.getQuantity());
        holder.unit.setText(price.getUnit());
        holder.total.setText(price.getTotal());
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }
}
