/*
 * Holds the three annotated public fields for a subscriber's email, first name and last name, as
 * set by the second constructor.
 */
package galvaren.com.photocardAndroid.models;

import com.ecwid.mailchimp.MailChimpObject;

public class MCUserDetails extends MailChimpObject{

	public MCUserDetails() {}
	
	public MCUserDetails(String EMAIL, String FNAME, String LNAME) {
		this.EMAIL = EMAIL;
		this.FNAME = FNAME;
		this.LNAME = LNAME;		
	}

	@Field
	public String EMAIL;
	@Field
	public String FNAME;
	@Field
	public String LNAME;
}
