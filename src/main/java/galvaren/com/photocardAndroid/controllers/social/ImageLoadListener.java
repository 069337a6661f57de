package galvaren.com.photocardAndroid.controllers.social;

import java.util.List;

import galvaren.com.photocardAndroid.models.Image;

/**
 * An interface for notifying the completion of image loading
 */
public interface ImageLoadListener {
    /**
     * May be called once per loaded page, each time with all images gathered so far.
     */
    void onComplete(List<? extends Image> images);

    void onError(String error);
}
