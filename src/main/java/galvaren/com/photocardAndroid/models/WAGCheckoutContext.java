/*
 * Holds the session's checkout state in one shared instance created eagerly: quantity, coupon,
 * store, product and user. Prices are derived from the product's price string. Product details
 * must be set before any price method runs, since each of those methods dereferences them and
 * parses the price.
 */
package galvaren.com.photocardAndroid.models;

/**
 * Model to hold the checkout details of the current session. Class is used as a singleton
 * so they can be accessed throughout the app.
 * 
 *
 */
public class WAGCheckoutContext {
	private int quantityOfProduct;
	private CouponBean coupon;
	private WAGStoreDetails storeDetails;
	private WAGProductDetails productDetails;
	private UserInfoBean user;
	
	/**
	 * Created when the class loads, and the private constructor leaves getInstance as the only way
	 * to reach it.
	 */
	private static WAGCheckoutContext INSTANCE = new WAGCheckoutContext();
	
	public static WAGCheckoutContext getInstance(){
		return INSTANCE;
	}
	
	private WAGCheckoutContext(){
		this.quantityOfProduct = 1;
	}

	public double getPriceAfterDiscount(){
		double discount = 0.0;
		if(coupon!=null){
			discount = coupon.getCurrentDiscount();
		}
		// For example, quantity 3, price "4.99" and a coupon discount of 2.0 give 3*4.99-2.0 =
		// 12.97. Without a coupon the discount stays 0.0.
		return (this.quantityOfProduct*(Double.parseDouble(this.getProductDetails().getPrice())) - discount);
	}

	public double getPriceExcludingDiscount(){
		return (this.quantityOfProduct*(Double.parseDouble(this.getProductDetails().getPrice())));
	}

	public WAGStoreDetails getStoreDetails() {
		return storeDetails;
	}

	public void setStoreDetails(WAGStoreDetails storeDetails) {
		this.storeDetails = storeDetails;
	}
	
	public CouponBean getCoupon() {
		return coupon;
	}

	public void setCoupon(CouponBean coupon) {
		this.coupon = coupon;
	}

	public UserInfoBean getUser() {
		return user;
	}

	public void setUser(UserInfoBean user) {
		this.user = user;
	}

	public int getQuantityOfProduct() {
		return quantityOfProduct;
	}
	
	
	public WAGProductDetails getProductDetails() {
		return productDetails;
	}

	public void setProductDetails(WAGProductDetails productDetails) {
		this.productDetails = productDetails;
	}

	/**
	 * Sets the quantity that a user buys. If < 1, the quantity is set to 1.
	 * @param quantityOfProduct
	 */
	public void setQuantityOfProduct(int quantityOfProduct) {
		this.quantityOfProduct = (quantityOfProduct<1?1:quantityOfProduct);
	}
	
	public void incrementQuantity(){
		this.quantityOfProduct++;
	}
	
	public void decrementQuantity(){
		// Unlike setQuantityOfProduct, this does not clamp, so it can take the quantity below 1.
		this.quantityOfProduct--;
	}
	
	public void removeCoupon(){
		this.coupon = null;
	}
	
	public boolean hasCoupon(){
		return this.coupon != null;
	}
	
	public double getPriceOfOne(){
		return Double.parseDouble(this.getProductDetails().getPrice());
	}
}
