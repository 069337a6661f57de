/*
 * Holds quantity, unit and total as strings. The fields are package-private, so code in this
 * package can still reassign them.
 */
package galvaren.com.photocardAndroid.models;

/**
 * Holds price information.
 *
 */
public class Price {
	
	String quantity;
	String unit;
	String total;
	
	public Price(String quantity, String unit, String total){
		this.quantity = quantity;
		this.unit = unit;
		this.total = total;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getTotal() {
		return total;
	}

	public String getUnit() {
		return unit;
	}
}
