/*
 * Lets the user position the chosen photo under a theme overlay and choose a flat or folded card,
 * with a message for folded cards. It then renders the card front and inside into the private
 * "imageDir" directory and opens the map screen. onCreate puts AsyncImagePagerFragment in the
 * content container. The fragment's onCreateView publishes the pager, adapter, touch listener and
 * root view through static fields, which the activity's button handlers and the adapter callback
 * read. The backType and message flags record which panel is showing, and onBackPressed unwinds
 * them in reverse. Rendering runs in AsyncTasks after overlay() has copied the edited photo into
 * Global.
 */
package galvaren.com.photocardAndroid.activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.helpers.ImageUtils;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.ThemeItem;
import galvaren.com.photocardAndroid.ui.CardViewEx;
import galvaren.com.photocardAndroid.ui.DisableableViewPager;
import galvaren.com.photocardAndroid.ui.LimitedEditText;
import galvaren.com.photocardAndroid.ui.TouchZoomDragDropListener;

/**
 * Edit card screen activity.
 */
public class EditCardActivity extends BaseActivity {

    /**
     * Set in the fragment's onCreateView and shared with the activity's handlers, so they hold
     * whatever the most recently created fragment stored.
     */
    public static TouchZoomDragDropListener touchListener;
    public static View mainLayout;
    public static AsyncImagePagerFragment.ImageAdapter myAdapter;
    public static DisableableViewPager pager;
    /**
     * Looked up lazily from mainLayout the first time the message is rendered, then reused.
     */
    private EditText ed;
    /**
     * backType is true while the back type panel replaces the card type panel; message is true
     * while the message layout is shown. onBackPressed checks message first, then backType.
     */
    public boolean backType = false;
    public boolean message = false;
    /**
     * Input for InsideOfCardCreatorTask: a 1x1 blank for flat cards, or the snapshot of the
     * message field for folded cards; it must be assigned before that task is executed.
     */
    private Bitmap textImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_card);
        // The layout inflated here is hidden because the fragment inflates the same layout again
        // into the content container; mainLayout refers to the fragment's copy.
        findViewById(R.id.layout).setVisibility(View.GONE);

        try {
            // commit() is asynchronous, so the fragment's views and the static fields exist only
            // once the transaction has run.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AsyncImagePagerFragment()).commit();

        } catch (OutOfMemoryError o) {
            o.printStackTrace();
            Constants.showToast(getApplicationContext(), getString(R.string.error_failed_saving_image));
            finish();
        } catch (NullPointerException e) {
            e.printStackTrace();
            Constants.showToast(getApplicationContext(), getString(R.string.error_generic_message));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button goes through the same onBackPressed state machine as the hardware
                // back key; the keyboard is hidden first so it does not stay open over the
                // previous panel.
                Utils.hideSoftKeyboard(this);
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // The image loader is a process-wide singleton, so it is initialized with the default
        // configuration only the first time any resume finds it uninitialized.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
    }


    /**
     * Stores the drawing cache of the current image view as the global image bitmap.
     */
    public void overlay() {
        // The drawing cache renders the view as currently drawn, including the zoom and drag
        // applied through the touch listener, so the stored bitmap reflects the user's
        // positioning; createCard reads it from Global.
        ImageView iv = touchListener.getCurrentView();
        iv.invalidate();
        iv.setDrawingCacheQuality(ImageView.DRAWING_CACHE_QUALITY_HIGH);
        iv.buildDrawingCache();
        Bitmap bmap = iv.getDrawingCache();
        Global.getInstance().setImageBitMap(bmap);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Creates the card image and then launches the map screen.
     *
     * @param v The sender view.
     */
    public void buttonNext2ElectricBoogaloo(View v) {
        // overlay() runs first on the UI thread because ImageCreatorTask reads the bitmap it
        // stores. textImage is set before InsideOfCardCreatorTask starts. The map screen is opened
        // right away rather than after the tasks finish.
        overlay();
        new ImageCreatorTask().execute();
        // The blank back is an empty inside image, as the upload sends both images.
        textImage = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new InsideOfCardCreatorTask().execute();
        startNextActivity();
    }

    /**
     * Selects a flat card and animates from the card type options to the back type options.
     *
     * @param v The sender view.
     */
    public void flatCardButton(View v) {
        // Set before the panels swap so a back press reverses this transition instead of leaving
        // the screen.
        backType = true;
        PercentRelativeLayout cardTypeLayout = (PercentRelativeLayout) mainLayout.findViewById(R.id.cardType);
        PercentRelativeLayout backTypeLayout = (PercentRelativeLayout) mainLayout.findViewById(R.id.backType);

        // The card type panel slides out to the right while the back type panel slides in from the
        // left; onBackPressed plays the mirror pair.
        cardTypeLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
        cardTypeLayout.setVisibility(View.GONE);

        backTypeLayout.setVisibility(View.VISIBLE);
        backTypeLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
        Global.getInstance().setCardType(Global.CardType.FLAT);
    }

    /**
     * Selects a folded card, then shows the message screen where the user can enter a message.
     *
     * @param v The sender view.
     */
    public void foldedCardButton(View v) {
        // A folded card skips the back type panel and goes straight to message entry, leaving
        // backType false so back returns to the card type panel.
        Global.getInstance().setCardType(Global.CardType.FOLDED);
        showMessage(v);
    }

    /**
     * Shows the message layout, in which the user can enter a message.
     *
     * @param v The sender view.
     */
    public void showMessage(View v) {
        message = true;
        getSupportActionBar().setTitle(R.string.title_enter_message);
        // The instanceof check also covers a null lookup; hideCard hides the card and opens the
        // keyboard for the message field.
        Fragment fragment = (getSupportFragmentManager().findFragmentById(android.R.id.content));
        if (fragment instanceof AsyncImagePagerFragment) {
            ((AsyncImagePagerFragment) fragment).hideCard();
        }
        mainLayout.findViewById(R.id.messageLayout).setVisibility(View.VISIBLE);
        mainLayout.findViewById(R.id.cardType).setVisibility(View.GONE);
        mainLayout.findViewById(R.id.backType).setVisibility(View.GONE);

        FloatingActionButton fb = (FloatingActionButton) mainLayout.findViewById(R.id.fabBtn);
        // The open animation plays only when the button was not already visible, so repeated calls
        // do not replay it.
        if (fb.getVisibility() != View.VISIBLE) {
            Animation fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            fb.startAnimation(fab_open);
        }
        fb.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the card image and saves it locally.
     */
    public void createCard() {
        boolean landscapeMode = false;
        try {
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // getDir returns the private "imageDir" directory, creating it if needed;
            // InsideOfCardCreatorTask writes into the same directory.
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

            if (Global.getInstance().getSelectedThemeItem().getOrientation() == ThemeItem.LANDSCAPE) {
                landscapeMode = true;
            }

            // The canvas is 2850x1950 on white. The base drawable is scaled over all of it, then
            // the photo and theme fill a 1350x1950 slot at x=1500, covering x 1500 to 2850, so the
            // left 1500 px keep the base image.
            Bitmap b = Bitmap.createBitmap(2850, 1950, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.drawColor(Color.WHITE);

            Bitmap d = Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(EditCardActivity.this, landscapeMode ? R.drawable.landscape_base : R.drawable.base)).getBitmap(), 2850, 1950, false);
            canvas.drawBitmap(d, 0, 0, null);
            // A landscape photo is rotated by -90 degrees so it fits the portrait 1350x1950 slot;
            // scaling is done without filtering.
            d = Bitmap.createScaledBitmap(Bitmap.createBitmap(landscapeMode ?
                            ImageUtils.rotate(Global.getInstance().getImageBitMap(), -90) : Global.getInstance().getImageBitMap())
                    , 1350, 1950, false);
            canvas.drawBitmap(d, 1500, 0, null);
            // A theme drawable id of 0 means no overlay; otherwise the theme is scaled and rotated
            // like the photo and drawn over the same slot.
            if (Global.getInstance().getSelectedThemeItem().getDrawable() != 0) {
                d = Bitmap.createScaledBitmap(landscapeMode ? ImageUtils.rotate(((BitmapDrawable) ContextCompat.getDrawable(EditCardActivity.this, Global.getInstance().getSelectedThemeItem().getDrawable())).getBitmap(), -90)
                                : ((BitmapDrawable) ContextCompat.getDrawable(EditCardActivity.this, Global.getInstance().getSelectedThemeItem().getDrawable())).getBitmap()
                        , 1350, 1950, false);
                canvas.drawBitmap(d, 1500, 0, null);
            }
            Global.getInstance().setThemeName(Global.getInstance().getSelectedThemeItem().getName());
            // The preview is cut from the same 1350x1950 region at x=1500, so it shows the photo
            // with its theme but not the base.
            Global.getInstance().setCardPreview(Bitmap.createBitmap(b, 1500, 0, 1350, 1950));
            ImageUtils.saveBitmapToJPEG(b, directory, Constants.getImageFullName());
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
            Constants.showToast(getApplicationContext(), getString(R.string.error_failed_saving_image));
            startActivity(new Intent(this, ImageSelectionActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            Constants.showToast(getApplicationContext(), getString(R.string.error_failed_saving_image));
            startActivity(new Intent(this, ImageSelectionActivity.class));
        } finally {
            // Runs on success and failure alike, dropping the global reference to the edited photo
            // before hinting the collector.
            Global.getInstance().setImageBitMap(null);
            System.gc();
        }
    }

    @Override
    public void onBackPressed() {
        // From the message screen, back restores the card and whichever panel was showing before:
        // the back type panel if backType is set, else the card type panel.
        if (message) {
            getSupportActionBar().setTitle(R.string.title_edit_card);
            mainLayout.findViewById(R.id.messageLayout).setVisibility(View.GONE);
            mainLayout.findViewById(R.id.card).setVisibility(View.VISIBLE);
            if (backType) {
                mainLayout.findViewById(R.id.backType).setVisibility(View.VISIBLE);
            } else {
                mainLayout.findViewById(R.id.cardType).setVisibility(View.VISIBLE);
            }
            message = false;
        } else if (backType) {
            PercentRelativeLayout cardTypeLayout = (PercentRelativeLayout) mainLayout.findViewById(R.id.cardType);
            PercentRelativeLayout backTypeLayout = (PercentRelativeLayout) mainLayout.findViewById(R.id.backType);
            backTypeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
            backTypeLayout.setVisibility(View.GONE);
            cardTypeLayout.setVisibility(View.VISIBLE);
            cardTypeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
            backType = false;

        } else {

            // Only when neither panel state is active does back leave the activity.
            super.onBackPressed();

        }
    }

    public void createInsideOfCardAndFinish(View v) {
        // The first tap, while no message is shown, marks the card folded and opens message entry;
        // a tap while the message is shown renders both images.
        if (!message) {
            Global.getInstance().setCardType(Global.CardType.FOLDED);
            showMessage(v);
        } else {
            // Same ordering as the flat path: the photo is captured before ImageCreatorTask reads
            // it.
            overlay();
            new ImageCreatorTask().execute();
            if (ed == null) {
                ed = (LimitedEditText) mainLayout.findViewById(R.id.etEnterMessage);
            }
            ed.setText(ed.getText().toString());
            ed.setDrawingCacheEnabled(true);
            ed.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            ed.buildDrawingCache(true);
            ed.setCursorVisible(false);

            // Landscape messages are rotated by -90 degrees, matching the rotation that createCard
            // applies to a landscape photo.
            if (Global.getInstance().getSelectedThemeItem().getOrientation() == ThemeItem.PORTRAIT) {
                textImage = Bitmap.createBitmap(ed.getDrawingCache());
            } else {
                textImage = ImageUtils.rotate(ed.getDrawingCache(), -90);
            }

            ed.setCursorVisible(true);
            // Caching is turned off only after textImage holds its own bitmap built from the
            // cache.
            ed.setDrawingCacheEnabled(false);

            // Keyboard hiding comes after the next activity has been started.
            new InsideOfCardCreatorTask().execute();
            startNextActivity();
            Utils.hideSoftKeyboard(this);
        }
    }

    @Override
    protected String getScreenName() {
        // Name reported through BaseActivity's getScreenName hook.
        return "Edit Card Screen";
    }

    /**
     * Fragment holding the card editing layout and the image pager.
     */
    public static class AsyncImagePagerFragment extends Fragment {
        /**
         * Cached in onCreateView for hideCard, which the activity calls through the fragment
         * manager.
         */
        private CardViewEx cardViewEx;
        private LimitedEditText limitedEditText;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        /**
         * Creates the pager adapter and attaches it to the pager.
         */
        private void makeCyclicPager() {
            // Writes the static myAdapter, so the pager must already be assigned; onCreateView
            // does that first.
            myAdapter = new ImageAdapter();
            pager.setAdapter(myAdapter);
        }


        /**
         * Hides the card and shows the soft keyboard for the message field.
         */
        private void hideCard() {
            cardViewEx.setVisibility(View.GONE);
            // The field takes focus first so the input method has a view to attach to when
            // showSoftInput asks it to open.
            limitedEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(limitedEditText, 0);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            final View rootView = inflater.inflate(R.layout.activity_edit_card, container, false);

            // Assigned before makeCyclicPager, which attaches the adapter to this pager.
            pager = (DisableableViewPager) rootView.findViewById(R.id.pager);

            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // The fragment's toolbar becomes the activity's action bar, so title changes in
            // showMessage and onBackPressed land on it.
            activity.setSupportActionBar(toolbar);
            assert activity.getSupportActionBar() != null;
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            makeCyclicPager();
            // The adapter's instantiateItem puts this static listener on the photo view, so it
            // must be set before the pager creates its page.
            touchListener = new TouchZoomDragDropListener((ImageView) rootView.findViewById(R.id.selectedTheme), rootView);

            pager.setPagingEnabled(!pager.isPagingEnabled());
            touchListener.refresh();
            myAdapter.notifyDataSetChanged();
            touchListener.setEnabled(true);

            // Landscape themes override the card's layout params: it fills its parent with 24dp
            // side margins and a 56dp bottom margin, plus a different size ratio.
            cardViewEx = (CardViewEx) rootView.findViewById(R.id.card);


            if (Global.getInstance().getSelectedThemeItem().getOrientation() == ThemeItem.LANDSCAPE) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                int horizontalMargin = Utils.getPxFormDp(getContext(), 24);
                int verticalMargin = Utils.getPxFormDp(getContext(), 56);
                lp.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin);
                cardViewEx.setLayoutParams(lp);
                cardViewEx.setSizeRatio(0.7099);
            }

            // Card type buttons stay disabled until the image has loaded
            rootView.findViewById(R.id.flat).setBackgroundResource(R.drawable.btn_flat_card_selected);
            rootView.findViewById(R.id.folded).setBackgroundResource(R.drawable.btn_folded_card_selected);
            rootView.findViewById(R.id.flat).setEnabled(false);
            rootView.findViewById(R.id.folded).setEnabled(false);

            limitedEditText = (LimitedEditText) rootView.findViewById(R.id.etEnterMessage);

            // Touching the message field hides the card; returning false leaves the event to the
            // EditText, so focus and cursor placement still happen.
            rootView.findViewById(R.id.etEnterMessage).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    rootView.findViewById(R.id.card).setVisibility(View.GONE);
                    return false;
                }
            });

            // Published last; the activity's handlers and the adapter's load callback find their
            // views through this root.
            mainLayout = rootView;


            return rootView;
        }

        /**
         * Pager adapter showing the selected image with the selected theme.
         */
        private class ImageAdapter extends PagerAdapter {
            /**
             * true until the first successful load. That load hands the view to the touch
             * listener; later loads apply the listener's current matrix so the user's zoom and
             * drag carry over.
             */
            private Boolean first = true;
            private LayoutInflater inflater;
            private final Context context;

            ImageAdapter() {
                inflater = LayoutInflater.from(getActivity());
                // Picasso and the error toast use the application context.
                context = getActivity().getApplicationContext();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // The pager has a single page showing the selected photo.
                return 1;
            }

            @Override
            public Object instantiateItem(final ViewGroup view, final int position) {
                // Inflated without attaching, because the view is added to the container
                // explicitly at index 0 below.
                final View imageLayout = inflater.inflate(R.layout.fragment_edit_card, view, false);
                assert imageLayout != null;
                ImageView themeView = ((ImageView) imageLayout.findViewById(R.id.selectedThemeTheme));

                // A drawable id of 0 means no theme overlay, so nothing is loaded over the photo.
                if (Global.getInstance().getSelectedThemeItem().getDrawable() != 0)
                    Picasso.with(context).load(Global.getInstance().getSelectedThemeItem().getDrawable()).fit().centerCrop().into(themeView);

                final Image img = Global.getInstance().getSelectedImage();
                final ImageView imageView = ((ImageView) imageLayout.findViewById(R.id.selectedTheme));

                imageView.setClickable(true);
                // Only the photo view gets the touch listener; the theme view above it just
                // displays the overlay.
                imageView.setOnTouchListener(touchListener);

                // On success the progress indicator is hidden and the card type buttons get their
                // unselected look and are enabled, undoing the disabled state set in onCreateView.
                Callback callback = new Callback() {
                    @Override
                    public void onSuccess() {
                        if (first) {
                            touchListener.setCurrentView(imageView);
                            first = false;
                        } else {
                            imageView.setImageMatrix(touchListener.getMatrix());
                        }

                        mainLayout.findViewById(R.id.progress).setVisibility(View.GONE);

                        mainLayout.findViewById(R.id.flat).setBackgroundResource(R.drawable.btn_flat_card_unselected);
                        mainLayout.findViewById(R.id.folded).setBackgroundResource(R.drawable.btn_folded_card_unselected);
                        mainLayout.findViewById(R.id.folded).setEnabled(true);
                        mainLayout.findViewById(R.id.flat).setEnabled(true);

                    }

                    @Override
                    public void onError() {
                        // On failure only a toast is shown, so the card type buttons stay
                        // disabled.
                        Constants.showToast(context, getString(R.string.card_image_load_error_text));
                    }
                };

                // Local images load from a file path, Facebook and Instagram ones from the path as
                // a URL string; any other type loads nothing and leaves the buttons disabled.
                switch (img.getImageType()) {
                    case LOCAL: {
                        Picasso.with(context).load(new File(img.getPath())).fit().centerCrop().into(imageView, callback);
                    }
                    break;
                    case FACEBOOK:
                    case INSTAGRAM: {
                        Picasso.with(context).load(img.getPath()).fit().centerCrop().into(imageView, callback);
                    }
                    break;
                }

                view.addView(imageLayout, 0);
                return imageLayout;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key returned by instantiateItem.
                return view.equals(object);
            }

        }
    }

    private void startNextActivity() {
        // The map screen opens only when the internet check returns true; the card tasks already
        // started keep running either way.
        if (Utils.internetCheckWithErrorToast(getApplicationContext())) {
            startActivity(new Intent(this, MapActivity.class));
        }
    }

    /**
     * Creates the card image on an async thread.
     */
    private class ImageCreatorTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs createCard off the UI thread; its error handling lives inside createCard.
            createCard();
            return null;
        }
    }

    /**
     * Creates the inside of the card from the message text image, on an async thread.
     */
    private class InsideOfCardCreatorTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Reads textImage when the task runs, so callers assign it before execute(); the
                // inside image goes into the same private directory as the card front.
                ImageUtils.createInsideOfCard(textImage, new ContextWrapper(getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE));
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                // An out-of-memory failure shows the generic error and closes the activity.
                Constants.showToast(getApplicationContext(), getString(R.string.error_generic_message));
                finish();
            } finally {
                System.gc();
            }
            return null;
        }

    }

}
