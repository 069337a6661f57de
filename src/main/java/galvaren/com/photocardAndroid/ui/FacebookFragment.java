/*
 * Lets the user sign in to Facebook, then fills a four-column photo grid and a menu of albums from
 * Graph API requests. A successful login stores the token, saves the user's name and email, and,
 * if photo permission is present, runs loadAlbums. loadAlbums queues a photo load for every album
 * into the one shared images list, then fetches cover pictures before building the album menu.
 * Picking an album in the menu sets stopped, clears the grid and loads just that album. Picking a
 * photo records it in Global and hands control to the hosting ImageSelectionActivity.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.activities.ImageSelectionActivity;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.controllers.social.FacebookUtils;
import galvaren.com.photocardAndroid.models.Album;
import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.UserInfoBean;
import galvaren.com.photocardAndroid.models.social.FacebookAlbum;
import galvaren.com.photocardAndroid.models.social.FacebookImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookFragment extends Fragment implements
        FacebookAlbumMenuAdapter.OnAlbumClickListener, FacebookImageAdapter.OnImageClickListener{

    /**
     * Created only when the login button is pressed, so it stays null until then and
     * onActivityResult skips forwarding.
     */
    private CallbackManager callbackManager;
    private ProgressBar progressBar;
    private LinearLayout menu;
    private Button login;
    private View view;
    private FacebookImageAdapter adapter;
    /**
     * Albums from the latest loadAlbums call; positions from the album menu index into this list,
     * as selected() does.
     */
    private ArrayList<FacebookAlbum> albums;
    private RecyclerView rv;
    private GridLayoutManager layout;
    /**
     * Shared with the grid adapter as its data: the photo loaders append to it and selected()
     * clears it, each change followed by notifyDataSetChanged.
     */
    private ArrayList<FacebookImage> images;
    /**
     * Set once the user picks an album. While true, the loop in loadAlbums queues no more
     * per-album photo loads, and the photos of the loads queued before are not added.
     */
    private boolean stopped = false;
    /**
     * Set once the album list parses without error; while true, login() does nothing.
     */
    private boolean loggedIn = false;

    /* Facebook graph json key strings */
    private static final String ID_JSON_KEY = "id";
    private static final String COVER_JSON_KEY = "cover_photo";
    private static final String NAME_JSON_KEY = "name";
    private static final String COUNT_JSON_KEY = "count";
    private static final String DATA_JSON_KEY = "data";
    private static final String IMAGE_LIST_JSON_KEY = "images";
    private static final String PICTURE_JSON_KEY = "picture";
    private static final String SOURCE_JSON_KEY = "source";
    private static final String WIDTH_JSON_KEY = "width";
    private static final String HEIGHT_JSON_KEY = "height";
    /**
     * Sent as the Graph "limit" parameter, so one albums request asks for up to this many albums;
     * only the data array of that single response is read and no further pages are requested.
     */
    private static final String ALBUM_LIMIT = "100";
    private static final String LIMIT_PARAMS = "limit"; // limit param key for graph request
    /**
     * Limit asked for on each album's photos request; as with albums, only that one response's
     * data array is read.
     */
    private static final String PHOTO_LIMIT = "3000";
    /**
     * Filled with an album id by String.format, e.g. id 123 gives /123/photos.
     */
    private static final String PHOTOS_GRAPH_PATH = "/%s/photos";
    private static final String ALBUMS_GRAPH_PATH = "me/albums";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflating through a cloned inflater makes the layout take its attributes from
     * ImageFragmentTheme rather than from the activity theme.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* Custom theme */
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(getActivity(), R.style.ImageFragmentTheme);

        view = inflater.cloneInContext(contextThemeWrapper)
                .inflate(R.layout.fragment_facebook, container, false);

        view.findViewById(R.id.login).setOnClickListener(clickListener);
        menu = (LinearLayout) view.findViewById(R.id.menu);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        login = (Button) view.findViewById(R.id.login);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        // Both lists must exist before initializeRecyclerView, which hands images to the grid
        // adapter.
        albums = new ArrayList<>();
        images = new ArrayList<>();

        // load layout manager, adapter and init recycler view
        initializeRecyclerView();

        return view;
    }

    /**
     * Only the login button is routed here; any other id falls through the switch and does
     * nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch(view.getId()) {
                case R.id.login:
                    login(view);
                    break;
            }
        }
    };

    private void initCallback(){
        // A new manager and callback are registered on each login press; onActivityResult forwards
        // the login result to the latest one.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // log the new accessToken in for future reference
                        AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                        // The profile load runs asynchronously and does not hold back the album
                        // load below.
                        loadUserProfile();
                        // Albums are loaded only when FacebookUtils reports the photo permission;
                        // otherwise nothing is loaded and a toast explains why.
                        if (FacebookUtils.photoPermissionCheck())
                            loadAlbums();
                        else
                            // image permission is not available
                            Toast.makeText(getContext(), R.string.photo_permission_error_text, Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onCancel() {
                        // login(View) hid the button before the result came back, so a cancel or
                        // error shows it again.
                        login.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), R.string.login_cancel_text, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onError(FacebookException e) {
                        login.setVisibility(View.VISIBLE);
                        // For this one message the session is logged out with no toast; every
                        // other error is logged and reported.
                        if (e.getMessage().contains("User logged in as different Facebook user")){
                            /* user has to have the same email(on facebook) as the one logged into,
                            the app but has a different login method */
                            LoginManager.getInstance().logOut();
                        }
                        else {
                            Log.w(this.getClass().getSimpleName(), e);
                            Toast.makeText(getContext(), R.string.login_error_text, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Needed because the Facebook login screen returns its result through this fragment; the
     * manager turns it into a call on the registered callback.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
        super.onActivityResult(requestCode, responseCode, intent);

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, responseCode, intent);
        }
    }

    /**
     * The grid has four columns, the same span count given to the spacing decoration, so the two
     * must change together.
     */
    public void initializeRecyclerView() {
        // Lookup the recyclerview in activity layout
        rv = (RecyclerView) view.findViewById(R.id.rv);

        // Layout manager
        layout = new GridLayoutManager(getContext(), 4);
        rv.setLayoutManager(layout);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        rv.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));

        // The adapter keeps this same list, so later edits to images show once
        // notifyDataSetChanged is called.
        adapter = new FacebookImageAdapter(getActivity(), images);

        // Adapter stuff
        adapter.setOnImageClickListener(this);
        rv.setAdapter(adapter);

        rv.setHasFixedSize(true);
    }

    /**
     * Does nothing once albums have loaded. With a current access token it loads albums straight
     * away; without one it shows the login button and hides the grid.
     */
    public void login() {
        if(!loggedIn){
            if(!isConnected()) {
                login.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                loadAlbums();
            }
        }
    }

    public boolean isConnected() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    /**
     * The grid is shown and the button hidden before the login result arrives; the callback from
     * initCallback restores the button on cancel or error.
     */
    public void login(View v) {
        initCallback();
        LoginManager.getInstance().logInWithReadPermissions(this, FacebookUtils.requiredPermissions);
        login.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when a menu album is clicked. Setting stopped before the new load marks that load as
     * not queued at login, so its photos are kept while late responses from the login loads are
     * dropped. images is cleared first so only the picked album shows, and the menu is toggled,
     * which hides it when open.
     */
    @Override
    public void selected(View v, int position) {
        // album has been clicked so do the following..
        Global.getInstance().setSelectedAlbum(albums.get(position)); // set selected album
        stopped = true; // the album load needs to be stopped
        images.clear(); // clear current images
        adapter.notifyDataSetChanged(); // ensure these are made aware of image deletion

        FacebookAlbum album = (FacebookAlbum) Global.getInstance().getSelectedAlbum();
        loadAlbumPhotos(album);
        ((ImageSelectionActivity) getActivity()).setToolbarTitle(albums.get(position).getName(), "fb");

        toggleMenu();
    }

    public void toggleMenu() {
        if (menu.getVisibility() == View.VISIBLE) {
            menu.setVisibility(View.GONE);
        } else {
            menu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the user's albums, queues a photo load for each one while stopped is false, then
     * fetches cover pictures. Id and name are required: if either is missing in any entry the
     * JSONException path shows an error toast, while a missing cover or count becomes an empty
     * string or 0.
     */
    public void loadAlbums() {
        login.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // A fresh list on each call; the menu adapter built later reads this field.
        albums = new ArrayList<>();
        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                ALBUMS_GRAPH_PATH,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        Log.d("Facebook Response", String.valueOf(response));

                        try {
                            JSONArray jsonArray = response.getJSONObject().getJSONArray(DATA_JSON_KEY);

                            // Store albums
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                albums.add(new FacebookAlbum(
                                        jsonObject.getString(ID_JSON_KEY),
                                        jsonObject.optString(COVER_JSON_KEY),
                                        jsonObject.optInt(COUNT_JSON_KEY),
                                        jsonObject.getString(NAME_JSON_KEY)));
                            }

                            // Global's selected album serves as the hand-off for each load and is
                            // set to null after the loop, so no album counts as picked when the
                            // loop ends.
                            for (int i = 0; i < albums.size() && !stopped; i++) {
                                // loops through albums and holds position in selectedAlbum
                                Global.getInstance().setSelectedAlbum(albums.get(i));
                                FacebookAlbum album = (FacebookAlbum) Global.getInstance().getSelectedAlbum();
                                loadAlbumPhotos(album);
                            }
                            Global.getInstance().setSelectedAlbum(null);
                            // With no albums, no photo response comes to hide the spinner.
                            if (albums.isEmpty())
                                progressBar.setVisibility(View.GONE);

                            // Set only after a parse without error, so after a failed load login()
                            // will try again.
                            loggedIn = true;
                            // Cover requests start only after every photo load is queued; the menu
                            // is built when they finish.
                            loadCoverPhotos(albums);

                        } catch (JSONException e) {
                            Log.w("Loading Facebook", e);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), R.string.albums_load_error_text, Toast.LENGTH_SHORT).show();

                        } catch (NullPointerException e) {
                            /*
                             * Thrown when the response carries no JSON object
                             */
                            Log.w("Loading Facebook", e);

                            // With no response to read, the user is sent back to the login button.
                            progressBar.setVisibility(View.GONE);
                            rv.setVisibility(View.GONE);
                            login.setVisibility(View.VISIBLE);
                        }
                    }
                });
        Bundle params = new Bundle();
        params.putString(LIMIT_PARAMS, ALBUM_LIMIT);
        request.setParameters(params);

        request.executeAsync();
    }

    /**
     * Fetches every album's cover photo in one batch and stores its picture URL as the album
     * thumbnail. Albums whose cover id is empty, which is what a missing cover_photo becomes in
     * loadAlbums, get no request. The album menu is built only in the batch callback, so it
     * appears after all cover requests have finished, with or without thumbnails.
     */
    private void loadCoverPhotos(final ArrayList<FacebookAlbum> albumList) {
        GraphRequestBatch requestBatch = new GraphRequestBatch();

        for(final FacebookAlbum album : albumList) {
            if(TextUtils.isEmpty(album.getCoverId())) {
                // has no valid cover id link
                continue;
            }

            GraphRequest request = GraphRequest.newGraphPathRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/" + album.getCoverId(),
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            try {
                                // assign the picture url to the album
                                album.setThumbnailUrl(response.getJSONObject().getString(PICTURE_JSON_KEY));
                            } catch (JSONException | NullPointerException e) {
                                // A failed request carries no JSON object; the album keeps no
                                // thumbnail.
                                Log.w(getClass().getSimpleName(), e);
                            }
                        }
                    });
            requestBatch.add(request);
        }

        requestBatch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {
                // Each completed batch puts a new menu adapter on menuRV, bound to the current
                // albums field and sending clicks to selected().
                RecyclerView menuRV = (RecyclerView) view.findViewById(R.id.menuRV);
                menuRV.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false);
                menuRV.setLayoutManager(layoutManager);

                FacebookAlbumMenuAdapter adapter = new FacebookAlbumMenuAdapter(albums, getContext());
                adapter.setOnAlbumClickListener(FacebookFragment.this); // set on album click listener
                menuRV.setAdapter(adapter);
            }
        });
        requestBatch.executeAsync();
    }

    /**
     * Appends an album's photos to the shared images list without clearing it, so the loads queued
     * by loadAlbums pile up in one grid. For each photo the first entry of its images array gives
     * the source URL, width and height, and its picture field gives the thumbnail. Example: login
     * queues albums A and B with queuedAtLogin true; the user picks B, so stopped becomes true and
     * a new B load starts with queuedAtLogin false; a late A response then returns early, while
     * the new B response is added.
     */
    public void loadAlbumPhotos(final FacebookAlbum album) {
        // Loads asked for before the user picks an album are the ones queued at login.
        final boolean queuedAtLogin = !stopped;
        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                String.format(PHOTOS_GRAPH_PATH, album.getId()),
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // Once the user has picked an album, the photos still arriving from the
                        // loads queued at login are not added.
                        if (queuedAtLogin && stopped)
                            return;
                        try {
                            JSONArray jsonArray = response.getJSONObject().getJSONArray(DATA_JSON_KEY);
                            progressBar.setVisibility(View.VISIBLE);

                            // Store Images
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                JSONObject imageJsonObject = jsonObject
                                        .getJSONArray(IMAGE_LIST_JSON_KEY).getJSONObject(0);

                                images.add(new FacebookImage(Long.valueOf(jsonObject.getString(ID_JSON_KEY)),
                                        imageJsonObject.getString(SOURCE_JSON_KEY),
                                        jsonObject.getString(PICTURE_JSON_KEY),
                                        imageJsonObject.getInt(WIDTH_JSON_KEY),
                                        imageJsonObject.getInt(HEIGHT_JSON_KEY)));
                            }
                            progressBar.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.w(getClass().getSimpleName(), e);
                            Toast.makeText(getContext(), R.string.photos_load_error_text, Toast.LENGTH_SHORT).show();

                        } catch (NullPointerException e) {
                            Log.w(getClass().getSimpleName(), e);
                            Toast.makeText(getContext(), R.string.photos_load_error_text, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        Bundle params = new Bundle();
        params.putString(LIMIT_PARAMS, PHOTO_LIMIT);
        request.setParameters(params);

        request.executeAsync();
    }

    /**
     * Flips the tapped photo's selected flag and records it, with the Facebook source label, in
     * Global before telling the activity; the host must be an ImageSelectionActivity for the cast
     * to succeed.
     */
    @Override
    public void imageSelected(View v, int position) {
        Image currentClickedImage = images.get(position);
        currentClickedImage.toggleSelected();
        Global.getInstance().setSelectedImage(currentClickedImage);
        Global.getInstance().setSelectedPhotoSource(getString(R.string.facebook_photo_source_text));
        ((ImageSelectionActivity) getActivity()).imageSelected();
    }

    /**
     * The fields parameter asks Graph for just email and names; if any of the three is missing,
     * the JSONException is caught and nothing is stored.
     */
    private void loadUserProfile() {
         GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            UserInfoBean userProfile = new UserInfoBean();
                            userProfile.setEmail(object.getString("email"));
                            userProfile.setFirstName(object.getString("first_name"));
                            userProfile.setLastName(object.getString("last_name"));
                            TouchZoomDragDropListener.UserDataStorage.setUserInfo(getContext(), userProfile);
                        } catch (JSONException | NullPointerException e) {
                            // A failed request hands in no object.
                            Log.e("FacebookFragment", "Failed to obtain user fb profile: " + e.getMessage());
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }
}
