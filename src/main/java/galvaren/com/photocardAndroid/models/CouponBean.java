package galvaren.com.photocardAndroid.models;

/**
 * A coupon code and the discount it currently gives the order.
 */
public class CouponBean {
	private String code;
	private double currentDiscount;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getCurrentDiscount() {
		return currentDiscount;
	}

	public void setCurrentDiscount(double currentDiscount) {
		this.currentDiscount = currentDiscount;
	}
}
