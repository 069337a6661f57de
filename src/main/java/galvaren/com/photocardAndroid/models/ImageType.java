package galvaren.com.photocardAndroid.models;

/**
 * Supported image types.
 *
 */
public enum ImageType {
	/**
	 * Same sources as AlbumType; LocalImage always reports LOCAL.
	 */
	LOCAL, FACEBOOK, INSTAGRAM;
}
