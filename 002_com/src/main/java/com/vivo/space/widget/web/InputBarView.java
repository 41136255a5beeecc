/*
 * Draws the input bar's decoration: a one-pixel line along the bottom edge, taken from a
 * background drawable, and in panel mode an arrow bitmap centered under the toggle view. setMode
 * switches the mode and redraws; InputAreaView calls it whenever the shown panel changes.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.space.R;
import com.vivo.space.lib.utils.BitmapUtils;

public class InputBarView extends RelativeLayout {
    public static final int MODE_KEYBOARD = 0;
    public static final int MODE_PANEL = 1;

    private int mode = MODE_KEYBOARD;
    private View anchorView;
    private Drawable backgroundDrawable =
            getResources().getDrawable(R.drawable.bg_space_lib_input_bar);
    private Bitmap cachedBackground;
    private Paint paint;
    private Bitmap indicatorBitmap;

    public InputBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputBarView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Needed because ViewGroups skip onDraw by default.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(
                context.getResources().getDimension(R.dimen.space_lib_textsize_text_large));
        indicatorBitmap = BitmapFactory.decodeResource(
                getResources(), R.drawable.bg_space_lib_input_arrow);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        anchorView = findViewById(R.id.space_lib_input_toggle);
    }


    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredHeight = getMeasuredHeight();
        // Nothing is drawn before a measured height exists.
        if (measuredHeight <= 0) {
            return;
        }
        // The background is rendered into a bitmap of the measured width (rebuilt when the width
        // changes) and a height of 1. It is drawn along the bottom row as a one-pixel line.
        if (cachedBackground == null || cachedBackground.getWidth() != getMeasuredWidth()) {
            cachedBackground = BitmapUtils.drawableToBitmap(backgroundDrawable,
                    getMeasuredWidth(), 1);

        }
        if (cachedBackground != null) {
            canvas.drawBitmap(cachedBackground, 0,
                    measuredHeight - cachedBackground.getHeight(), null);
        }

        int bmpWidth = indicatorBitmap.getWidth();
        int bmpHeight = indicatorBitmap.getHeight();
        // arrow centered under the toggle button while the panel is shown
        if (mode == MODE_PANEL) {
            Bitmap bitmap = indicatorBitmap;
            float x = anchorView.getX();
            // getX is relative to the anchor's parent. For example, an anchor width of 48 and an
            // arrow width of 20 give an offset of 14, and the arrow's bottom lines up with the
            // bar's bottom.
            float offset = (anchorView.getMeasuredWidth() - bmpWidth)
                    * 0.5f;
            canvas.drawBitmap(bitmap, x + offset,
                    measuredHeight - bmpHeight, null);
        }
    }
}
