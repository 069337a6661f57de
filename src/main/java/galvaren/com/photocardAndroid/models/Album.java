package galvaren.com.photocardAndroid.models;

/**
 * Interface for representing an album
 *
 */
public interface Album {

	/**
	 * Returns the name of the album
	 */
	String getName();
	
	/**
	 * Returns the number of images in an album
	 */
	int getNumberOfImages();
	
	/**
	 * Returns the type of the album
	 * See enum {@link AlbumType}
	 */
	AlbumType getType();
	
	/**
	 * Returns the URL for the thumbnail for this album
	 */
	String getThumbnailUrl();

	/**
	 * Returns accent colour of this album
	 */
	int getAccentColour();
	/**
	 * Returns status colour of this album
	 */
	int getStatusColour();
}
