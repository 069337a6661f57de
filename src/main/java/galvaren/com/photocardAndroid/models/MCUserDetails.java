package galvaren.com.photocardAndroid.models;

import galvaren.com.photocardAndroid.mailchimp.MailChimpObject;

/**
 * Fields are public and upper case; the no-argument constructor leaves them null.
 */
public class MCUserDetails extends MailChimpObject{

	public MCUserDetails() {}
	
	public MCUserDetails(String EMAIL, String FNAME, String LNAME) {
		this.EMAIL = EMAIL;
		this.FNAME = FNAME;
		this.LNAME = LNAME;		
	}

	public String EMAIL;
	public String FNAME;
	public String LNAME;
}
