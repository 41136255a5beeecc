/*
 * An image span that shifts its drawable right by leadingOffset, reserves trailingSpace after it,
 * and centres it vertically on the text. getSize reports the width and rewrites the line's font
 * metrics so the line matches the drawable's height. draw then places the drawable at the same
 * centre.
 */
package textstyle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

public final class OffsetImageSpan extends ImageSpan {
    private int leadingOffset;
    private int trailingSpace;

    public OffsetImageSpan(Context context, @DrawableRes int resourceId, int leadingOffset, int trailingSpace) {
        super(context, resourceId);
        this.leadingOffset = leadingOffset;
        this.trailingSpace = trailingSpace;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        float offsetX = x + ((float) this.leadingOffset);
        int descent = fontMetricsInt.descent;
        // Top = baseline + descent − half the text height − half the drawable height, which puts
        // the drawable's centre midway between ascent and descent. Example: ascent −40, descent
        // 10, a drawable 30 high and baseline 100 give 100 + 10 − 25 − 15 = 70, so it spans 70 to
        // 100 and is centred at 85.
        canvas.translate(offsetX, (float) (y + descent - ((descent - fontMetricsInt.ascent) / 2) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2)));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int descent = paintMetrics.descent;
            int ascent = paintMetrics.ascent;
            int drawableHeight = bounds.bottom - bounds.top;
            // centerY is the text midpoint relative to the baseline, and the four metrics are
            // replaced by centerY ± half the drawable height. With ascent −40, descent 10 and a
            // 30-high drawable, centerY is −15, top and ascent become −30, and descent and bottom
            // become 0.
            int centerY = ascent + ((descent - ascent) / 2);
            int halfHeight = drawableHeight / 2;
            fontMetricsInt.top = centerY - halfHeight;
            fontMetricsInt.ascent = centerY - halfHeight;
            fontMetricsInt.descent = halfHeight + centerY;
            fontMetricsInt.bottom = halfHeight + centerY;
        }
        // The width uses bounds.right, which equals the drawable width only when its left bound is
        // 0.
        return this.leadingOffset + bounds.right + this.trailingSpace;
    }
}
