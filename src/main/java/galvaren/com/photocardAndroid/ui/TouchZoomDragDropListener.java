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
