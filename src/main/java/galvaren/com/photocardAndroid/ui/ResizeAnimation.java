/*
 * Animates a view's height in a straight line from a start value to an end value. On each frame it
 * writes the new height into the view's layout params and asks for a new layout.
 */
package galvaren.com.photocardAndroid.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    protected boolean minimise;
    protected final int startHeight;
    protected float targetHeight;
    protected final View view;

    public ResizeAnimation(View v, int startHeight, int endHeight, boolean minimise){
        view = v;
        this.startHeight = startHeight;

        if (!minimise){
            // Both branches store the difference so that the formulas below trace the same line.
            // For example, start 100 and end 300 give 200, and halfway the height is 200.
            targetHeight = endHeight - startHeight;
        }
        else{
            // For example, start 300 and end 100 give 200, and halfway the height is 300 - 200 *
            // 0.5 = 200.
            targetHeight = startHeight - endHeight;
        }
        this.minimise = minimise;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        int newHeight;
        if (!minimise){
            newHeight = (int) (startHeight + targetHeight * interpolatedTime);
        }
        else{
            newHeight = (int) (startHeight - targetHeight * interpolatedTime);
        }

        // The view must already have layout params; the height only takes effect after the
        // requestLayout call.
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }
    @Override
    public boolean willChangeBounds() {
        // Returning true tells the animation framework that the view's bounds change while this
        // runs.
        return true;
    }

}
