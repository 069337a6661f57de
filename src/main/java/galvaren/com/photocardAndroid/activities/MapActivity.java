/*
 * Lets the user pick a store for checkout from a map and a bottom-sheet list. On creation it makes
 * sure product details are cached in the checkout context singleton, fetching them in the
 * background if needed, and only then starts locating the device. The first location fix, or a
 * typed query, starts the search task; on success that task fills the shared static store list,
 * builds the list adapter, drops labelled pins on the map and reveals the sheet. Choosing a row or
 * a pin's info window stores that choice in the checkout context and opens CheckoutActivity. The
 * locating and searching progress dialogs each have a delayed runnable on one handler that gives
 * up after a fixed time.
 */
package galvaren.com.photocardAndroid.activities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.apicalls.WAGProductListFetcher;
import galvaren.com.photocardAndroid.controllers.apicalls.WAGStoreSearcher;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.models.WAGProductDetails;
import galvaren.com.photocardAndroid.models.WAGStoreDetails;
import galvaren.com.photocardAndroid.ui.StoreSelectionAdapter;

public class MapActivity extends BaseActivity implements LocationListener, StoreSelectionAdapter.OnStoreSelectedListener, GoogleMap.OnInfoWindowClickListener
{
    /**
     * Zoom used when the camera moves to the first found store, after the wide starting view set
     * in setUpMap.
     */
    private static final float GOOGLE_MAP_ZOOM_LEVEL = 11;
    private static final String GA_SCREEN_NAME = "Maps Screen";
    /**
     * Milliseconds the searching dialog may stay up before timeoutSearchRunnable dismisses it and
     * cancels the task.
     */
    private static final long SEARCH_TIMEOUT = 30_000;
    /**
     * Milliseconds the locating dialog may stay up before timeoutLocateRunnable gives up on a
     * location fix.
     */
    private static final long LOCATE_TIMEOUT = 20_000;


    private GoogleMap mMap;
    /**
     * Static, so every instance of this activity shares it; the search task replaces it only after
     * a non-empty result, and both the list adapter and the map pins read from it, so list
     * positions and pin order match.
     */
    private static ArrayList<WAGStoreDetails> stores = new ArrayList<>();
    private ProgressDialog progressDialog;
    private ProgressDialog initDialog;
    private ProgressDialog productDialog;
    private LocationManager lm;
    private ValueAnimator mTitleAlphaValueAnimator;
    private RecyclerView mDataList;
    private LinearLayout expandedTitle;
    private FloatingActionButton locationFab;
    private BottomSheetBehavior mBottomSheetBehavior;
    private EditText searchTv;
    private StoreSelectionAdapter storeAdapter;
    private int mCurrentTitleAlpha = 0;
    /**
     * Marker labels; toIndexString picks from this array by the store's position in the list.
     */
    private String[] mIndexStrings = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O"
            , "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    static final int MY_PERMISSION_REQUEST_LOCATION = 0;
    /**
     * Cleared when both location providers are off and set again when permission is granted; while
     * false, showInitDialog shows nothing and posts no timeout.
     */
    private Boolean locationEnabled = true;
    /**
     * Map container height remembered after the first successful search shrinks it, so later
     * searches reuse the value instead of shrinking it again.
     */
    private int mapHeight = 0;
    private FrameLayout.LayoutParams backgroundLayoutParams;
    private FrameLayout titleHolder;
    private View background;
    private int ratio = 0;
    private int retryCount;

    private enum SearchType{locationSearch, textSearch};

    /**
     * Set just before each search starts; read in onPostExecute only to choose which "no stores"
     * message to show.
     */
    private SearchType searchType;
    /**
     * Kept so the timeout runnable and the dialog's cancel listener can cancel the running search.
     */
    private AsyncTask searchTask;
    /**
     * Cleaned query text set by btnSearch; the search task reads it when it is started with no
     * Location argument.
     */
    private String search_loc;



    /**
     * Posted by showInitDialog and removed by dismissInitDialog. It acts only if the locating
     * dialog is still up when it fires: it stops location updates and brings up the keyboard so
     * the user can type a place instead.
     */
    private Runnable timeoutLocateRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(initDialog != null && initDialog.isShowing())
            {
                dismissInitDialog();
                lm.removeUpdates(MapActivity.this);
                Constants.showToast(getApplicationContext(), getString(R.string.error_cant_find_location));
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchTv, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    };

    /**
     * Posted by the search task's onPreExecute. If the searching dialog is still showing when it
     * fires, the search is treated as timed out and the task is cancelled with interruption.
     */
    private Runnable timeoutSearchRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(progressDialog != null && progressDialog.isShowing())
            {
                dismissSearchingDialog();
                Constants.showToast(getApplicationContext(), getString(R.string.error_request_timed_out));
                if(searchTask != null && !searchTask.isCancelled())
                {
                    searchTask.cancel(true);
                }
            }
        }
    };

    @Override
    public void storeSelected(View v, int position)
    {
        // The position comes from the adapter built over this same static list, so it indexes the
        // store shown in that row.
        WAGStoreDetails chosen = stores.get(position);
        WAGCheckoutContext.getInstance().setStoreDetails(chosen);
        Intent intent = new Intent(getApplicationContext(), CheckoutActivity.class);
        startActivity(intent);
    }


    /**
     * Built when the activity is constructed, which happens on the main thread, so both timeout
     * runnables run on the UI thread and may touch views and dialogs.
     */
    private Handler timeoutHandler = new Handler(Looper.myLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Tries to get the map now; onResume tries again if the fragment's map was not ready yet.
        setUpMapIfNeeded();
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On Lollipop and later the app bar is pushed down by the status bar height so it sits
        // below the status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            AppBarLayout layout = (AppBarLayout) findViewById(R.id.appbar);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            lp.setMargins(0, getStatusBarHeight(), 0, 0);
            layout.setLayoutParams(lp);
            layout.requestLayout();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        titleHolder = (FrameLayout) findViewById(R.id.title_holder);
        CoordinatorLayout.LayoutParams titleHolderLayoutParams = (CoordinatorLayout.LayoutParams) titleHolder.getLayoutParams();
        // The title holder grows by the status bar height, so its full height covers the status
        // bar plus its own content.
        titleHolderLayoutParams.height += getStatusBarHeight();
        titleHolder.setLayoutParams(titleHolderLayoutParams);

        expandedTitle = (LinearLayout)findViewById(R.id.expanded_title);
        background = findViewById(R.id.background);
        backgroundLayoutParams = (FrameLayout.LayoutParams) background.getLayoutParams();
        ratio = metrics.heightPixels / 16 * 9;

        locationFab = (FloatingActionButton) findViewById(R.id.fabBtn);
        locationFab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchCurrentLocation();
            }
        });

        searchTv = (EditText) findViewById(R.id.searchEditText);
        LinearLayout bottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet);
        CoordinatorLayout.LayoutParams bottomSheetLayoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // Sheet height is the full display height minus the status bar, so when expanded it fills
        // the screen below the status bar.
        bottomSheetLayoutParams.height = getWindowSize() - getStatusBarHeight();
        bottomSheet.setLayoutParams(bottomSheetLayoutParams);


        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        mDataList = (RecyclerView) findViewById(R.id.locationsListView);

        // A zero peek height keeps the sheet out of sight until a successful search sets a real
        // peek height.
        mBottomSheetBehavior.setPeekHeight(0);

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {
                // When fully expanded, the search box is disabled and the title is faded in;
                // otherwise the box is enabled and the title faded out.
                if(newState == BottomSheetBehavior.STATE_EXPANDED)
                {
                    searchTv.setEnabled(false);

                    if(!isTitleVisible())
                    {
                        setTitleVisible(true);
                    }

                    // Steps the background height one pixel at a time up to the title holder's
                    // height; the steps run in one pass, so the end state is a background as tall
                    // as the title holder. If it is already taller, the loop does nothing.
                    if(background.getHeight() != titleHolder.getHeight())
                    {
                        for(int i = background.getHeight(); i <= titleHolder.getHeight(); ++i)
                        {
                            setPartialBackgroundHeight(i);
                        }
                    }
                }
                else
                {
                    searchTv.setEnabled(true);
                    if(isTitleVisible())
                    {
                        setTitleVisible(false);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset)
            {
                // Sheet top is at or above 300 px but still below the title holder's bottom edge,
                // so no background is drawn yet.
                if(isDependencyBetweenAnchorPointAndToolbar(titleHolder, bottomSheet)) // first point
                {
                    setPartialBackgroundHeight(0);
                }
                else if(isDependencyYBelowToolbar(titleHolder, bottomSheet) && !isDependencyYReachTop(bottomSheet))
                {
                    // How far the sheet top has moved into the title holder. With holder height
                    // 200, holder Y 0 and sheet Y 150, height is 50; with a 60 px status bar, 50
                    // is at most 140, so the background is set to 25 + 50 = 75.
                    int height = (int) (titleHolder.getHeight() + titleHolder.getY() - bottomSheet.getY());
                    int statusHeight = getStatusBarHeight();
                    if (height <= (titleHolder.getHeight() - statusHeight))
                    {
                        if(height > 0)
                        {
                            setPartialBackgroundHeight((int) (height * .5) + height);
                        }
                        else
                        {
                            setPartialBackgroundHeight(height);
                        }
                    }
                    // The slide offset reaches 1 only when the sheet is fully expanded; any other
                    // offset in this band fades the title out.
                    if(slideOffset == 1.f) // last point
                    {
                        if (!isTitleVisible())
                        {
                            setTitleVisible(true);
                        }
                    }
                    else if (isTitleVisible())
                    {
                        setTitleVisible(false);
                    }
                }
                else
                {
                    // Sheet top is outside both bands checked above, so the background is
                    // collapsed to zero.
                    setPartialBackgroundHeight(0);
                }
            }
        });

        mDataList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mDataList.setLayoutManager(layoutManager);

        checkProductList();
    }

    /**
     * Public with a View argument so a layout click handler can collapse the sheet; this is how
     * the sheet is closed, since back is ignored while it is expanded.
     */
    public void minBottomSheet(View v)
    {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private boolean isTitleVisible()
    {
        // Counts the title as visible only at full opacity, so a title mid-fade reads as not
        // visible.
        return expandedTitle.getAlpha() == 1.f;
    }

    private void setTitleVisible(boolean visible)
    {
        // Returns early when the title already has the target opacity.
        if((visible && expandedTitle.getAlpha() == 1.f) || (!visible && expandedTitle.getAlpha() == 0.f))
        {
            return;
        }
        // A new fade starts only when none is running, so a request made during a running fade is
        // dropped rather than queued.
        if(mTitleAlphaValueAnimator == null || !mTitleAlphaValueAnimator.isRunning())
        {
            int startAlpha = visible ? 0 : 1;
            int alpha = visible ? 1 : 0;
            mCurrentTitleAlpha = alpha;
            mTitleAlphaValueAnimator = ValueAnimator.ofFloat(startAlpha, alpha);
            mTitleAlphaValueAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            mTitleAlphaValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    expandedTitle.setAlpha((float) valueAnimator.getAnimatedValue());
                }
            });
            mTitleAlphaValueAnimator.start();
        }
    }

    /**
     * Returns the display height in pixels, not the window's.
     */
    private int getWindowSize()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * True while the sheet's top is at or above a fixed 300 px mark but still below the bottom
     * edge of the title holder.
     */
    private boolean isDependencyBetweenAnchorPointAndToolbar(@NonNull View child, @NonNull View dependency) {
        float mAnchorPoint = 300.f;
        return dependency.getY() <= mAnchorPoint && dependency.getY() > child.getY() + child.getHeight();
    }

    /**
     * True while the sheet's top lies inside the title holder's vertical span, excluding its top
     * edge.
     */
    private boolean isDependencyYBelowToolbar(@NonNull View child, @NonNull View dependency) {
        return dependency.getY() <= child.getY() + child.getHeight() && dependency.getY() > child.getY();
    }

    private boolean isDependencyYReachTop(@NonNull View dependency) {
        float mAnchorPoint = 0.f;
        return dependency.getY() == mAnchorPoint;
    }

    /**
     * Reuses the background's own layout params object, so every call changes that view's height
     * directly.
     */
    private void setPartialBackgroundHeight(int height)
    {
        backgroundLayoutParams.height = height;
        background.setLayoutParams(backgroundLayoutParams);
    }

    public int getStatusBarHeight() {
        int results = 0;
        // Looks up the platform's status bar dimension by name; if the lookup fails the id is 0
        // and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            results = getResources().getDimensionPixelSize(resourceId);
        }
        return results;
    }

    /**
     * Location search must wait until product details exist. If the singleton already holds them,
     * locating starts at once; otherwise they are fetched first, and on failure the activity
     * closes.
     */
    private void checkProductList()
    {
        Log.d("Check", "Yah");
        if(WAGCheckoutContext.getInstance().getProductDetails() == null)
        {
            Log.d("Checks", "Yah");
            showProductDialog();
            new AsyncTask<Void, Boolean, Boolean>()
            {
                @Override
                protected Boolean doInBackground(Void... params)
                {


                    Boolean success;
                    WAGProductListFetcher productList = new WAGProductListFetcher();
                    // Runs the network call on the background thread; a null array is treated as
                    // failure.
                    WAGProductDetails[] productDetails = productList.getProductList(Constants.PRODUCT_GROUP_ID);
                    if(productDetails == null)
                    {
                        success = false;
                    }
                    else
                    {
                        // Takes the entry at a fixed index from the returned array and caches it
                        // in the checkout context; a null entry also counts as failure.
                        WAGProductDetails product =  productDetails[Constants.PHOTO_CARD_5x7_PRODUCT_INDEX];
                        WAGCheckoutContext.getInstance().setProductDetails(product);
                        success = product != null;
                    }
                    return success;
                }


                @Override
                protected void onPostExecute(Boolean success)
                {
                    super.onPostExecute(success);
                    dismissProductDialog();
                    if(!success)
                    {
                        // The error toast is shown only when the internet check returns true; that
                        // helper shows its own toast otherwise.
                        if(Utils.internetCheckWithErrorToast(getApplicationContext()))
                        {
                            Constants.showToast(getApplicationContext(), getString(R.string.error_checkout_wag));
                        }
                        MapActivity.this.finish();
                    }
                    else
                    {
                        Log.d("Checksss", "Yah");
                        // lm is assigned only here and in the else branch below, so
                        // searchCurrentLocation must not run before checkProductList has reached
                        // one of them.
                        lm = (LocationManager)getSystemService(LOCATION_SERVICE);
                        searchCurrentLocation();
                    }
                }
            }.execute();
        }
        else
        {
            lm = (LocationManager)getSystemService(LOCATION_SERVICE);
            searchCurrentLocation();
        }
    }

    public void resetRetryCount()
    {
        retryCount = 0;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public void setRetryCount(int retryCount)
    {
        this.retryCount = retryCount;
    }

    @Override
    public void onBackPressed()
    {
        // Back does nothing while the sheet is expanded; the user must collapse it first.
        if(mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
        {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected String getScreenName()
    {
        return GA_SCREEN_NAME;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Three outcomes: with both providers off, the user is asked to enable them and locating is
     * disabled. Without either location permission, permission is requested, with an explanation
     * dialog first if the system says one should be shown. Otherwise the locating dialog is shown
     * and updates are requested from both providers.
     */
    private void searchCurrentLocation()
    {
        boolean net = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(!gps && !net)
        {
            Constants.showToast(this, getString(R.string.prompt_enable_loc_services));
            locationEnabled = false;
        }
        else if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("In order use your current location to find stores near you, you need to grant permission to use your location")
                        .setPositiveButton("Enable", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                ActivityCompat.requestPermissions(MapActivity.this,
                                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                        MY_PERMISSION_REQUEST_LOCATION);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // User cancelled the dialog
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
            else
            {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSION_REQUEST_LOCATION);
            }
        }
        else
        {
            showInitDialog();
            // Updates every 1000 ms with no minimum distance; onLocationChanged removes them after
            // the first fix, so a single fix drives the search.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case MY_PERMISSION_REQUEST_LOCATION:
            {
                // Only the first result, which is fine location, is checked; on success updates
                // start the same way as in searchCurrentLocation.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
                    locationEnabled = true;
                    showInitDialog();
                }
                else
                {
                    // With permission refused, the location button is hidden and only typed search
                    // remains.
                    locationFab.hide();
                }
            }
        }
    }

    /**
     * Public with a View argument so a layout click handler can call it; it also runs from the
     * keyboard action set in onResume. Nothing happens unless the internet check passes.
     */
    public void btnSearch(View v)
    {
        if(Utils.internetCheckWithErrorToast(getApplicationContext()))
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchTv.getWindowToken(), 0);

            // Old pins are cleared before the new search, even if it later finds nothing.
            if(mMap != null)
                mMap.clear();

            // Removes every character other than letters, digits and spaces, and also every run of
            // whitespace. For example "New York, NY" becomes "NewYorkNY".
            search_loc = searchTv.getText().toString().replaceAll("[^A-Za-z0-9 ]|\\s+","");
            resetRetryCount();
            searchType = SearchType.textSearch;
            searchTask = new search().execute();
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Retries getting the map in case it was not ready in onCreate.
        setUpMapIfNeeded();

        // Any editor action, whatever its id, runs a search; returning true consumes the action.
        searchTv.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                btnSearch(findViewById(R.id.buttonSearch));
                return true;
            }
        });
    }



    private void showInitDialog()
    {
        // Each time the dialog is shown, a fresh locate timeout is posted.
        if((initDialog == null || !initDialog.isShowing()) && locationEnabled)
        {
            timeoutHandler.postDelayed(timeoutLocateRunnable, LOCATE_TIMEOUT);
            initDialog = new ProgressDialog(this);
            initDialog.setMessage(getString(R.string.getting_gps_signal));
            initDialog.setCancelable(false);
            initDialog.show();
        }
    }

    private void showProductDialog()
    {
        if(productDialog == null || !productDialog.isShowing())
        {
            productDialog = new ProgressDialog(this);
            productDialog.setMessage(getString(R.string.reloading_data));
            productDialog.setCancelable(false);
            productDialog.show();
        }
    }

    /**
     * The locate timeout is removed only when the dialog was showing. IllegalArgumentException
     * from dismiss, raised when the dialog's window is no longer attached, is logged and ignored.
     */
    private void dismissInitDialog()
    {
        try
        {
            if(initDialog != null && initDialog.isShowing())
            {
                initDialog.dismiss();
                timeoutHandler.removeCallbacks(timeoutLocateRunnable);
            }
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    private void dismissProductDialog()
    {
        try
        {
            if(productDialog != null && productDialog.isShowing())
            {
                productDialog.dismiss();
            }
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This dialog is cancellable. Cancelling it cancels the search task, removes the search
     * timeout and tells the user.
     */
    private void showSearchingDialog()
    {
        if(progressDialog == null || !progressDialog.isShowing())
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.searching_for_stores));
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialogInterface)
                {
                    if(searchTask != null && !searchTask.isCancelled())
                    {
                        searchTask.cancel(true);
                    }
                    timeoutHandler.removeCallbacks(timeoutSearchRunnable);
                    Toast.makeText(MapActivity.this.getApplicationContext(), R.string.search_cancel,Toast.LENGTH_SHORT).show();
                }
            });
            progressDialog.show();
        }
    }

    /**
     * Like dismissInitDialog, it also removes the search timeout only when the dialog was showing.
     */
    private void dismissSearchingDialog()
    {
        try
        {
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
                timeoutHandler.removeCallbacks(timeoutSearchRunnable);
            }
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    private String toIndexString(int position)
    {
        // Positions 0 to 24 map to letters, so position 3 gives "D". From 25 on, it gives numbers
        // counting from zero: 25 gives "0" and 26 gives "1".
        return position < 25 ? mIndexStrings[position] : Integer.toString(position-25);
    }

    private void setUpMapIfNeeded()
    {
        if (mMap == null)
        {
            // getMap can return null when the map is not ready; mMap then stays null and setUpMap
            // is skipped until the next call.
            mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (mMap != null)
            {
                setUpMap();
            }
        }
    }

    private void setUpMap()
    {
        // Starts zoomed far out at fixed coordinates; the camera moves to the stores once results
        // arrive.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.828127,-98.579404), 2));
        mMap.setMyLocationEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener()
        {
            @Override
            public boolean onMyLocationButtonClick()
            {
                searchCurrentLocation();
                return true;
            }
        });
        // Info window taps go to onInfoWindowClick, which matches the tapped pin to a store by
        // address.
        mMap.setOnInfoWindowClickListener(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // lm is still null if the product fetch has not finished, hence the check.
        if(lm != null)
        {
            lm.removeUpdates(this);
        }
    }

    /**
     * Does nothing with no stores or no map. Each store gets its own pin view, labelled with its
     * list position, turned into a bitmap icon; the snippet holds the address used later to match
     * a tapped pin to its store.
     */
    private void markStoresOnMap()
    {
        if (stores == null || stores.isEmpty() || mMap == null)
        {
            return;
        }
        // The camera at the end centres on the first store in the list, whatever its distance.
        WAGStoreDetails closestStore = stores.get(0);
        int i = 0;

        for(WAGStoreDetails store : stores)
        {
            View markerView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.google_map_pin_layout, null);
            TextView numTxt = (TextView)markerView.findViewById(R.id.num_txt);
            ImageView redPin = (ImageView) markerView.findViewById(R.id.red);
            ImageView blackPin = (ImageView) markerView.findViewById(R.id.black);
            numTxt.setText(toIndexString(i));
            numTxt.setGravity(Gravity.CENTER);
            MarkerOptions opts = new MarkerOptions();


            // The pin layout shows the red pin unless changed; for type "DR" the red pin is hidden
            // and the black one shown instead.
            if (store.getType().equals("WAG")){
                opts.position(new LatLng(Double.parseDouble(store.getLatitude()), Double.parseDouble(store.getLongitude()))).title("Walgreens");
            }

            else if (store.getType().equals("DR")){
                opts.position(new LatLng(Double.parseDouble(store.getLatitude()), Double.parseDouble(store.getLongitude()))).title("Duane Reade");
                redPin.setVisibility(View.GONE);
                blackPin.setVisibility(View.VISIBLE);
            }

            opts.snippet(store.getAddress());
            opts.icon(BitmapDescriptorFactory.fromBitmap(MapActivity.createDrawableFromView(this, markerView)));
            mMap.addMarker(opts);
            i++;
        }
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng( Double.parseDouble(closestStore.getLatitude()), Double.parseDouble(closestStore.getLongitude()) ), GOOGLE_MAP_ZOOM_LEVEL));
    }

    // Convert a view to bitmap
    public static Bitmap createDrawableFromView(Context context, View view)
    {
        // Plain pixel counts passed to measure carry mode UNSPECIFIED, so the view measures to its
        // content size, and the bitmap takes that measured size rather than the screen size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // The first fix starts a location search and stops further updates.
        resetRetryCount();
        searchType = SearchType.locationSearch;
        searchTask = new search().execute(location);
        lm.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

    }

    @Override
    public void onProviderEnabled(String provider)
    {
        // Turning a provider back on restarts the whole locate flow, including the checks for
        // providers and permission.
        searchCurrentLocation();
    }

    @Override
    public void onProviderDisabled(String provider)
    {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInfoWindowClick(Marker marker)
    {
        // Stores are matched by address; if two share an address, the first in the list is chosen.
        String address = marker.getSnippet();
        for(WAGStoreDetails store : stores)
        {
            if(store.getAddress().equals(address))
            {
                WAGCheckoutContext.getInstance().setStoreDetails(store);
                Intent intent = new Intent(this, CheckoutActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Started with a Location for a nearby search, or with no argument for a search by the text in
     * search_loc. onPreExecute moves from the locating dialog to the searching dialog and posts
     * the search timeout.
     */
    private class search extends AsyncTask<Location, Void, Boolean>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            dismissInitDialog();
            showSearchingDialog();
            timeoutHandler.postDelayed(timeoutSearchRunnable, SEARCH_TIMEOUT);
        }

        @Override
        protected Boolean doInBackground(Location... params)
        {
            WAGStoreSearcher searcher = new WAGStoreSearcher();
            searcher.setGATracker(tracker);
            ArrayList<WAGStoreDetails> tmp = new ArrayList<>();
            // Tries the search up to three times and stops at the first non-empty result. The
            // static list is replaced only on success of a search not cancelled, so a failed or
            // cancelled search leaves the previous stores, which the list on screen shows, in place.
            for(int i = 0; i < 3; i++)
            {
                // execute() with no arguments passes an empty varargs array, which selects the
                // keyword search.
                if(params.length == 0) //search by keyword
                {
                    tmp = searcher.findStores(search_loc);
                }
                else
                {
                    tmp = searcher.findStores(params[0]);
                }

                if(!tmp.isEmpty())
                {
                    if(!isCancelled())
                        stores = tmp;
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // After a cancel, such as from the timeout or the dialog, none of the results handling
            // below runs.
            if(!isCancelled())
            {
                timeoutHandler.removeCallbacks(timeoutSearchRunnable);
                dismissSearchingDialog();

                if (!result)
                {
                    resetRetryCount();
                    if (Utils.internetCheckWithErrorToast(getApplicationContext()))
                    {
                        if (searchType.equals(SearchType.locationSearch))
                            Constants.showToast(getApplicationContext(), getString(R.string.no_stores_found_location));

                        else if (searchType.equals(SearchType.textSearch))

                            Constants.showToast(getApplicationContext(), getString(R.string.no_stores_found));
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchTv, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                else
                {
                    // The adapter is rebuilt over the new static list, so row positions match
                    // those used in storeSelected.
                    storeAdapter = new StoreSelectionAdapter(stores, getApplicationContext());
                    storeAdapter.setOnStoreSelectedListener(MapActivity.this);
                    mDataList.setAdapter(storeAdapter);
                    storeAdapter.notifyDataSetChanged();

                    TextView count = (TextView) findViewById(R.id.locationCount);
                    count.setText("Store location: " + stores.size() + " stores found");
                    TextView store_title = (TextView) findViewById(R.id.store_title);
                    store_title.setText(stores.size() + " stores found");

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                    {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        LinearLayout parentPanel = (LinearLayout) findViewById(R.id.layout);
                        parentPanel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    storeAdapter.notifyDataSetChanged();


                    if (mMap != null)
                    {

                            markStoresOnMap();
                    }

                    storeAdapter.notifyDataSetChanged();
                    // Giving the sheet a real peek height, and collapsing it below, shows the
                    // result panel for the first time.
                    mBottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.panel_height));
                    LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
                    // On the first success the map container shrinks by the panel height and the
                    // new height is stored. For example, 1500 px with a 200 px panel gives 1300.
                    // On later searches, when the measured height equals the stored value, that
                    // value is simply set again.
                    if (mapHeight != layout.getHeight())
                    {
                        layout.getLayoutParams().height = layout.getHeight() - getResources().getDimensionPixelSize(R.dimen.panel_height);
                        layout.requestLayout();
                        mapHeight = layout.getHeight() - getResources().getDimensionPixelSize(R.dimen.panel_height);
                    }
                    else
                    {
                        layout.getLayoutParams().height = mapHeight;
                        layout.requestLayout();
                    }
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    storeAdapter.notifyDataSetChanged();

                }
            }
        }


        /**
         * Runs after a cancel instead of onPostExecute; it removes the timeout and closes the
         * dialog so neither is left behind.
         */
        @Override
        protected void onCancelled()
        {
            super.onCancelled();
            timeoutHandler.removeCallbacks(timeoutSearchRunnable);
            dismissSearchingDialog();
        }
    }
}
