/*
 * Reuses FacebookImage's fields for id, URI, thumbnail path and size unchanged, and only reports
 * INSTAGRAM as its image type.
 */
package galvaren.com.photocardAndroid.models.social;

import galvaren.com.photocardAndroid.models.ImageType;

public class InstagramImage extends FacebookImage {

    public InstagramImage(long id, String uri, String thumbnailPath, int width, int height) {
        super(id, uri, thumbnailPath, width, height);
    }

    @Override
    public ImageType getImageType() {
        return ImageType.INSTAGRAM;
    }

}
