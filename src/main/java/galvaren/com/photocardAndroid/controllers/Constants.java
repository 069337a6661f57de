/*
 * Gathers app-wide settings and small helpers, including build switches, image size bounds, the
 * request timeout and retry limit, and identifiers. It also holds the Walgreens endpoint builders,
 * the S3 bucket choice, two colour palettes, and toast and log helpers. A static block fills the
 * generated image names and both palettes when the class is first loaded, so the getters work at
 * once. Endpoint getters build their address on each call from a base that a system property can
 * override.
 */
package galvaren.com.photocardAndroid.controllers;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;

public class Constants {

    /**
     * Controls whether printLog writes anything.
     */
    public static final boolean IS_PRODUCTION_DEMO = true;
    public static final boolean IN_PRODUCTION = true;
    public static final boolean PRODUCTION_S3 = true;
    public static final boolean CRASHLYTICS = true;
    public static final String pTAG = "PROGRESS";
    private static final String INSIDE_IMAGE_NAME = "photocard_inside_image.jpg";
    private static final String IMAGE_DEFAULT_NAME = "my_photocard_picture.jpg";
    public static final int MIN_IMAGE_WIDTH = 712;
    public static final int MIN_IMAGE_HEIGHT = 975;
    public static final int MAX_IMAGE_WIDTH = 1425;
    public static final int MAX_IMAGE_HEIGHT = 1950;
    /**
     * 30 * 1000 = 30000 milliseconds.
     */
    public static final int TIMEOUT_MSECS = 30 * 1000;
    public static final int RETRY_UPPERBOUND = 5;
    public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
    public static final int MAX_QUANTITY_5x7 = 20;
    public static final String AFF_ID = "YOUR_AFFILIATE_ID";

    public static final int PHOTO_CARD_5x7_PRODUCT_INDEX = 0;
    public static final String PRODUCT_GROUP_ID = "FLD01";
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Unlike the other switches this one is not final, so code can turn analytics off at runtime.
     * GASender checks it before every gated hit.
     */
    public static boolean PUBLISH_TO_GOOGLE_ANALYTICS = true;
    public static final String PRIVACY_POLICY_URL = "m5.walgreens.com/mweb5/checkout/onlineprivacyinfo.jsp";
    public static final String TnC_URL = "m5.walgreens.com/mweb5/checkout/termsofuse.jsp";

    private static String INSIDE_IMAGE_FULLNAME;
    private static String IMAGE_FULL_NAME;
    /**
     * Runs parallel to statusColours, so position i in each list holds a colour and its darker
     * shade. There are seven pairs once the static block has run.
     */
    public static ArrayList<Integer> colours = new ArrayList<Integer>();
    public static ArrayList<Integer> statusColours = new ArrayList<Integer>();
    private static final String S3_BUCKET_NAME_STAGING = "photocreate-staging";
    private static final String S3_BUCKET_NAME = "photocreate-production";
    public final static boolean IS_AMAZON_BUILD = false;


    static {
        // Runs once at class load. Each fill method appends, so a later call to setColours or
        // setStatusColours would add seven more entries.
        generateRandomImageNames();
        setColours();
        setStatusColours();
    }

    private Constants() {

    }

    /**
     * Each name is a prefix, the current time in milliseconds and a base name, so time 12345 gives
     * P001_12345_my_photocard_picture.jpg. The two clock reads may differ by a millisecond.
     * Calling this again replaces both names for later getter calls.
     */
    public static void generateRandomImageNames() {
        INSIDE_IMAGE_FULLNAME = "P002_" + System.currentTimeMillis() + "_"
                + INSIDE_IMAGE_NAME;
        IMAGE_FULL_NAME = "P001_" + System.currentTimeMillis() + "_"
                + IMAGE_DEFAULT_NAME;
    }

    public static void setColours(){
        colours.add(0xFFF44336);
        colours.add(0xFFE91E63);
        colours.add(0xFF9C27B0);
        colours.add(0xFF673AB7);
        colours.add(0xFF3F51B5);
        colours.add(0xFF2196F3);
        colours.add(0xFF009688);

    }

    public static void setStatusColours(){
        statusColours.add(0xFFD32F2F);
        statusColours.add(0xFFC2185B);
        statusColours.add(0xFF7B1FA2);
        statusColours.add(0xFF512DA8);
        statusColours.add(0xFF303F9F);
        statusColours.add(0xFF1976D2);
        statusColours.add(0xFF00796B);

    }

    /**
     * Valid positions are 0 to 6 after one fill, and any other position throws
     * IndexOutOfBoundsException. The stored Integer is unboxed to the returned int.
     */
    public static int getColour(int position){
        return colours.get(position);
    }

    public static int getStatusColour(int position){
        return statusColours.get(position);
    }

    /**
     * PRODUCTION_S3 is a true constant, so this yields the production bucket.
     */
    public static String getS3BucketName(){
        return  PRODUCTION_S3 ? S3_BUCKET_NAME : S3_BUCKET_NAME_STAGING ;
    }
    private static final Pair<String, String> S3_CREDENTIALS = new Pair<>("YOUR_ACCESS_KEY_ID", "YOUR_SECRET_ACCESS_KEY");
    private static final Pair<String, String> S3_CREDENTIALS_STAGING = new Pair<>("YOUR_ACCESS_KEY_ID", "YOUR_SECRET_ACCESS_KEY");

    public static Pair<String, String> getS3Credentials(){
        return S3_CREDENTIALS;
    }

    /**
     * The system property photocard.wag.url replaces the Walgreens service address.
     */
    private static String getWAGBaseUrl() {
        // The property is read on every call, so setting it before a request moves all six
        // endpoint getters to the new base. Without it, the Walgreens services host is used.
        return System.getProperty("photocard.wag.url", "https://services.walgreens.com");
    }

    // PROD URL's
    public static String getNativePriceListUrl() {
        return  getWAGBaseUrl() + "/api/photo/pricelist";
    }

    public static String getNativePhotoPriceUrl() {
        return getWAGBaseUrl() + "/api/photo/price";
    }

    public static String getNativeCouponDiscountUrl() {
        return getWAGBaseUrl() + "/api/photo/coupon";
    }

    public static String getNativeStoresUrl() {
        return getWAGBaseUrl() + "/api/photo/storeSearch";
    }

    public static String getNativeStoreDetailUrl() {
        return getWAGBaseUrl() + "/api/photo/details";
    }

    public static String getNativePhotoOrderUrl() {
        return getWAGBaseUrl() + "/api/photo/order";
    }

    public static void showToast(Context context, String string) {
        // Toast creation throws RuntimeException on a thread without a Looper. The exception is
        // caught and printed, so the caller carries on with no message shown.
        try {
            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void showNoInternetToast(Context context) {
        Constants.showToast(context, context.getString(R.string.error_no_internet));
    }

    public static void printLog(String string) {
        // IS_PRODUCTION_DEMO is a true constant, so messages are logged at info level under the
        // PROGRESS tag.
        if (IS_PRODUCTION_DEMO) {
            Log.i(Constants.pTAG, string);
        }
    }

    public static String getImageFullName() {
        return IMAGE_FULL_NAME;
    }

    public static String getInsideImageFullname() {
        return INSIDE_IMAGE_FULLNAME;
    }
}
