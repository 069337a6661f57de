/*
 * Loads the signed-in user's photo albums and album photos through the Graph API and shows them in
 * a grid. Albums load in two asynchronous stages. One request fetches up to 100 albums, then a
 * batch fetches each album's cover picture. The album grid is filled and the progress bar hidden
 * only after the whole batch finishes. Photos of one album come from a single request for up to
 * 3000 photos, and its callback fills the grid. Each constructor stores the context plus one list
 * or grid view and one progress widget, and the grid-filling callbacks read the grid view and the
 * progress bar.
 */
package galvaren.com.photocardAndroid.controllers.social;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.activities.ImageSelectionActivity;
import galvaren.com.photocardAndroid.models.social.FacebookAlbum;
import galvaren.com.photocardAndroid.models.social.FacebookImage;
import galvaren.com.photocardAndroid.ui.AlbumListAdapter;
import galvaren.com.photocardAndroid.ui.ImageGridAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookImageLoader {
    private static final String ALBUMS_GRAPH_PATH = "me/albums";
    /**
     * Formatted with an album id, so album id 123 becomes "/123/photos".
     */
    private static final String PHOTOS_GRAPH_PATH = "/%s/photos";

    // Maximum albums to load
    private static final String ALBUM_LIMIT = "100";
    // Maximum photos to load
    private static final String PHOTO_LIMIT = "3000";

    // The limit parameter names
    private static final String LIMIT_PARAMS = "limit";

    // JSON keys received for when requesting albums and photos.
    private static final String ID_JSON_KEY = "id";
    /**
     * Read from a cover photo to give the album thumbnail, and from each photo to give its small
     * preview.
     */
    private static final String PICTURE_JSON_KEY = "picture";
    private static final String COVER_JSON_KEY = "cover_photo";
    private static final String COUNT_JSON_KEY = "count";
    private static final String NAME_JSON_KEY = "name";

    /**
     * Album and photo responses both hold their entries in an array under this key.
     */
    private static final String DATA_JSON_KEY = "data";
    /**
     * Each photo lists several sizes under this key, and only the first entry is used.
     */
    private static final String IMAGE_LIST_JSON_KEY = "images";
    private static final String WIDTH_JSON_KEY = "width";
    private static final String HEIGHT_JSON_KEY = "height";
    private static final String SOURCE_JSON_KEY = "source";

    private final Context context;
    private GridView gridView;
    private ListView listView;
    private ProgressBar bar;
    private ProgressDialog progressDialog;

    /**
     * Sets the grid view and the progress bar that the load callbacks update once data arrives.
     */
    public FacebookImageLoader(Context context, GridView gridView, ProgressBar bar) {
        this.context = context;
        this.gridView = gridView;
        this.bar = bar;
    }

    public FacebookImageLoader(Context context, ListView listView, ProgressDialog progressDialog) {
        this.context = context;
        this.listView = listView;
        this.progressDialog = progressDialog;
    }

    public FacebookImageLoader(Context context, GridView gridView, ProgressDialog progressDialog) {
        this.context = context;
        this.gridView = gridView;
        this.progressDialog = progressDialog;
    }


    /**
     * Sends the limit of 100 as a request parameter. The callback builds one album per entry and
     * passes the list to loadCoverPhotos, so no grid appears until the cover stage ends.
     */
    public void loadAlbums() {
        final ArrayList<FacebookAlbum> albumList = new ArrayList<>();
        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                ALBUMS_GRAPH_PATH,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            final JSONArray jsonArray =response.getJSONObject().getJSONArray(DATA_JSON_KEY);

                            for(int i = 0  ; i < jsonArray.length()  ; ++i){
                                final JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // A missing cover_photo gives an empty cover id and a missing
                                // count gives 0. A missing id or name throws, drops the whole list
                                // and shows the error toast.
                                final FacebookAlbum album = new FacebookAlbum(
                                        jsonObj.getString(ID_JSON_KEY),
                                        jsonObj.optString(COVER_JSON_KEY),
                                        jsonObj.optInt(COUNT_JSON_KEY),
                                        jsonObj.getString(NAME_JSON_KEY));

                                albumList.add(album);
                            }

                            // Called inside the callback, so cover requests start only after every
                            // album has been parsed.
                            loadCoverPhotos(albumList);

                        } catch (JSONException e) {
                            Log.w(getClass().getSimpleName(), e);
                            Toast.makeText(context, R.string.albums_load_error_text, Toast.LENGTH_SHORT).show();
                        }catch (NullPointerException e){
                            Log.w(getClass().getSimpleName(), e);
                            Toast.makeText(context, R.string.albums_load_error_text, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        final Bundle params = new Bundle();
        params.putString(LIMIT_PARAMS, ALBUM_LIMIT);
        request.setParameters(params);
        request.executeAsync();

    }

    /**
     * Loads the cover pictures for a given list of albums, and then populates a grid with the
     * cover pictures.
     * @param albumList the albums whose cover pictures to load
     */
    private void loadCoverPhotos(final ArrayList<FacebookAlbum> albumList) {
        final GraphRequestBatch requestBatch = new GraphRequestBatch();

        for (final FacebookAlbum album : albumList) {
            // Albums with no cover id get no request and keep no thumbnail url.
            if(!TextUtils.isEmpty(album.getCoverId())) {
                requestBatch.add(GraphRequest.newGraphPathRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/" + album.getCoverId(),
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {
                                try {
                                    // A failed cover lookup is only logged, so that album is still
                                    // listed, without a thumbnail.
                                    album.setThumbnailUrl(response.getJSONObject().getString(PICTURE_JSON_KEY));
                                } catch (JSONException e) {
                                    Log.w(getClass().getSimpleName(), e);
                                }
                            }
                        }));
            }
        }
        // The batch callback runs once after every request in the batch has completed, so the
        // adapter sees every thumbnail that was fetched.
        requestBatch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {
                final Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                gridView.setAdapter(new AlbumListAdapter(context, albumList));
                gridView.startAnimation(slideUp);
                bar.setVisibility(View.GONE);
            }
        });

        requestBatch.executeAsync();
    }

    /**
     * Loads the photos of a given album.
     * @param album the album whose photos to load
     */
    public void loadAlbumPhotos(final FacebookAlbum album) {
        final ArrayList<FacebookImage> imageList = new ArrayList<>();
        // The album id fills the photos path, and the limit of 3000 is sent as a parameter. Only
        // this one response is read, with no further pages.
        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                String.format(PHOTOS_GRAPH_PATH, album.getId()),
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            final JSONArray jsonArray =response.getJSONObject().getJSONArray(DATA_JSON_KEY);

                            // Process the received JSON data
                            for(int i = 0  ; i < jsonArray.length()  ; ++i){
                                final JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // The first entry of the images list supplies the full-size url
                                // and its dimensions, and the photo's own picture field supplies
                                // the thumbnail.
                                final JSONObject imageObject = jsonObj.getJSONArray(IMAGE_LIST_JSON_KEY).getJSONObject(0);

                                // The photo id arrives as a JSON string and is parsed into a Long.
                                final FacebookImage image = new FacebookImage(Long.valueOf(jsonObj.getString(ID_JSON_KEY)),
                                        imageObject.getString(SOURCE_JSON_KEY),
                                        jsonObj.getString(PICTURE_JSON_KEY),
                                        imageObject.getInt(WIDTH_JSON_KEY),
                                        imageObject.getInt(HEIGHT_JSON_KEY));

                                imageList.add(image);
                            }

                            final Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                            gridView.setAdapter(new ImageGridAdapter(context, imageList));
                            gridView.startAnimation(slideUp);
                            bar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            Log.w(getClass().getSimpleName(), e);
                            Toast.makeText(context, R.string.photos_load_error_text, Toast.LENGTH_SHORT).show();
                            // Malformed JSON shows the toast and also opens the image selection
                            // screen, while a null response only shows the toast.
                            context.startActivity(new Intent(context, ImageSelectionActivity.class));
                        }catch (NullPointerException e){
                            Log.w(getClass().getSimpleName(), e);
                            Toast.makeText(context, R.string.photos_load_error_text, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        final Bundle params = new Bundle();
        params.putString(LIMIT_PARAMS, PHOTO_LIMIT);
        request.setParameters(params);
        request.executeAsync();
    }
}
