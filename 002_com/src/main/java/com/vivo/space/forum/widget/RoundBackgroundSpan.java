/*
 * Replacement span that draws its text inside a coloured rounded box. getSize measures the text at
 * the span's own text size with a fresh Paint and widens it to at least minWidth; it leaves fmi
 * untouched, so line height is unchanged. draw reuses that width for both sides of a square box
 * whose bottom sits bottomPadding below the baseline, then centres the text in it. draw changes
 * the colour and text size of the paint it receives and does not restore them.
 */
package com.vivo.space.forum.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;

/**
 * 圆角背景绘制
 */
public final class RoundBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final int minWidth;
    private final int cornerRadius;
    private final int bottomPadding;
    private final float textSize;

    public RoundBackgroundSpan(
            @ColorInt int textColor,
            @ColorInt int backColor,
            int minWidth,
            int cornerRadius,
            int bottomPadding,
            float textSize
    ) {
        this.textColor = textColor;
        this.backgroundColor = backColor;
        this.textSize = textSize;
        this.minWidth = minWidth;
        this.cornerRadius = cornerRadius;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ) {
        // Passing null for fmi asks only for the width. The box is width by width, so its top is
        // at y + bottomPadding - width.
        float width = getSize(paint, text, start, end, null);
        RectF rectBound = new RectF(x, y + bottomPadding - width, x + width,
                y + bottomPadding);

        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectBound, cornerRadius, cornerRadius, paint);

        paint.setColor(textColor);
        paint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Starting from the box's vertical centre, adding half the ascent-to-descent height and
        // subtracting descent gives a baseline that centres that band in the box.
        float textEndY = (y + bottomPadding + y + bottomPadding - width) / 2 + ((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.descent;

        float textWidth = paint.measureText(text, start, end);
        int textWidthRound = Math.round(textWidth);
        float textEndX = x + (width - textWidthRound) / 2f;
        canvas.drawText(text == null ? "" : text, start, end, textEndX, textEndY, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        int textWidth = Math.round(textPaint.measureText(text, start, end));
        // Example: with minWidth 40, text 28px wide gives 40, and text 52px wide gives 52.
        return Math.max(minWidth, textWidth);
    }
}
