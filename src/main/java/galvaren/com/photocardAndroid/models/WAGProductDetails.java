/*
 * Reads a product id and a price string from a JSON response into two fields.
 */
package galvaren.com.photocardAndroid.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class to store prod id and price information.
 * 
 *
 */
public class WAGProductDetails {
	
	private final String FIELD_PROD_ID = "prodId";
	private final String FIELD_PRICE = "prodPrice";
	
	private String id;
	private String price;
	
	public WAGProductDetails(JSONObject resp){
		// If resp is null or a key is missing, the exception is printed and any field not yet read
		// stays null, so getPrice can return null.
		try{
			this.id = resp.getString(FIELD_PROD_ID);
			this.price = resp.getString(FIELD_PRICE);
		}catch(NullPointerException ex){ex.printStackTrace();}
		catch (JSONException e) {e.printStackTrace();}
	}

	public String getId() {
		return id;
	}

	public String getPrice() {
		return price;
	}

}
