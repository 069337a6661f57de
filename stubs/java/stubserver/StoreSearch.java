// Stand-in for the Walgreens photo store search: the stores of stubs/data/stores.json that match a
// typed place (city, state, ZIP or street), or that lie within 25 miles of a position, nearest
// first, with their distance in miles and a pickup time of now plus the store's lead time.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class StoreSearch implements HttpHandler {

    private static final double RADIUS_MILES = 25;
    private static final double EARTH_RADIUS_MILES = 3958.8;
    /** The app drops the first 11 characters, the date and its space, and shows the time. */
    private static final String PROMISE_TIME = "MM-dd-yyyy hh:mm a";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final JSONObject request = StubServer.readWagRequest(exchange);
        if (request == null) {
            return;
        }
        try {
            final JSONArray products = request.optJSONArray("productDetails");
            if (products == null || Coupons.price(products.getJSONObject(0).optString("productId")) == null) {
                StubServer.sendWagError(exchange, "INVALID_PRODUCT", "unknown product");
                return;
            }
            final JSONArray all = new JSONArray(StubServer.readData("stores.json"));
            final List<JSONObject> found = new ArrayList<>();
            double latitude = 0;
            double longitude = 0;
            if (request.has("address")) {
                // A typed place is where its matching stores are: distances are from their middle.
                final String place = plain(request.getString("address"));
                for (int i = 0; i < all.length(); i++) {
                    final JSONObject store = all.getJSONObject(i);
                    if (!place.isEmpty() && plain(store.getString("street") + store.getString("city")
                            + store.getString("state") + store.getString("zip")).contains(place)) {
                        found.add(store);
                        latitude += store.getDouble("latitude");
                        longitude += store.getDouble("longitude");
                    }
                }
                latitude /= Math.max(1, found.size());
                longitude /= Math.max(1, found.size());
            } else {
                latitude = request.getDouble("latitude");
                longitude = request.getDouble("longitude");
                for (int i = 0; i < all.length(); i++) {
                    final JSONObject store = all.getJSONObject(i);
                    if (miles(latitude, longitude, store) <= RADIUS_MILES) {
                        found.add(store);
                    }
                }
            }
            final double lat = latitude;
            final double lng = longitude;
            found.sort(Comparator.comparingDouble(store -> miles(lat, lng, store)));
            final JSONArray answer = new JSONArray();
            final SimpleDateFormat format = new SimpleDateFormat(PROMISE_TIME, Locale.US);
            for (JSONObject store : found) {
                answer.put(new JSONObject()
                        .put("storeNum", store.getString("storeNum"))
                        .put("storeType", store.getString("storeType"))
                        .put("street", store.getString("street"))
                        .put("city", store.getString("city"))
                        .put("state", store.getString("state"))
                        .put("zip", store.getString("zip"))
                        .put("latitude", store.getString("latitude"))
                        .put("longitude", store.getString("longitude"))
                        .put("distance", String.format(Locale.US, "%.2f", miles(lat, lng, store)))
                        .put("promiseTime", format.format(new Date(System.currentTimeMillis()
                                + store.getLong("leadMinutes") * 60_000))));
            }
            StubServer.sendJson(exchange, 200, new JSONObject().put("photoStores", answer));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Letters and digits only, lower case, so "New York, NY" and "NewYorkNY" read the same. */
    private static String plain(String text) {
        return text.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.US);
    }

    /** Great-circle distance from a position to a store. */
    private static double miles(double latitude, double longitude, JSONObject store) {
        final double lat1 = Math.toRadians(latitude);
        final double lat2 = Math.toRadians(store.optDouble("latitude"));
        final double dLat = lat2 - lat1;
        final double dLng = Math.toRadians(store.optDouble("longitude") - longitude);
        final double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }
}
