/*
 * Models a selectable image: it holds a fixed id and path plus a mutable selection flag.
 * Subclasses supply the name, width, height, thumbnail path and image type.
 */
package galvaren.com.photocardAndroid.models;

/**
 * Abstract class that represents an image.
 * 
 *
 */
public abstract class Image {
	
	/**
	 * Every new image starts unselected, and setSelected and toggleSelected are the only writers
	 * of this flag.
	 */
	private boolean isSelected = false;
    
    private final long imageId;
    private final String path;

    public Image(long imageId, String path) {
        this.imageId = imageId;
        this.path = path;
    }
    
    public boolean isSelected() {
    	return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Flips the current state, so two calls in a row restore the previous value.
     */
    public void toggleSelected() {
        this.isSelected = !this.isSelected;
    }

    public long getImageId() {
		return imageId;
	}

	public String getPath() {
        return path;
    }

    public abstract String getName();
    public abstract int getWidth();
    public abstract int getHeight();
    
    /**
     * Returns the path to the thumbnail
     */
    public abstract String getThumbnailPath();
    /**
     * Returns the type of the image
     */
    public abstract ImageType getImageType();

}
