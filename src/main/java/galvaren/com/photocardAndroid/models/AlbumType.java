package galvaren.com.photocardAndroid.models;

/**
 * Supported album types.
 *
 */
public enum AlbumType {
	/**
	 * One constant per photo source; LocalAlbum always reports LOCAL.
	 */
	LOCAL, FACEBOOK, INSTAGRAM;
}
