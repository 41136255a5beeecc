/*
 * Renderer of type 1004 that draws a TextItem's text in white, with an optional outline, using the
 * DrawContext text settings. onUpdate stores the measured width plus a random margin through
 * setScale and the line height through setRotation, so the reported width changes on every update
 * even when the text does not. onDraw runs the outline pass and then the fill pass on the single
 * textPaint, setting its style, color, size and stroke width afresh each time. reset() restores
 * the default paints, and onBind turns the anti-alias and dither flags back on.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import danmaku.DrawContext;
import app.graphics.items.ChartItem;
import app.timer.IntervalBase;

import kotlin.random.Random;

public final class TextRenderer extends ChartItem {
    /**
     * Used for measuring and for both drawing passes, so every use sets the paint fields it relies
     * on before drawing or measuring.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    @Override
    public int getItemType() {
        return 1004;
    }

    @Override
    public void onBind(IntervalBase mData) {
        // Restores the flags that Paint.reset() in reset() removes.
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas, DrawContext context) {
        Paint paint = textPaint;
        TextItem data = (TextItem) getItem();
        if (data != null) {
            String text = data.getText();
            if (text != null) {
                float width = context.getTextConfig().getStrokeWidth();
                // Outline pass only when a positive stroke width is set
                if (width > 0.0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(context.getTextConfig().getStrokeColor());
                    paint.setTypeface(context.getTextConfig().getTypeface());
                    paint.setTextSize(context.getTextConfig().getTextSize());
                    DrawContext.ShadowStyle shadowStyle = context.getTextConfig().getShadow();
                    if (shadowStyle != null) {
                        // Zero offsets center the shadow under the glyphs, so it shows as an even
                        // halo of the given radius.
                        paint.setShadowLayer(shadowStyle.getRadius(), 0.0f, 0.0f, shadowStyle.getColor());
                    }
                    paint.setStrokeWidth(width);
                    // fontMetrics.top and ascent are negative, so subtracting one moves the baseline
                    // down, aligned the same way as the fill below.
                    canvas.drawText(text, getPositionX(), getPositionY() - (context.getTextConfig().isIncludeFontPadding() ? paint.getFontMetrics().top : paint.getFontMetrics().ascent), paint);
                }
                // Drawn after the outline so the fill covers the stroke's inner half.
                paint.setStyle(Paint.Style.FILL);
                // Always white, because TextItem carries no color, unlike ColorTextItem.
                paint.setColor(Color.WHITE);
                paint.setTypeface(context.getTextConfig().getTypeface());
                paint.setTextSize(context.getTextConfig().getTextSize());
                paint.setStrokeWidth(0f);
                DrawContext.ShadowStyle shadowStyle = context.getTextConfig().getShadow();
                if (shadowStyle != null) {
                    paint.setShadowLayer(shadowStyle.getRadius(), 0.0f, 0.0f, shadowStyle.getColor());
                }
                // With font padding the fill aligns on top, without it on ascent, which lies closer
                // to the baseline. The outline aligns the same way.
                canvas.drawText(text, getPositionX(), getPositionY() - (context.getTextConfig().isIncludeFontPadding() ? paint.getFontMetrics().top : paint.getFontMetrics().ascent), paint);
            }
        }
    }

    @Override
    public void onUpdate(DrawContext context) {
        TextItem data = (TextItem) getItem();
        // Null or empty text, or a missing item, gives zero width and zero height.
        if (!TextUtils.isEmpty(data != null ? data.getText() : null)) {
            data = (TextItem) getItem();
            if (data != null) {
                TextItem current = (TextItem) getItem();
                data.setText(current != null ? current.getText() : null);
            }
            Paint paint = textPaint;
            paint.setTypeface(context.getTextConfig().getTypeface());
            paint.setTextSize(context.getTextConfig().getTextSize());
            // Random extra width added to the measured text width
            int txtEmpty = Random.Default.nextInt(90, 240);
            data = (TextItem) getItem();
            // Kotlin's nextInt(90, 240) returns 90 to 239, so a text measuring 120 px gets a width
            // between 210 and 359, for example 270 when 150 is drawn.
            super.setScale(paint.measureText(data != null ? data.getText() : null) + txtEmpty);
            // Same height rule as the fill alignment: bottom minus top with font padding,
            // otherwise bottom minus the ascent, which lies closer to the baseline.
            super.setRotation(context.getTextConfig().isIncludeFontPadding() ? paint.getFontMetrics().bottom - paint.getFontMetrics().top : paint.getFontMetrics().bottom - paint.getFontMetrics().ascent);
        } else {
            super.setScale(0);
            super.setRotation(0);
        }
    }

    @Override
    public void reset() {
        super.reset();

        // Both paints return to their defaults here; the next onBind reapplies the flags.
        textPaint.reset();
        strokePaint.reset();
    }
}
