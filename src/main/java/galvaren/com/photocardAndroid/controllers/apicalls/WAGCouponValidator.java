package galvaren.com.photocardAndroid.controllers.apicalls;

import org.json.JSONException;
import org.json.JSONObject;

import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;

/**
 * Asks the Walgreens coupon service what a coupon takes off the checkout's product and quantity.
 */
public class WAGCouponValidator extends WAGServiceCall {

    /**
     * Keeps the discount as the current discount of the checkout's coupon.
     * @return the discount in dollars, 0 when the coupon is refused or the call fails
     */
    public Float checkCoupon(String code) {
        WAGCheckoutContext checkout = WAGCheckoutContext.getInstance();
        float discount = 0f;
        try {
            final JSONObject request = new JSONObject();
            request.put("act", "getcoupondiscount");
            request.put("couponCode", code);
            request.put("prodId", checkout.getProductDetails().getId());
            request.put("qty", checkout.getQuantityOfProduct());
            final JSONObject response = post("coupon", Constants.getNativeCouponDiscountUrl(), request);
            if (response != null) {
                discount = (float) response.getDouble("discount");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (checkout.getCoupon() != null) {
            checkout.getCoupon().setCurrentDiscount(discount);
        }
        return discount;
    }
}
