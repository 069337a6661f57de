/*
 * Holds an occasion with its display title, drawable and default text, plus an x value, which is
 * the only field with a setter.
 */
package galvaren.com.photocardAndroid.models;

import android.graphics.drawable.Drawable;

/**
 * Holds information for a theme category.
 *
 */
public class ThemeCategoryItem {
	private final OccasionType occasionType;
	private String title;
	private Drawable drawable;
	/**
	 * Changed after construction only through setX, which accepts any int.
	 */
	private int x;
	private String defText;
	
	public ThemeCategoryItem(OccasionType occasionType, String title, Drawable drawable, int x, String defText){
		this.occasionType = occasionType;
		this.title = title;
		this.drawable=drawable;
		this.x=x;
		this.defText=defText;
	}
	public OccasionType getOccasionType() {
		return occasionType;
	}
	public String getTitle() {
		return title;
	}	
	public Drawable getDrawable() {
		return drawable;
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public String getDefaultText() {
		return defText;
	}

}
