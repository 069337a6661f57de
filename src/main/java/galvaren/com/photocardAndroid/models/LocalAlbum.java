/*
 * Groups device images under one album name and derives the album's display data from them. Images
 * are appended through addImage, and each is wrapped as a LocalImage that shares the album's
 * Context. The first image added supplies the album thumbnail, both as a lazily cached Bitmap in
 * getAlbumThumbnail and as a file URI string in retrieveThumbnailUrl. setThumbnailUrl stores that
 * string and also picks the accent and status colours, so both colours stay 0 until it or
 * setAccentColour is called.
 */
package galvaren.com.photocardAndroid.models;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import galvaren.com.photocardAndroid.controllers.Constants;

public class LocalAlbum implements Album {
  private String thumbnailUrl;
  private int accentColour;
  private int statusColour;
  private String name = "";
  private ArrayList<LocalImage> images;
  /**
   * Filled on the first call to getAlbumThumbnail that finds a thumbnail, and stays null while the
   * album has no images.
   */
  private Bitmap albumThumbnail;
  private Context appContext;
  public LocalAlbum(String name, Context appContext) {
      this.name = name;
      this.images = new ArrayList<LocalImage>();
      this.appContext = appContext;
  }
  
  public void addImage(long id, String imagePath) {
      images.add(new LocalImage(id, imagePath, appContext));
  }
  
  public Bitmap getAlbumThumbnail(){
	  // Only the first image's id is used, and the MediaStore lookup is skipped once it has
	  // returned a non-null bitmap.
	  if(albumThumbnail==null && !images.isEmpty())
		  albumThumbnail = MediaStore.Images.Thumbnails.getThumbnail(appContext.getContentResolver(), images.get(0).getImageId(), MediaStore.Images.Thumbnails.MINI_KIND, null);
	  return albumThumbnail;
  }
  
  public String getThumbnailUrl(){
	  return thumbnailUrl;
  }
  
  @Override
  public int getAccentColour() {
	  return accentColour;
  }
  
  @Override
  public int getStatusColour(){
	  return statusColour;
  }
  
  public void setThumbnailUrl(String filepath){
	  this.thumbnailUrl = filepath;
	  setAccentColour(filepath);
  }

  public void setAccentColour(String filepath){
	// Both colours start at the same default, which is kept only when a non-null path fails to
	// decode into a bitmap.
	int colour = 0xFF0E6B88;
	int statusColour = 0xFF0E6B88;
	if(filepath!=null){
		// strip the "file:/" prefix
		filepath = filepath.substring(6);
		 Bitmap myBitmap = BitmapFactory.decodeFile(filepath);
		 if(myBitmap!=null && !myBitmap.isRecycled()){
			 Random rand = new Random();
			 // nextInt(7) yields 0 to 6, and the same index feeds both lookups, so the accent and
			 // status colours always come from one matching pair.
			 int position = rand.nextInt(7);
			 if(colour==0xFF0E6B88)
				colour = Constants.getColour(position);
			 if(statusColour==0xFF0E6B88)
				statusColour = Constants.getStatusColour(position);
		 }
	}
	else{
		 Random rand = new Random();
		 int position = rand.nextInt(7);
		 colour = Constants.getColour(position);
		 statusColour = Constants.getStatusColour(position);
	}
	
	 this.accentColour = colour;
	 this.statusColour = statusColour;
}
    
  /**
   * Returns a file URI string for the first image's mini thumbnail, or null if MediaStore still
   * has none after being asked to build one. An empty album throws IndexOutOfBoundsException
   * because images.get(0) is read without a check.
   */
  public String retrieveThumbnailUrl(){
	 String filepath = null; 
	  Cursor cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(appContext.getContentResolver(), images.get(0).getImageId(), MediaStore.Images.Thumbnails.MINI_KIND,
             null );

	 if(cursor != null && cursor.getCount()>0) 
	 {
	     cursor.moveToFirst(); 
	     filepath = cursor.getString( 
	                cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));           
	     cursor.close();
	 }else
	 {
		 // The first cursor is closed here because the variable is about to be replaced by the
		 // second query.
		 if(cursor != null) cursor.close();
		 // generate the thumbnail, then query it again
		 MediaStore.Images.Thumbnails.getThumbnail(appContext.getContentResolver(), images.get(0).getImageId(), MediaStore.Images.Thumbnails.MINI_KIND, null);
		 cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(appContext.getContentResolver(), images.get(0).getImageId(), MediaStore.Images.Thumbnails.MINI_KIND,
	             null );
		 if(cursor != null && cursor.getCount()>0) 
		 {
		     cursor.moveToFirst(); 
		     filepath = cursor.getString( 
		                cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));           
		     cursor.close();
		 }
		 else if(cursor != null) cursor.close();
	 }
	
	 if(filepath!=null){
		 // Turns the plain filesystem path into a file URI string, the prefixed form that
		 // setAccentColour strips.
		 filepath = Uri.fromFile(new File(filepath)).toString();
	 }
	 return filepath;
  }
  
  public String getName() {
      return this.name;
  }

  public int getNumberOfImages() {
      return this.images.size();
  }
  
  /**
   * Returns the images of this album.
   */
  public ArrayList<LocalImage> getImages(){
	  return this.images;
  }
  
  @Override
  public AlbumType getType() {
      return AlbumType.LOCAL;
  }
}
