/*
 * A LinearLayout with its divider drawable cleared that paints a light-gray band 3 pixels tall
 * across its full width, after its children, so the band covers the top edge of any child. The
 * width is cached in onSizeChanged for use in dispatchDraw.
 */
package com.vivo.space.core.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;


public class TabContainerLayout extends LinearLayout {
    private final Paint paint;
    private int width;
    public TabContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes any divider drawable that a theme or XML could supply.
        setDividerDrawable(null);

        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.color_f2f2f2));
    }


    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // The 3f is in raw pixels, not dp, so the band's on-screen thickness varies with screen
        // density.
        canvas.drawRect(0, 0, width, 3f, paint);
    }
}
