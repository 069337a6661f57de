/*
 * Fetches the user's recent media from the Instagram API with Volley and reports it to an
 * ImageLoadListener. Each page is parsed into InstagramImage objects appended to one shared list,
 * and the listener is sent that list. If the page gives a next url, that url is requested with the
 * same handlers. The progress bar is hidden only after the last page. The loader's tag labels both
 * its log lines and its queued requests.
 */
package galvaren.com.photocardAndroid.controllers.social;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.controllers.helpers.RequestQueueSingleton;
import galvaren.com.photocardAndroid.models.social.InstagramImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstagramImageLoader {
    /**
     * The media path of the Instagram API, with query parameters numbers of media to return
     */
    private static final String MEDIA_URL = "/v1/users/self/media/recent/?count=%d&access_token=%s";

    /**
     * Media items asked for in each page of the first request.
     */
    private static final int COUNT = 20; // The maximum number of objects to return

    // JSON keys when receiving data from the Instagram API
    private static final String DATA_JSON_KEY = "data";
    private static final String IMAGES_JSON_KEY = "images";
    private static final String RESOLUTION_JSON_KEY = "standard_resolution";
    private static final String THUMBNAIL_JSON_KEY = "thumbnail";
    private static final String WIDTH_JSON_KEY = "width";
    private static final String HEIGHT_JSON_KEY = "height";
    private static final String URL_JSON_KEY = "url";
    private static final String ID_JSON_KEY = "id";
    private static final String PAGE_JSON_KEY = "pagination";
    private static final String NEXT_JSON_KEY = "next_url";

    /**
     * Runs once per page, and results build up in imageList across pages.
     */
    private final Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Log.d(tag, response.toString());
            try{
                // A response without a pagination object throws here. The exception is only
                // logged, so the listener receives neither onComplete nor onError.
                final String nextUrl = response.getJSONObject(PAGE_JSON_KEY)
                        .optString(NEXT_JSON_KEY);

                final JSONArray dataArray = response.getJSONArray(DATA_JSON_KEY);

                for (int i = 0; i < dataArray.length(); ++i) {
                    JSONObject jsonObject = dataArray.getJSONObject(i);

                    // Keeps the part of the id before the first underscore, so "123_456" gives
                    // 123.
                    long id = Long.valueOf(jsonObject.getString(ID_JSON_KEY).split("_")[0]);

                    // Image information
                    JSONObject imageObject = jsonObject.getJSONObject(IMAGES_JSON_KEY);
                    // Standard resolution image info
                    JSONObject resObject = imageObject.getJSONObject(RESOLUTION_JSON_KEY);
                    String url = resObject.getString(URL_JSON_KEY);
                    int width = resObject.getInt(WIDTH_JSON_KEY);
                    int height = resObject.getInt(HEIGHT_JSON_KEY);
                    // Thumbnail info
                    String thumbUrl = imageObject.getJSONObject(THUMBNAIL_JSON_KEY).getString(URL_JSON_KEY);
                    imageList.add(new InstagramImage(id, url, thumbUrl, width, height));
                }
                // The listener gets the same growing list after every page. After two full pages
                // it holds 40 images, the first 20 being those already reported.
                listener.onComplete(imageList);
                // optString returns an empty string when there is no next url, and that ends the
                // paging.
                if(!TextUtils.isEmpty(nextUrl)){
                    loadImages(nextUrl);
                }else{
                    bar.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                Log.e(tag, e.getMessage());
            }
        }
    };

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(tag,String.valueOf(error.getMessage()));
            // A failed request reaches the listener as the localized load-error text, and the
            // progress bar stays visible.
            listener.onError(context.getString(R.string.photos_load_error_text));
        }
    };

    private final Context context;
    private final String tag;
    private final ImageLoadListener listener;
    /**
     * Nothing clears this list, so a second call to loadImages appends to earlier results.
     */
    private final ArrayList<InstagramImage> imageList;
    private final String accessToken;
    private final ProgressBar bar;

    public InstagramImageLoader(Context context, String tag, ImageLoadListener listener, String accessToken, ProgressBar bar) {
        this.context = context;
        this.tag = tag;
        this.listener = listener;
        this.accessToken = accessToken;
        this.bar = bar;
        imageList = new ArrayList<>();
    }

    /**
     * Queues a GET for any url on the shared request queue. It serves both the first page and each
     * next-page url.
     */
    public void loadImages(String url){
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                responseListener, errorListener);
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request, tag);

    }

    public void loadImages(){
        // With the property unset and token t, this gives the default base address followed by
        // "/v1/users/self/media/recent/?count=20&access_token=t".
        final String url = String.format(getApiUrl() + MEDIA_URL, COUNT, accessToken);
        loadImages(url);
    }

    /**
     * The Instagram API's address; the system property photocard.instagram.url replaces it.
     */
    public static String getApiUrl() {
        return System.getProperty("photocard.instagram.url", "https://api.instagram.com");
    }
}
