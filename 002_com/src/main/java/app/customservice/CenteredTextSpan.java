/*
 * Draws a text range as one replacement with its own color and pixel size, centred vertically in
 * the line box rather than resting on the host baseline. getSize and draw both measure with the
 * same size, so the width reserved for the span matches the text that is drawn.
 */
package app.customservice;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CenteredTextSpan extends ReplacementSpan {
    private int textSize;
    private int textColor;
    private boolean centerVertically = true;

    public CenteredTextSpan(int size, int color) {
        this.textSize = size;
        this.textColor = color;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0L) int start, @IntRange(from = 0L) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        // A copy of the host paint, so setting color and size here leaves the paint used for the
        // rest of the line unchanged.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        int yOff;
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        if (centerVertically) {
            int descent = fontMetricsInt.descent;
            // Moves the baseline by the gap between the glyph centre, (2y + descent + ascent) / 2,
            // and the line centre, (top + bottom) / 2; with y 40, ascent -28, descent 8, top 0 and
            // bottom 50, the glyph centre is 30 and the line centre 25, so the text is drawn at
            // 35.
            yOff = y - ((((y + descent) + y) + fontMetricsInt.ascent) / 2 - (bottom + top) / 2);
        } else {
            yOff = y;
        }
        canvas.drawText(charSequence.toString(), x, yOff, textPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0L) int start, @IntRange(from = 0L) int end, @Nullable Paint.FontMetricsInt font) {
        CharSequence charSequence = text.subSequence(start, end);
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setColor(this.textColor);
        textPaint.setTextSize(this.textSize);
        return (int) textPaint.measureText(charSequence.toString());
    }
}
