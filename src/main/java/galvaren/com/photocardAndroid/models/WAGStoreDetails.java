/*
 * Holds one store's details as strings fixed at construction, from its number and type through its
 * address, location, distance and an estimated value. There are no setters.
 */
package galvaren.com.photocardAndroid.models;

/**
 * Model to hold store details.
 * 
 *
 */
public class WAGStoreDetails {
	 
	private String number;
	private String address;
	private String city;
	private String state;
	private String zip;
	private String type;
	private String distance;
	private String longitude;
	private String latitude;
	private String estimated;
	
	/**
	 * The argument order differs from the field order: type comes second and latitude comes before
	 * longitude, so callers must pass values in exactly this sequence.
	 */
	public WAGStoreDetails(String num, String type, String add, String city, String state, String zip, String distance, String latitude, String longitude, String estimated){
		this.number = num;
		this.type = type;
		this.address = add;
		this.city = city;
		this.state = state;
		this.zip = zip;
		this.distance = distance;
		this.latitude = latitude;
		this.longitude = longitude;
		this.estimated = estimated;
	}
	
	public String getNumber() {
		return number;
	}

	public String getType() {
		return type;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}

	public String getDistance() {
		return distance;
	}

	public String getEstimated() {
		return estimated;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

}
