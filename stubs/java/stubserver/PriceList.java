// Stand-in for the Walgreens price list service: the products of a group from stubs/data/pricelist.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

class PriceList implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final JSONObject request = StubServer.readWagRequest(exchange);
        if (request == null) {
            return;
        }
        try {
            final JSONObject groups = new JSONObject(StubServer.readData("pricelist.json"));
            final JSONArray products = groups.optJSONArray(request.optString("productGroupId"));
            if (products == null) {
                StubServer.sendWagError(exchange, "INVALID_PRODUCT_GROUP", "unknown product group");
                return;
            }
            StubServer.sendJson(exchange, 200, new JSONObject().put("productDetails", products));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
