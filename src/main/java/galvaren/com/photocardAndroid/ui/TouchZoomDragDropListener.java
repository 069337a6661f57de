package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import galvaren.com.photocardAndroid.models.UserInfoBean;

/**
 * Touch listener of the card editor's photo (an ImageView with scaleType matrix): one finger drags
 * it, two fingers pinch-zoom it about their midpoint, both through the image's Matrix. It does
 * nothing until enabled.
 */
public class TouchZoomDragDropListener implements View.OnTouchListener {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    /** Finger spacing below which a pinch is not measured. */
    private static final float MIN_SPACING = 10f;

    private ImageView currentView;
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startSpacing;
    private int mode = NONE;
    private boolean enabled = false;

    /**
     * @param theme the photo view, or null while the pager's page does not exist yet; the page
     *              hands its view over with setCurrentView once the photo has loaded
     * @param root  the editor's layout
     */
    public TouchZoomDragDropListener(ImageView theme, View root) {
        currentView = theme;
    }

    /**
     * A gesture starts from the matrix it found: moves add the finger's offset, or scale by the
     * change of the two fingers' spacing. Lifting a finger ends it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                if (startSpacing > MIN_SPACING) {
                    startMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(startMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && spacing(event) > MIN_SPACING) {
                    float scale = spacing(event) / startSpacing;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        ((ImageView) v).setImageMatrix(matrix);
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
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

    /**
     * Starts over: the photo back at its loaded size and place.
     */
    public void refresh() {
        matrix.reset();
        if (currentView != null) {
            currentView.setImageMatrix(matrix);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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
