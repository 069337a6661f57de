// Stand-in for the Walgreens photo order service: checks the order's parts (a store number is
// given, a product of stubs/data/pricelist.json, a quantity, the buyer, two images uploaded to the
// S3 stand-in) and answers a new order number.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

class Orders implements HttpHandler {

    private final S3 s3;
    private final AtomicInteger nextNumber = new AtomicInteger(1000001);

    Orders(S3 s3) {
        this.s3 = s3;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final JSONObject order = StubServer.readWagRequest(exchange);
        if (order == null) {
            return;
        }
        try {
            final JSONArray images = order.optJSONArray("images");
            String refusal = null;
            for (String part : new String[] {"storeNum", "firstName", "lastName", "phone", "email"}) {
                if (order.optString(part).trim().isEmpty()) {
                    refusal = part + " is missing";
                }
            }
            if (Coupons.price(order.optString("prodId")) == null || order.optInt("qty") < 1) {
                refusal = "unknown product or quantity";
            } else if (images == null || images.length() != 2) {
                refusal = "an order needs two images";
            } else if (!s3.has(images.getString(0)) || !s3.has(images.getString(1))) {
                refusal = "an image was not uploaded";
            }
            if (refusal != null) {
                StubServer.sendWagError(exchange, "INVALID_ORDER", refusal);
            } else {
                StubServer.sendJson(exchange, 200, new JSONObject().put("orderNumber", String.valueOf(nextNumber.getAndIncrement())));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
