/*
 * An image span whose reported width is either the drawable's right bound or the base ImageSpan
 * size. When scale is positive, the width is instead a multiple of the measured width of one
 * sample character. The bitmap constructor uses the custom alignment value −100, for which draw
 * centres the drawable within the font's top-to-bottom range. Other alignments use ImageSpan's own
 * drawing.
 */
package textstyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class ScalableImageSpan extends ImageSpan {
    private boolean fitDrawableWidth;
    private int measuredWidth;
    private float scale;

    public ScalableImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, -100);
        this.scale = -1.0f;
        this.fitDrawableWidth = true;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (this.mVerticalAlignment == -100) {
            Drawable drawable = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Top = baseline + font top + half the gap between the font height and the drawable
            // height. Example: top −40, bottom 12, a drawable 30 high and baseline 100 give 60 +
            // (52 − 30) / 2 = 71, so the drawable spans 71 to 101 inside 60 to 112.
            canvas.translate(x, (float) (((fontMetricsInt.bottom - fontMetricsInt.top) - (drawable.getBounds().bottom - drawable.getBounds().top)) / 2 + (y + fontMetricsInt.top)));
            drawable.draw(canvas);
            canvas.restore();
            return;
        }
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        if (this.fitDrawableWidth) {
            // This branch does not call the base getSize, so the passed font metrics are left
            // unchanged.
            this.measuredWidth = getDrawable().getBounds().right;
        } else {
            this.measuredWidth = super.getSize(paint, text, start, end, fontMetricsInt);
        }
        float ratio = this.scale;
        if (ratio > 0.0f) {
            // A positive scale overrides the width chosen above.
            this.measuredWidth = (int) (paint.measureText("\u5b50") * ratio);
        }
        return this.measuredWidth;
    }

    public ScalableImageSpan(int verticalAlignment, Drawable drawable) {
        super(drawable, verticalAlignment);
        this.scale = -1.0f;
        this.fitDrawableWidth = true;
    }
}
