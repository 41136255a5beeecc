/*
 * Dims everything outside a centered square crop area and outlines that square in white. The
 * square is computed the first time getCropRect is called, from the view's measured size, and then
 * kept. onDraw asks getCropRect for the square and paints around it. The same Paint is reused,
 * switched from fill to stroke within one draw pass.
 */
package app.avatar.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.tencent.connect.avatar.ImageActivity;

public final class CropOverlayView extends View {
    /**
     * Built on the first getCropRect call and reused afterwards, so later size changes do not move
     * it.
     */
    private Rect cropRect;
    private Paint overlayPaint;

    public CropOverlayView(final ImageActivity imageActivity) {
        super(imageActivity);
        overlayPaint = new Paint();
    }

    /**
     * Call this only after the view has been measured, because the first call fixes the rectangle
     * from the measured width and height.
     */
    public final Rect getCropRect() {
        if (cropRect == null) {
            cropRect = new Rect();
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // Centered square, at most 640 px, leaving 140 px of vertical room
            int min = Math.min(Math.min(measuredHeight - 140, measuredWidth), 640);
            // Example: a 1080x1920 view gives min(1780, 1080, 640) = 640, so left = 220 and top =
            // 640, and the rect is 220,640 to 860,1280.
            int left = (measuredWidth - min) / 2;
            int top = (measuredHeight - min) / 2;
            cropRect.set(left, top, left + min, top + min);
        }
        return cropRect;
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        Rect cropRect = this.getCropRect();
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        this.overlayPaint.setStyle(Paint.Style.FILL);
        this.overlayPaint.setColor(Color.argb(100, 0, 0, 0));
        // Four bands (top, bottom, left, right) cover the view outside the square, leaving the
        // crop area itself undimmed.
        canvas.drawRect(0.0f, 0.0f, (float) measuredWidth, (float) cropRect.top, this.overlayPaint);
        canvas.drawRect(0.0f, (float) cropRect.bottom, (float) measuredWidth, (float) measuredHeight, this.overlayPaint);
        canvas.drawRect(0.0f, (float) cropRect.top, (float) cropRect.left, (float) cropRect.bottom, this.overlayPaint);
        canvas.drawRect((float) cropRect.right, (float) cropRect.top, (float) measuredWidth, (float) cropRect.bottom, this.overlayPaint);
        // -1 is opaque white; the outline's right edge is pulled in one pixel so the stroke stays
        // inside the square.
        this.overlayPaint.setStyle(Paint.Style.STROKE);
        this.overlayPaint.setColor(-1);
        canvas.drawRect((float) cropRect.left, (float) cropRect.top, (float) (cropRect.right - 1), (float) cropRect.bottom, this.overlayPaint);
    }
}
