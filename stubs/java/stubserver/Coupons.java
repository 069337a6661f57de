// Stand-in for the Walgreens coupon service: the discount a coupon of stubs/data/coupons.json gives
// a product of stubs/data/pricelist.json at a quantity (a percentage of the total or an amount,
// some needing a minimum quantity).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

class Coupons implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final JSONObject request = StubServer.readWagRequest(exchange);
        if (request == null) {
            return;
        }
        try {
            final JSONObject coupon = new JSONObject(StubServer.readData("coupons.json"))
                    .optJSONObject(request.optString("couponCode").trim().toUpperCase());
            final Double price = price(request.optString("prodId"));
            final int quantity = request.optInt("qty");
            if (coupon == null) {
                StubServer.sendWagError(exchange, "INVALID_COUPON", "unknown coupon code");
            } else if (price == null || quantity < 1) {
                StubServer.sendWagError(exchange, "INVALID_PRODUCT", "unknown product or quantity");
            } else if (quantity < coupon.optInt("minQty", 1)) {
                StubServer.sendWagError(exchange, "COUPON_MIN_QTY", "the coupon needs " + coupon.getInt("minQty") + " cards");
            } else {
                final double total = price * quantity;
                final double discount = coupon.has("percent")
                        ? total * coupon.getDouble("percent") / 100 : Math.min(coupon.getDouble("amount"), total);
                StubServer.sendJson(exchange, 200, new JSONObject().put("discount", Math.round(discount * 100) / 100.0));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The price of a product of any group of the price list, or null when there is none. */
    static Double price(String prodId) throws IOException, JSONException {
        final JSONObject groups = new JSONObject(StubServer.readData("pricelist.json"));
        for (Iterator<String> it = groups.keys(); it.hasNext(); ) {
            final JSONArray products = groups.getJSONArray(it.next());
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).getString("prodId").equals(prodId)) {
                    return products.getJSONObject(i).getDouble("prodPrice");
                }
            }
        }
        return null;
    }
}
