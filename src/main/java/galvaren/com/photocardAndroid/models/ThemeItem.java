/*
 * Describes one card theme: a drawable resource, a name, an occasion and an orientation, plus text
 * styling that can be changed through setters. Every constructor chains to the three-argument one,
 * so the defaults are applied first: black colour, centred gravity, the default typeface and
 * PORTRAIT orientation. The longer constructors then overwrite orientation, tag visibility, type
 * or designer.
 */
package galvaren.com.photocardAndroid.models;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

public class ThemeItem {
	
	
	/**
	 * Constants to represent the orientation of theme item
	 * PORTRAIT - 1
	 * LANDSCAPE - 2
	 */
	public static final int PORTRAIT = 1;
	public static final int LANDSCAPE = 2;
	
	
	private int drawable;
	private int color;
	private int gravity;
	private int orientation;
	private Typeface font;
	private String designer;
	private boolean popular;
	/**
	 * Stays false unless a constructor that takes a show flag sets it, and it is read through
	 * showTag.
	 */
	private boolean show;
	private final String name;
	private String type;
	private OccasionType occasionType;
	
	/* constructor default orientation i.e PORTRAIT*/
	
	public ThemeItem(int draw, String theme, OccasionType occasionType){
		this.drawable =draw;
		this.color =Color.BLACK;
		// Gravity.CENTER centres text both horizontally and vertically.
		this.gravity=Gravity.CENTER;
		this.font = Typeface.DEFAULT;
		this.name=theme;
		this.occasionType=occasionType;
		this.orientation = PORTRAIT;
	}
	
	/* constructor with orientation*/
	public ThemeItem(int draw, String theme, OccasionType occasionType,int orientation){
		this(draw, theme, occasionType);
		// Stores the value without checking it against PORTRAIT or LANDSCAPE, so any int is kept.
		this.orientation=orientation;
	}
	
	public ThemeItem(int draw, String theme, String type, boolean show, OccasionType occasionType){
		this(draw, theme, occasionType);
		this.show=show;
		this.type=type;
	}
	
	public ThemeItem(int draw, String theme, String type, boolean show, String designer, OccasionType occasionType){
		this(draw, theme, occasionType);
		this.show=show;
		this.type=type;
		this.designer=designer;
	}
	/**
	 * Sets only the designer, so type stays null and show stays false.
	 */
	public ThemeItem(int draw, String theme, String designer, OccasionType occasionType){
		this(draw, theme, occasionType);
		this.designer=designer;
	}
	
	public int getDrawable() {
		return this.drawable;
	}
	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public int getGravity() {
		return gravity;
	}
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
	public Typeface getFont() {
		return font;
	}
	public void setFont(Typeface font) {
		this.font = font;
	}
	public String getName() {
		return name;
	}
	public boolean isPopular() {
		return popular;
	}

	public boolean showTag() {
		return show;
	}

	public String getType() {
		return type;
	}

	public String getDesigner() {
		return designer;
	}
	
	public OccasionType getOccasionType() {
		return occasionType;
	}

	public int getOrientation() {
		return orientation;
	}
	
	
	
	
}
