/*
 * TextView badge whose background is a GradientDrawable built from XML attributes for the fill,
 * corner radius and stroke, with optional pill and square sizing. Every layout pass rebuilds the
 * background. In pill mode the corner radius is first recomputed from the measured height.
 * setBackgroundColor swaps only the fill and rebuilds at once, and with equalSize set the view is
 * measured a second time so that it comes out square.
 */
package com.vivo.space.widget.slidingtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.R;

/**
 * Suppresses the lint check that asks for the AppCompat TextView instead of the plain widget.
 */
@SuppressLint("AppCompatCustomView")
public class SlidingTabMsg extends TextView {
    private Context context;

    private int fillColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean pillShape;
    private boolean equalSize;
    /**
     * One drawable is reused across rebuilds; each updateBackground call changes it in place and
     * wraps it in a new StateListDrawable.
     */
    private GradientDrawable background = new GradientDrawable();

    public SlidingTabMsg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabMsg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Without attributes every field stays at its zero value: fill 0 (transparent), no radius,
        // no stroke, and both flags off.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabMsg);
            fillColor = a.getColor(R.styleable.SlidingTabMsg_slidingMsg__bg_color, Color.TRANSPARENT);
            // Pixel-size reads round the dimensions to whole pixels, which is what the
            // GradientDrawable radius and stroke calls take here.
            cornerRadius = a.getDimensionPixelSize(R.styleable.SlidingTabMsg_slidingMsg__corner_radius, 0);
            strokeWidth = a.getDimensionPixelSize(R.styleable.SlidingTabMsg_slidingMsg__stroke_width, 0);
            strokeColor = a.getColor(R.styleable.SlidingTabMsg_slidingMsg__stroke_color, Color.TRANSPARENT);
            pillShape = a.getBoolean(R.styleable.SlidingTabMsg_slidingMsg__pill, false);
            equalSize = a.getBoolean(R.styleable.SlidingTabMsg_slidingMsg__equalSize, false);
            a.recycle();
        }
    }

    public final void updateBackground() {
        StateListDrawable bgDrawable = new StateListDrawable();
        GradientDrawable defaultDrawable = background;
        defaultDrawable.setColor(fillColor);
        defaultDrawable.setCornerRadius(cornerRadius);
        defaultDrawable.setStroke(strokeWidth, strokeColor);
        // The only state entry matches when the view is not pressed; a StateListDrawable draws
        // nothing when no entry matches the current state.
        bgDrawable.addState(new int[]{-android.R.attr.state_pressed}, defaultDrawable);
        setBackground(bgDrawable);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pillShape) {
            // Half the measured height uses integer division and is then scaled by density; for
            // example, a height of 41 at density 3 gives 20 * 3 + 0.5 = 60.5, which becomes 60.
            cornerRadius = (int) (getMeasuredHeight() / 2 * context.getResources().getDisplayMetrics().density + 0.5F);
            updateBackground();
        } else {
            // Without the pill flag the radius read from XML is kept as it is.
            updateBackground();
        }
    }

    @Override
    protected final void onMeasure(int widthSpec, int heightSpec) {
        // Measures with the given specs first, then both sides are forced to the larger one,
        // e.g. 30x20 becomes 30x30 exactly.
        if (equalSize) {
            super.onMeasure(widthSpec, heightSpec);
            int maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
            int squareSpec = View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.EXACTLY);
            super.onMeasure(squareSpec, squareSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    public final void setBackgroundColor(int backgroundColor) {
        // Stores the color in the fill and rebuilds without calling super, so the background stays
        // the state-list drawable and does not become a plain color.
        this.fillColor = backgroundColor;
        updateBackground();
    }
}
