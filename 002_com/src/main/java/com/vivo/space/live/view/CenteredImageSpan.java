/*
 * Positions its drawable vertically centred on the text line, using the paint's font metrics
 * rather than the baseline, both when the line is measured and when it is drawn.
 */
package com.vivo.space.live.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    /**
     * getSize measures the bounds of this stored drawable, while draw reads getDrawable instead.
     */
    final Drawable drawable;

    CenteredImageSpan(Drawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    // 使图片在文字行内垂直居中
    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = this.drawable;
        Rect bounds = drawable.getBounds();
        // When the layout passes metrics, they are rewritten so the line spans exactly the
        // drawable's height around the text's midpoint. Example: font top -20 and bottom 6 give a
        // half height of 13 and a centre of -7, so a 10px-tall image gets ascent -12 and descent
        // -2.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int i3 = fontMetricsInt2.bottom;
            int i4 = fontMetricsInt2.top;
            int i5 = (i3 - i4) / 2;
            int i6 = bounds.bottom;
            int i7 = bounds.top;
            int i8 = (i5 + i4) - ((i6 - i7) / 2);
            fontMetricsInt.ascent = i8;
            int i9 = i8 + (i6 - i7);
            fontMetricsInt.descent = i9;
            fontMetricsInt.top = i8;
            fontMetricsInt.bottom = i9;
        }
        // The span's width is the right edge of the bounds, which equals the drawable's width when
        // its bounds start at 0.
        return bounds.right;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Drawable drawable = getDrawable();
        // Saving and restoring the canvas keeps this translation from affecting later drawing.
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int top = fontMetricsInt.top;
        // Moves to x, then to the line top plus half the gap between the font height and the image
        // height. Example: y 50, top -20, bottom 6 and a 10px image give 50 - 20 + 8 = 38.
        canvas.translate(f, (((fontMetricsInt.bottom - top) - (drawable.getBounds().bottom - drawable.getBounds().top)) / 2) + (i4 + top));
        drawable.draw(canvas);
        canvas.restore();
    }
}
