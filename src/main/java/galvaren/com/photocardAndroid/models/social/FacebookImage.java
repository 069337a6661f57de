/*
 * Describes one Facebook image for the Image model. The id and URI go to the Image base, while the
 * thumbnail path, width and height are kept here as fixed values.
 */
package galvaren.com.photocardAndroid.models.social;

import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.ImageType;

public class FacebookImage extends Image {
    private final String thumbnailPath;
    private final int width;
    private final int height;

    public FacebookImage(long id, String uri, String thumbnailPath, int width, int height) {
        super(id, uri);
        this.thumbnailPath = thumbnailPath;
        this.width = width;
        this.height = height;
    }

    @Override
    public String getName() {
        // No name is stored, so this always returns an empty string.
        return "";
    }

    @Override
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public ImageType getImageType() {
        // Callers tell image sources apart by this tag, not by class.
        return ImageType.FACEBOOK;
    }
}
