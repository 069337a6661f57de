/*
 * Posts the product group id to the price list service and builds one WAGProductDetails from each
 * entry of the answer's productDetails array.
 */
package galvaren.com.photocardAndroid.controllers.apicalls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.models.WAGProductDetails;

/**
 * Fetches the Walgreens price list of a product group.
 */
public class WAGProductListFetcher extends WAGServiceCall {

    /**
     * @return the group's products with their prices, or null when the call failed
     */
    public WAGProductDetails[] getProductList(String productGroupId) {
        try {
            final JSONObject request = new JSONObject();
            request.put("act", "getphotoprices");
            request.put("productGroupId", productGroupId);
            final JSONObject response = post("pricelist", Constants.getNativePriceListUrl(), request);
            // post has already reported the failure, if a tracker was set.
            if (response == null) {
                return null;
            }
            // A missing productDetails array or a malformed entry throws JSONException, which
            // returns null rather than a partial array; an empty array gives an empty result.
            final JSONArray details = response.getJSONArray("productDetails");
            final WAGProductDetails[] products = new WAGProductDetails[details.length()];
            for (int i = 0; i < products.length; i++) {
                products[i] = new WAGProductDetails(details.getJSONObject(i));
            }
            return products;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
