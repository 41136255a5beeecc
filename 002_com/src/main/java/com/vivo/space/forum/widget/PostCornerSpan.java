/*
 * Draws a run of text as a label: measured at its own text size, padded by horizontalPadding on
 * each side, and painted over a filled rounded box with an optional outline. getSize and draw
 * compute the same width, so the space the line keeps matches what is painted. draw centres the
 * box on the line's text and the glyphs inside the box.
 */
package com.vivo.space.forum.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;

/**
 * The corner label before a post title: its text in textColor on a rounded backgroundColor box
 * outlined in textColor, labelHeight tall and centred in the line.
 */
public final class PostCornerSpan extends ReplacementSpan {

    private final int textColor;
    private final int backgroundColor;
    private final int labelHeight;
    private final int strokeWidth;
    private final int cornerRadius;
    private final float textSize;

    public PostCornerSpan(@ColorInt int textColor, @ColorInt int backgroundColor, int labelHeight, int strokeWidth,
            int cornerRadius, float textSize) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.labelHeight = labelHeight;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.textSize = textSize;
    }

    // The text keeps as much room left and right as above and below, inside the outline.
    private float horizontalPadding() {
        // For example, labelHeight 40, textSize 24 and strokeWidth 2 give 2 + 8 = 10; a text size
        // above the height leaves only the stroke.
        return strokeWidth + Math.max(0f, (labelHeight - textSize) / 2f);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Works on a copy, so the caller's paint keeps its size, style and colour.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        // fm is left unchanged, so the line's height comes from the surrounding text, not from
        // labelHeight.
        return Math.round(textPaint.measureText(text, start, end) + 2 * horizontalPadding());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        float width = textPaint.measureText(text, start, end) + 2 * horizontalPadding();
        Paint.FontMetricsInt lineMetrics = paint.getFontMetricsInt();
        // Ascent is negative, so this is the midpoint between the line's ascent and descent, above
        // baseline y.
        float centerY = y + (lineMetrics.ascent + lineMetrics.descent) / 2f;
        float half = strokeWidth / 2f;
        // Inset by half the stroke because a stroke is centred on the edge; the outline then stays
        // inside width by labelHeight.
        RectF rect = new RectF(x + half, centerY - labelHeight / 2f + half, x + width - half,
                centerY + labelHeight / 2f - half);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, textPaint);
        if (strokeWidth > 0) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setColor(textColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, textPaint);
        }

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
        // Puts the label text's own ascent and descent midpoint on centerY.
        float baseline = centerY - (textMetrics.ascent + textMetrics.descent) / 2f;
        canvas.drawText(text, start, end, x + horizontalPadding(), baseline, textPaint);
    }
}
