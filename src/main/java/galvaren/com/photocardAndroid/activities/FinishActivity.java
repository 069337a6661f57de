/*
 * Shows the order confirmation screen after a checkout, with the order number taken from the
 * launching intent. Only on first creation (no saved state) does it send purchase analytics
 * through GASender, the Facebook app events logger and Firebase, then show a rating prompt or a
 * cross-sell ad, then clear the per-order state in the WAGCheckoutContext and Global singletons
 * and delete the saved images. The rating choice, last rated version, cross-sell rotation and
 * purchase count are kept through TouchZoomDragDropListener.UserDataStorage, so they carry over
 * from one order to the next. Leaving by the Exit button or Back restarts MyActivity in a fresh
 * task.
 */
package galvaren.com.photocardAndroid.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.math.BigDecimal;
import java.util.Currency;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.application.GASender;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import galvaren.com.photocardAndroid.models.CouponBean;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.ui.TouchZoomDragDropListener;

/**
 * The tracker and firebaseAnalytics fields used below are not declared here and come from
 * BaseActivity.
 */
public class FinishActivity extends BaseActivity {

    private static final String GA_SCREEN_NAME = "Finish Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        TextView bottomTextView = (TextView) findViewById(R.id.order_number_tv);
        // If the extra is missing, orderNumberStr is null and the formatted text shows the word
        // "null" in place of the number.
        String orderNumberStr = getIntent().getStringExtra(UploadActivity.EXTRA_ORDER_NUMBER);
        String orderNumberText = getString(R.string.text_order_number, orderNumberStr);
        bottomTextView.setText(orderNumberText);

        // Analytics must run before cleanup(), because cleanup removes the coupon and resets the
        // Global singleton that sendGAandFB() reads for the coupon and theme. A screen recreated
        // with a saved state, e.g. after a rotation, has done all three already.
        if (savedInstanceState == null) {
            sendGAandFB();
            showRaterNCrossSell();

            // cleaning up all temporary data
            cleanup();
        }

        Button exit = (Button) findViewById(R.id.btnExit);
        // This runs on every creation, recreated ones included, because the tint is view state
        // that the block above does not restore.
        ViewCompat.setBackgroundTintList(exit, ColorStateList.valueOf(0xFFDC002A));
    }

    private void showRaterNCrossSell(){
        // The purchase count below is raised whether showRater shows the rating dialog or goes
        // straight to the cross-sell ad.
        showRater();
        // The purchase count goes up once per order, when this screen is first created.
        TouchZoomDragDropListener.UserDataStorage.increasePurchaseCount(getApplicationContext());
    }

    /**
     * Picks one of three ads from a stored counter taken modulo 3, then raises the counter, so
     * successive calls cycle 0, 1, 2, 0. For example, a stored count of 4 gives 4 % 3 = 1, so the
     * second ad is shown and the count becomes 5. It always returns true, and the callers shown
     * ignore the result.
     */
    private Boolean showCrossSell () {
        // rotates through the three cross-sell ads
        int state = TouchZoomDragDropListener.UserDataStorage.getCrossSellCount(getApplicationContext()) % 3;
        // The parent is null because the AlertDialog supplies the container for the view.
        View view =   getLayoutInflater().inflate(R.layout.dialog_cross_sell_ad, null);
        final ImageView crossSellADImage  =(ImageView)view.findViewById(R.id.imageView_crossSell);
        final ImageView googlePlayBadge=(ImageView)view.findViewById(R.id.google_play_badge_iv);
        final AlertDialog crossSellDialog = new AlertDialog.Builder(this).setView(view).create();
        ImageButton btnClose = (ImageButton) view.findViewById(R.id.btn_cross_sell_close);

        // The close button only dismisses the dialog and leaves the counter as it is, since the
        // counter was already raised when the dialog was shown.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (crossSellDialog.isShowing())
                    crossSellDialog.dismiss();
            }
        });
        // Each case sets the ad image and makes the store badge close the dialog and open the
        // store page for a package name read from string resources. A negative stored count would
        // give a negative remainder in Java, so no case would match and no dialog would appear,
        // but the counter would still be raised.
        switch(state){
            case 0:
                crossSellADImage.setImageResource(R.drawable.cross_sell_printicular);
                googlePlayBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (crossSellDialog.isShowing())
                            crossSellDialog.dismiss();
                        launchMarket(getString(R.string.cross_sell_printicular_pakage_name));
                    }
                });
                crossSellDialog.show();
                break;
            case 1:
                crossSellADImage.setImageResource(R.drawable.cross_sell_canvasprint);
                googlePlayBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (crossSellDialog.isShowing())
                            crossSellDialog.dismiss();
                        launchMarket(getString(R.string.cross_sell_canvas_print_pakage_name));
                    }
                });
                crossSellDialog.show();
                break;
            case 2:
                crossSellADImage.setImageResource(R.drawable.cross_sell_posterprint);
                googlePlayBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (crossSellDialog.isShowing())
                            crossSellDialog.dismiss();
                        launchMarket(getString(R.string.cross_sell_poster_print_pakage_name));
                    }
                });
                crossSellDialog.show();
                break;
        }
        // The counter is raised after the dialog is shown, so the next order gets the next ad in
        // the rotation.
        TouchZoomDragDropListener.UserDataStorage.increaseCrossSellCount(getApplicationContext());
        return true;
    }
    /**
     * When the installed versionName differs from the last rated one, the "used before" flag is
     * cleared so that each new version asks again. For example, last rated "1.2" and current "1.3"
     * shows the rating dialog. When the flag is already set, it shows the cross-sell ad and
     * returns false. Otherwise the rate, not-yet and cancel paths all store the flag and version
     * and then show the cross-sell ad, so the ad always follows the prompt.
     */
    private Boolean showRater () {

        // This is final because the dialog listeners below capture it.
        final String currentVersion = getVersion();
        String lastRatedVersion = TouchZoomDragDropListener.UserDataStorage.getLastRatedVersion(getApplicationContext());
        if(!currentVersion.equals(lastRatedVersion))
            TouchZoomDragDropListener.UserDataStorage.setHasUsedBefore(
                    getApplicationContext(),
                    false);
        if(TouchZoomDragDropListener.UserDataStorage.getHasUsedBefore(getApplicationContext())){
            showCrossSell();
            return false;
        }
        else {
            AlertDialog.Builder ratingDialogBuilder = new AlertDialog.Builder(FinishActivity.this);

            ratingDialogBuilder.setTitle(getString(R.string.send_feedback));
            ratingDialogBuilder.setMessage(getString(R.string.rate_app));
            // A cancelable dialog can be closed by Back or an outside tap, and that path runs the
            // OnCancelListener below rather than either button.
            ratingDialogBuilder.setCancelable(true);

            ratingDialogBuilder.setPositiveButton(getString(R.string.rate_5stars),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            TouchZoomDragDropListener.UserDataStorage.setHasUsedBefore(
                                    getApplicationContext(),
                                    true);
                            TouchZoomDragDropListener.UserDataStorage.setLastRatedVersion(
                                    getApplicationContext(),
                                    currentVersion);
                            // This opens this app's own store listing. The cross-sell dialog is
                            // then shown on this screen, behind the store activity.
                            launchMarket(getPackageName());
                            showCrossSell();
                        }
                    });

            ratingDialogBuilder.setNegativeButton(getString(R.string.rate_noty),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            TouchZoomDragDropListener.UserDataStorage.setHasUsedBefore(
                                    getApplicationContext(),
                                    true);

                            TouchZoomDragDropListener.UserDataStorage.setLastRatedVersion(
                                    getApplicationContext(),
                                    currentVersion);
                            showCrossSell();
                        }
                    });

            ratingDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    TouchZoomDragDropListener.UserDataStorage.setHasUsedBefore(
                            getApplicationContext(),
                            true);
                    TouchZoomDragDropListener.UserDataStorage.setLastRatedVersion(
                            getApplicationContext(),
                            currentVersion);
                showCrossSell();

                }
            });
            ratingDialogBuilder.show();
            return true;
        }
    }

    /**
     * Returns this package's versionName. On any exception it prints the stack trace and returns
     * the empty string.
     */
    private String getVersion (){

        String version = "";

        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            version =  info.versionName;

        }
        catch (Exception e){
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Reads the quantity and the discounted price from WAGCheckoutContext and sends events in a
     * fixed order: Facebook purchase, checkout complete, photos uploaded, transaction, theme
     * chosen, coupon (only when present), then Firebase. A single try wraps them all, so an
     * exception in one step, such as a missing selected theme item, skips every later event,
     * though earlier ones are already sent.
     */
    private void sendGAandFB() {
        WAGCheckoutContext checkoutContext = WAGCheckoutContext.getInstance();
        int productQuantity = checkoutContext.getQuantityOfProduct();
        // These fixed values are sent to GASender as the transaction id and store, with tax and
        // shipping reported as zero in USD.
        final String TRANSACTION_ID = "walgreens_transaction";
        final String STORE_NAME = "Walgreens";
        final double PRODUCT_TAX = 0;
        final double PRODUCT_SHIPPING = 0;
        final String transactionCurrencyStr = "USD";

        try {
            sendPurchaseFB();

            GASender.sendWAGCheckoutComplete(tracker, productQuantity);

            GASender.sendWAGPhotosUploaded(tracker, 2);

            GASender.sendTransaction(tracker, firebaseAnalytics, TRANSACTION_ID, STORE_NAME, checkoutContext.getPriceAfterDiscount(), PRODUCT_TAX,
                    PRODUCT_SHIPPING, transactionCurrencyStr);

            String chosenThemeCategoryName = getString(Global.getInstance()
                    .getSelectedThemeItem().getOccasionType().getTitleResourceId());

            // The label is built as the upper-cased category plus "_THEME " plus the upper-cased
            // theme name. For example, category "Birthday" and theme "Balloons" give
            // "BIRTHDAY_THEME BALLOONS".
            String chosenThemeOneProductAndName = chosenThemeCategoryName.toUpperCase() + "_THEME " + Global.getInstance().getThemeName().toUpperCase();
            GASender.sendThemeChosen(tracker, chosenThemeCategoryName, productQuantity, chosenThemeOneProductAndName);

            if (checkoutContext.hasCoupon()) {
                GASender.sendWAGCouponUsed(tracker, checkoutContext.getCoupon().getCode(), checkoutContext.getCoupon().getCurrentDiscount());
            }

            logFirebasePurchaseEvent(checkoutContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BigDecimal.valueOf(double) uses the double's shortest string form, so 12.99 is logged as
     * 12.99 rather than its full binary expansion.
     */
    private void sendPurchaseFB() {

        Bundle fbParameters = new Bundle();
        fbParameters.putString("fb_description", getString(R.string.facebook_transaction_desc));

        AppEventsLogger logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logPurchase(BigDecimal.valueOf(WAGCheckoutContext.getInstance().getPriceAfterDiscount()),
                Currency.getInstance("USD"), fbParameters);
    }

    /**
     * Unlike the GASender transaction, this event uses the real order number from the intent as
     * transaction_id. The coupon is an empty string when none is set. An exception here, for
     * example from missing store details, is caught by the try in sendGAandFB.
     */
    private void logFirebasePurchaseEvent(WAGCheckoutContext checkoutContext) {
        Bundle bundle = new Bundle();

        bundle.putString("currency", "USD");
        bundle.putDouble("value", checkoutContext.getPriceAfterDiscount());
        bundle.putString("transaction_id", getIntent().getStringExtra(UploadActivity.EXTRA_ORDER_NUMBER));
        bundle.putDouble("tax", 0);
        bundle.putDouble("shipping", 0);

        CouponBean couponBean = checkoutContext.getCoupon();
        String couponCode = "";
        if (couponBean != null) {
            couponCode = couponBean.getCode();
        }
        bundle.putString("coupon", couponCode);
        bundle.putString("location", checkoutContext.getStoreDetails().getAddress());

        firebaseAnalytics.logEvent("ecommerce_purchase", bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void launchMarket(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(FinishActivity.this, getString(R.string.no_market_app), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This must run after the analytics, because it clears the coupon and the Global state they
     * read. The quantity goes back to 1 as the starting value for the next order.
     */
    private void cleanup() {
        // Fresh image names for the next order
        Constants.generateRandomImageNames();

        // Coupon and quantity are reset once the order is complete
        WAGCheckoutContext.getInstance().removeCoupon();
        WAGCheckoutContext.getInstance().setQuantityOfProduct(1);
        Global.getInstance().resetSingleton();

        // Delete the saved images in the background
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The application context keeps the background task independent of this activity,
                // which may finish before the deletion does. getDir creates the folder if it does
                // not exist, so the delete call always gets a directory.
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File imagesDir = cw.getDir("imageDir", Context.MODE_PRIVATE);
                Utils.deleteFilesInFolder(imagesDir);
                return null;
            }
        };
        // execute returns at once, and nothing here waits for the files to be deleted.
        asyncTask.execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The Back key and the Exit button both end in completeOrder, so either way the user lands
        // on a fresh start screen.
        completeOrder();
    }

    @Override
    protected String getScreenName() {
        return GA_SCREEN_NAME;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    /**
     * It takes a View so that it can serve as an android:onClick handler.
     */
    public void btnExit(View view) {
        completeOrder();
    }

    /**
     * Returns to the start screen in a new task, clearing the back stack.
     */
    private void completeOrder() {
        Intent intent = new Intent(this, MyActivity.class);
        // Clearing the whole task means Back from the start screen cannot return to the finished
        // order's screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
