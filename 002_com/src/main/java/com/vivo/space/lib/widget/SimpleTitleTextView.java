/*
 * A title text view that paints a filled underline bar along its bottom, behind the text, and caps
 * its width by screen type. The superclass constructor runs first, then initAttrs reads the colour
 * and three maximum widths and calls initPaint, which builds the paint, fills in a default bottom
 * padding, sets a weight and applies the width cap. The underline rectangle is only built in
 * onSizeChanged, and setTitleColor reruns initPaint.
 */
package com.vivo.space.lib.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.vivo.space.lib.R;

import app.screen.ScreenSizeUtil;

/**
 * 带下划线的标题TextView
 *
 */
public class SimpleTitleTextView extends ComCompleteTextView {
    private Paint underlinePaint;
    /**
     * Kept from construction for density and screen-type lookups after the constructor returns.
     */
    private Context context;

    /**
     * 最大宽度
     */
    private int normalMaxWidth;
    private int middleMaxWidth;
    private int largeMaxWidth;

    private RectF underlineRect;

    private int titleColor;

    public SimpleTitleTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet);
    }

    public SimpleTitleTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttrs(context, attributeSet);
    }

    private void initPaint() {
        underlinePaint = new Paint();
        underlinePaint.setStyle(Paint.Style.FILL);
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStrokeWidth(1);
        underlinePaint.setColor(titleColor);

        // About 2.7 dp rounded to pixels: at density 3, 8.1 plus 0.5 truncates to 8 px. It is used
        // only when no bottom padding was set, so later calls keep the current padding.
        int bottom = (int) (2.7f * context.getResources().getDisplayMetrics().density + 0.5f);
        int pb = getPaddingBottom();
        if (pb == 0) {
            pb = bottom;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), pb);
        // Reapplied on each initPaint, so setTitleColor also resets the weight.
        setTextWeight75();
        updateMaxWidth();
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.SimpleTitleTextView);
        if (ta != null) {
            titleColor = ta.getColor(R.styleable.SimpleTitleTextView_vivoSimpleTitleTextViewColor, context.getResources().getColor(R.color.color_f0f0f0));
            // Read as plain integers, so XML values count as pixels, while the defaults are
            // dimension resources already in pixels.
            normalMaxWidth = ta.getInteger(R.styleable.SimpleTitleTextView_vivoSimpleTitleNormalMaxWidth, getResources().getDimensionPixelOffset(R.dimen.dp247));
            middleMaxWidth = ta.getInteger(R.styleable.SimpleTitleTextView_vivoSimpleTitleMiddleMaxWidth, getResources().getDimensionPixelOffset(R.dimen.dp320));
            largeMaxWidth = ta.getInteger(R.styleable.SimpleTitleTextView_vivoSimpleTitleLargeMaxWidth, getResources().getDimensionPixelOffset(R.dimen.dp380));

            ta.recycle();
        }

        initPaint();
    }

    private void updateMaxWidth() {
        int type = 1;
        if (!isInEditMode()) {
            type = ScreenSizeUtil.getScreenType(context);
        }
        // Edit mode skips the screen lookup and uses type 1; 1 picks the normal width, 2 the
        // middle width, and any other value the large width.
        if (type == 1) {
            setMaxWidth(normalMaxWidth);
        } else if (type == 2) {
            setMaxWidth(middleMaxWidth);
        } else {
            setMaxWidth(largeMaxWidth);
        }
    }

    public final void setNormalMaxWidth(int i) {
        normalMaxWidth = i;
        updateMaxWidth();
    }

    /**
     * Sets the title's start and end margins (px) inside its parent.
     */
    public final void setTitleMargin(int margin) {
        // Does nothing when the layout params carry no margins.
        if (getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.setMarginStart(margin);
            lp.setMarginEnd(margin);
            setLayoutParams(lp);
        }
    }

    public final void setTitleColor(int i) {
        titleColor = i;
        initPaint();
        invalidate();
    }

    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateMaxWidth();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // The underline goes first, then the superclass draws the helper's corners and the text
        // over it.
        canvas.drawRect(underlineRect, underlinePaint);
        super.onDraw(canvas);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar spans from the left padding to the full width over the bottom 7 dp: density 3
        // and a height of 100 give 21 px, so it covers 79 to 100.
        int bottom = (int) (7.0f * context.getResources().getDisplayMetrics().density + 0.5f);

        underlineRect = new RectF(getPaddingLeft(), getMeasuredHeight() - bottom, getMeasuredWidth(), getMeasuredHeight());
    }
}
