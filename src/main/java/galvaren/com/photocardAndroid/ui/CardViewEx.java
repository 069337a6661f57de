/*
 * A CardView that can lock its size to a ratio. sizeRatio and baseDimension are read from the
 * SizeScaleAttrs XML attributes or set in code. With baseDimension 0 it measures like a plain
 * CardView. With 1 the measured width sets the height, and with 2 the measured height sets the
 * width. In both scaled cases each side is then passed to CardView as EXACTLY.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import galvaren.com.photocardAndroid.R;

public class CardViewEx extends CardView {
    /**
     * Multiplier applied to the base side. Negative values are rejected by both attribute
     * constructors and setSizeRatio, and a ratio of 0 makes the other side 0.
     */
    protected double sizeRatio = 1;
    /**
     * 0 means no scaling, 1 scales from the width, 2 scales from the height.
     */
    protected int baseDimension = 0;

    public CardViewEx(Context context) {
        super(context);
    }

    public CardViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The defaults, a ratio of 1 and base dimension 0, leave measuring unchanged.
        TypedArray attibutes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SizeScaleAttrs, 0, 0);
        // The try/finally returns the TypedArray with recycle even if a read throws, because the
        // array must be handed back after use.
        try {
            sizeRatio = attibutes.getFloat(R.styleable.SizeScaleAttrs_sizeRatio, 1);
            baseDimension = attibutes.getInteger(R.styleable.SizeScaleAttrs_sizeRatioBase, 0); //use getInteger to prevent possible incompatability with xml parsers that parse a reference as an integer
        }finally {
            attibutes.recycle();
        }

        // This check runs after recycling, so a negative XML value makes inflation of this view
        // fail with this exception.
        if(sizeRatio < 0)
            throw new IllegalArgumentException("Size ratio cannot be less then 0");

    }

    public CardViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the same attributes as the two-argument constructor. defStyle goes to CardView
        // only, not to obtainStyledAttributes.
        TypedArray attibutes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SizeScaleAttrs, 0, 0);
        try {
            sizeRatio = attibutes.getFloat(R.styleable.SizeScaleAttrs_sizeRatio, 1);
            baseDimension = attibutes.getInteger(R.styleable.SizeScaleAttrs_sizeRatioBase, 0); //use getInteger to prevent possible incompatability with xml parsers that parse a reference as an integer
        }finally {
            attibutes.recycle();
        }

        if(sizeRatio < 0)
            throw new IllegalArgumentException("Size ratio cannot be less then 0");

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(baseDimension == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if(baseDimension == 1) {
            // Example: a width of 400 with ratio 0.75 gives a height of 300. The cast truncates,
            // so a width of 401 gives 300.75 and then 300. getSize ignores the incoming mode, so
            // any width mode is treated as a fixed size.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int)(width * this.sizeRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if(baseDimension == 2) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Example: a height of 200 with ratio 1.5 gives a width of 300, truncated the same
            // way.
            int width = (int)(height * this.sizeRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

    }

    public double getSizeRatio(){
        return this.sizeRatio;
    }

    public void setSizeRatio(double ratio){
        if(ratio < 0)
            throw new IllegalArgumentException("Size ratio cannot be less then 0");
        this.sizeRatio = ratio;
    }

    public int getBaseDimention(){
        return this.baseDimension;
    }

    public void setBaseDimention(int baseDimention){
        // Unlike setSizeRatio, this value is not checked. It is read on the next onMeasure.
        this.baseDimension = baseDimention;
    }
}
