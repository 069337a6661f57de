package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import galvaren.com.photocardAndroid.models.UserInfoBean;

// SKELETON: finished by the card editor issue (listener) and the checkout issue (UserDataStorage).
public class TouchZoomDragDropListener implements View.OnTouchListener {
    private ImageView currentView;
    private final Matrix matrix = new Matrix();

    public TouchZoomDragDropListener(ImageView theme, View root) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public ImageView getCurrentView() {
        return currentView;
    }

    public void setCurrentView(ImageView currentView) {
        this.currentView = currentView;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void refresh() {
    }

    public void setEnabled(boolean enabled) {
    }

    /**
     * What the app keeps about its user between runs, in the app's SharedPreferences: the buyer's
     * details, the purchase and cross-sell counts, the last rated version and whether the app was
     * used before.
     */
    public static class UserDataStorage {
        private static final String PREFS = "user_data";
        private static final String FIRST_NAME = "first_name";
        private static final String LAST_NAME = "last_name";
        private static final String PHONE = "phone";
        private static final String EMAIL = "email";
        private static final String PURCHASE_COUNT = "purchase_count";
        private static final String CROSS_SELL_COUNT = "cross_sell_count";
        private static final String LAST_RATED_VERSION = "last_rated_version";
        private static final String HAS_USED_BEFORE = "has_used_before";

        private static android.content.SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        /**
         * @return the stored details, a missing one as an empty string, or null when none were stored
         */
        public static UserInfoBean getUserInfo(Context context) {
            android.content.SharedPreferences prefs = prefs(context);
            if (!prefs.contains(EMAIL)) {
                return null;
            }
            UserInfoBean user = new UserInfoBean();
            user.setFirstName(prefs.getString(FIRST_NAME, ""));
            user.setLastName(prefs.getString(LAST_NAME, ""));
            user.setPhoneNumber(prefs.getString(PHONE, ""));
            user.setEmail(prefs.getString(EMAIL, ""));
            return user;
        }

        public static void setUserInfo(Context context, UserInfoBean user) {
            prefs(context).edit()
                    .putString(FIRST_NAME, user.getFirstName())
                    .putString(LAST_NAME, user.getLastName())
                    .putString(PHONE, user.getPhoneNumber())
                    .putString(EMAIL, user.getEmail())
                    .apply();
        }

        public static void increasePurchaseCount(Context context) {
            prefs(context).edit().putInt(PURCHASE_COUNT, prefs(context).getInt(PURCHASE_COUNT, 0) + 1).apply();
        }

        public static int getCrossSellCount(Context context) {
            return prefs(context).getInt(CROSS_SELL_COUNT, 0);
        }

        public static void increaseCrossSellCount(Context context) {
            prefs(context).edit().putInt(CROSS_SELL_COUNT, getCrossSellCount(context) + 1).apply();
        }

        public static String getLastRatedVersion(Context context) {
            return prefs(context).getString(LAST_RATED_VERSION, "");
        }

        public static void setLastRatedVersion(Context context, String version) {
            prefs(context).edit().putString(LAST_RATED_VERSION, version).apply();
        }

        public static boolean getHasUsedBefore(Context context) {
            return prefs(context).getBoolean(HAS_USED_BEFORE, false);
        }

        public static void setHasUsedBefore(Context context, boolean used) {
            prefs(context).edit().putBoolean(HAS_USED_BEFORE, used).apply();
        }
    }
}
