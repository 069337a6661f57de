/*
 * Builds the list of device albums from MediaStore by grouping every external image under its
 * bucket display name. getAllLocalAlbums runs the query only while the list is empty, so later
 * calls return the same cached list. init walks the cursor row by row and passes each image to
 * addImageToLocalAlbum, which finds or creates the matching LocalAlbum. generateThumbnails has an
 * effect only after the albums have been loaded.
 */
package galvaren.com.photocardAndroid.models;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

public class LocalAlbumManager {

	private Context ct;
	private ArrayList<LocalAlbum> albums;
	
	public LocalAlbumManager(Context ct) {
		this.ct=ct;
		this.albums = new ArrayList<LocalAlbum>();
	}
	
	private void init(){
		 
		final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATA};
		final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	    final String order = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
	    // An empty selection with null arguments matches all rows, and sorting by bucket name sets
	    // the order in which albums are first created.
	    Cursor cur = ct.getContentResolver().query(images, projection, "", null, order);
	    Log.i("ListingImages"," query count="+cur.getCount()); 	    
	    if (cur.moveToFirst()) {
	        String bucket;
	        int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
	        int dateColumn = cur.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
	        int idColumn = cur.getColumnIndex(MediaStore.Images.Media._ID);
	        int dataColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);
	        
	        do {
	        	 // Get the field values
	        	bucket = cur.getString(bucketColumn);
	            cur.getString(dateColumn);
	            String path = cur.getString(dataColumn);
	            long id = cur.getLong(idColumn);
	            
	            addImageToLocalAlbum(id, path, bucket);
	        } while (cur.moveToNext());

	    }
	    cur.close();
	}
	
	public ArrayList<LocalAlbum> getAllLocalAlbums(){
		if(albums.isEmpty()) init();
		return albums;
	}
	
	private void addImageToLocalAlbum(Long id, String path, String albumName){
		LocalAlbum localAlbum = null;
		// A linear search by name, one pass over the albums found so far. A null bucket name never
		// matches, so every such image gets an album of its own.
		for( LocalAlbum l : albums){
			if(l.getName()!=null && l.getName().equals(albumName)){
				localAlbum = l;
				break;
			}		
		}  
		if(localAlbum==null){
			localAlbum = new LocalAlbum(albumName, ct);
			albums.add(localAlbum);
		}
		try{
			localAlbum.addImage(id, path);  
		}catch(NullPointerException ex){
			ex.printStackTrace();
		}
	}
	
	public void generateThumbnails(){
		// Each call fills that album's cached thumbnail if it is still empty.
		for( LocalAlbum lb : albums)
			lb.getAlbumThumbnail();
	}
}
