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

    public static class UserDataStorage {
        public static UserInfoBean getUserInfo(Context context) {
            return null;
        }

        public static void setUserInfo(Context context, UserInfoBean user) {
        }

        public static void increasePurchaseCount(Context context) {
        }

        public static int getCrossSellCount(Context context) {
            return 0;
        }

        public static void increaseCrossSellCount(Context context) {
        }

        public static String getLastRatedVersion(Context context) {
            return "";
        }

        public static void setLastRatedVersion(Context context, String version) {
        }

        public static boolean getHasUsedBefore(Context context) {
            return false;
        }

        public static void setHasUsedBefore(Context context, boolean used) {
        }
    }
}
