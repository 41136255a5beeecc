/*
 * Draws a 3-pixel strip in color_ffeeeeee across the top edge of a LinearLayout, painted after the
 * children so it lies over them. The strip width is cached from the measured width whenever the
 * size changes.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vivo.space.R;

public class TabContainerLayout extends LinearLayout {
    private final Paint dividerPaint;
    private int lineWidth;

    public TabContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 隐藏默认 divider
        setDividerDrawable(null);
        // The colour is fixed once here; the fill style is set again on every draw.
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.color_ffeeeeee));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        dividerPaint.setStyle(Paint.Style.FILL);
        // The strip spans the cached width and is a fixed 3 pixels tall, not scaled by density.
        canvas.drawRect(0, 0, lineWidth, 3.0f, dividerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Holds 0 until the first size change, so no strip is drawn before layout.
        lineWidth = getMeasuredWidth();
    }
}
