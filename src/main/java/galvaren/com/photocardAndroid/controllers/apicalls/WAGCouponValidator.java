package galvaren.com.photocardAndroid.controllers.apicalls;

// SKELETON: finished by the checkout issue.
public class WAGCouponValidator extends WAGServiceCall {
    public Float checkCoupon(String code) {
        return 0f;
    }
}
