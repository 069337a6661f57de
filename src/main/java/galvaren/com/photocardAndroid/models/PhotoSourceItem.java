/*
 * Pairs a photo source's display name with an int icon value, both fixed at construction.
 */
package galvaren.com.photocardAndroid.models;

public class PhotoSourceItem {
	private final String sourceName;
	private final int sourceIcon;
	
	public PhotoSourceItem(String sourceName, int sourceIcon) {
		this.sourceName = sourceName;
		this.sourceIcon = sourceIcon;
	}
	
	public String getSourceName() {
		return sourceName;
	}
	
	public int getSourceIcon(){
		return sourceIcon;
	}

}
