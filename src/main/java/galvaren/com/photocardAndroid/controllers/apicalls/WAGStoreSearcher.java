package galvaren.com.photocardAndroid.controllers.apicalls;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.models.WAGProductDetails;
import galvaren.com.photocardAndroid.models.WAGStoreDetails;

/**
 * Finds the Walgreens photo stores that can print the session's product, by a typed place or
 * around a position, in the order the store search answers them.
 */
public class WAGStoreSearcher extends WAGServiceCall {

    /**
     * @param address a city, state, ZIP code or street
     * @return the stores found, empty when none or the call failed
     */
    public ArrayList<WAGStoreDetails> findStores(String address) {
        try {
            return search(new JSONObject().put("address", address));
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * @return the stores near the location, nearest first; empty when none or the call failed
     */
    public ArrayList<WAGStoreDetails> findStores(Location location) {
        try {
            return search(new JSONObject()
                    .put("latitude", String.valueOf(location.getLatitude()))
                    .put("longitude", String.valueOf(location.getLongitude())));
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private ArrayList<WAGStoreDetails> search(JSONObject request) throws JSONException {
        final ArrayList<WAGStoreDetails> stores = new ArrayList<>();
        final WAGProductDetails product = WAGCheckoutContext.getInstance().getProductDetails();
        request.put("act", "photoStores");
        request.put("productDetails", new JSONArray().put(new JSONObject()
                .put("productId", product.getId())
                .put("qty", String.valueOf(WAGCheckoutContext.getInstance().getQuantityOfProduct()))));
        final JSONObject response = post("storeSearch", Constants.getNativeStoresUrl(), request);
        if (response == null) {
            return stores;
        }
        final JSONArray found = response.getJSONArray("photoStores");
        for (int i = 0; i < found.length(); i++) {
            final JSONObject store = found.getJSONObject(i);
            stores.add(new WAGStoreDetails(store.getString("storeNum"), store.getString("storeType"),
                    store.getString("street"), store.getString("city"), store.getString("state"),
                    store.getString("zip"), store.getString("distance"), store.getString("latitude"),
                    store.getString("longitude"), store.getString("promiseTime")));
        }
        return stores;
    }
}
