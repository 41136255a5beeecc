/*
 * Draws the crop overlay: a translucent dark fill over the whole view with a circular hole of
 * fixed radius at its centre, and a thin outline around the hole. The hole is cut inside an
 * offscreen layer, so the clear removes only the dark fill and the content underneath shows
 * through the circle.
 */
package com.vivo.space.forum.personal.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;


public class ClipImageBorderView extends View {

    /**
     * Colour of the outline drawn around the hole.
     */
    private int borderColor = Color.parseColor("#FFFFFF");

    private Paint paint;

    private Rect borderRect;
    private RectF borderRectF;
    private PorterDuffXfermode clearXfermode;

    /**
     * Hole radius in pixels, read from the dp108 dimension that ClipImageLayout and
     * ClipZoomImageView also use, so the hole lines up with their crop square.
     */
    private int circleRadius;

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
        circleRadius =  getResources().getDimensionPixelOffset(R.dimen.dp108);
        // DST_OUT removes destination pixels where the source is opaque, so an opaque circle
        // erases the dark fill inside it.
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are taken again whenever they are missing, empty or of a different size.
        if (borderRectF == null || borderRectF.isEmpty()
                || borderRect.width() != getWidth() || borderRect.height() != getHeight()) {
            borderRect = new Rect(0, 0, getWidth(), getHeight());
            borderRectF = new RectF(borderRect);
        }
        // The separate layer confines the erase to this fill; without it the clear would also
        // punch through whatever the parent drew beneath the view.
        int layer = canvas.saveLayer(borderRectF, null, Canvas.ALL_SAVE_FLAG);
        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(borderRect,paint);
        paint.setXfermode(clearXfermode);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, paint);
        canvas.restoreToCount(layer);
        // The transfer mode is cleared before the outline so the 2-pixel stroke paints normally.
        paint.setXfermode(null);
        paint.setColor(borderColor);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, paint);
    }
}
