package galvaren.com.photocardAndroid.models;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import galvaren.com.photocardAndroid.controllers.helpers.ImageUtils;

/**
 * Image stored on the device and identified by its MediaStore id.
 */
public class LocalImage extends Image {
    private final File image;
    private final Context context;

    private String thumbnailPath;
    
    public LocalImage(long imageId, String imagePath, Context context) {
        super(imageId, imagePath);
        this.image = new File(imagePath);
        this.context = context;
    }

    @Override
    public String getName() {
        // File name only, without the directories.
        return this.image.getName();
    }

    /**
     * If modifying, make sure this approach is still valid. Bitmaps should be decoded with options.inJustDecodeBounds = true, before decoding them fully.
     */  	
    @Override
	public int getWidth() {
    	// Bounds are read from the file on every call and are not cached.
    	BitmapFactory.Options res = ImageUtils.getImageBounds(getPath());
    	return res.outWidth;
	}

    /**
     * If modifying, make sure this approach is still valid. Bitmaps should be decoded with options.inJustDecodeBounds = true, before decoding them fully.
     */  	
	@Override
	public int getHeight() {
		BitmapFactory.Options res = ImageUtils.getImageBounds(getPath());
    	return res.outHeight;
	}

	public String getThumbnailPath() {
		return this.thumbnailPath;
	}
	
	public void setThumbnailPath(String thumbnailPath){
		this.thumbnailPath = thumbnailPath;
	}
	
	public String retrieveThumbnailPath(){
		Uri thumbUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getImageId());
		return thumbUri.toString();
	}

	@Override
	public ImageType getImageType() {
		return ImageType.LOCAL;
	}

}
