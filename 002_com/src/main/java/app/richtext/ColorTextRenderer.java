/*
 * Renderer of type 1001 that draws a ColorTextItem's text onto a Canvas using the text settings
 * from the DrawContext. onUpdate measures the text, storing its width through setScale and its
 * line height through setRotation; ContainerRenderer later sums and compares those values. onDraw
 * paints an optional outline and then the fill, both with textPaint, setting its style, color,
 * size and stroke width again before each pass. reset() returns both paints to their defaults, and
 * onBind afterwards turns the anti-alias and dither flags back on.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import danmaku.DrawContext;
import app.graphics.items.ChartItem;
import app.timer.IntervalBase;

public final class ColorTextRenderer extends ChartItem {
    /**
     * Shared by the outline pass, the fill pass and measuring. Each use sets the fields it needs
     * first, because the previous use leaves its settings on the paint.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    @Override
    public int getItemType() {
        return 1001;
    }

    @Override
    public void onBind(IntervalBase mData) {
        // Paint.reset() in reset() drops the flags given in the constructor, so binding an item
        // turns anti-aliasing and dithering back on.
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas, DrawContext context) {
        Paint paint = textPaint;
        ColorTextItem data = (ColorTextItem) getItem();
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
                        // Zero offsets keep the shadow centered under the glyphs, so it spreads
                        // evenly by the radius on every side.
                        paint.setShadowLayer(shadowStyle.getRadius(), 0.0f, 0.0f, shadowStyle.getColor());
                    }
                    paint.setStrokeWidth(width);
                    // Subtracting the negative top or ascent moves the baseline down so the glyph box
                    // starts at positionY.
                    canvas.drawText(text, getPositionX(), getPositionY() - (context.getTextConfig().isIncludeFontPadding() ? paint.getFontMetrics().top : paint.getFontMetrics().ascent), paint);
                }
                // The fill is drawn after the outline so it covers the stroke's inner half,
                // leaving only the outer half visible around the glyphs.
                paint.setStyle(Paint.Style.FILL);
                data = (ColorTextItem) getItem();
                Integer color = data != null ? data.getColor() : null;
                // Falls back to white when the item has no color of its own
                paint.setColor(color != null ? color : Color.WHITE);
                paint.setTypeface(context.getTextConfig().getTypeface());
                paint.setTextSize(context.getTextConfig().getTextSize());
                // Clears the width left by the outline pass so the paint does not carry it into
                // later uses.
                paint.setStrokeWidth(0f);
                DrawContext.ShadowStyle shadowStyle = context.getTextConfig().getShadow();
                if (shadowStyle != null) {
                    paint.setShadowLayer(shadowStyle.getRadius(), 0.0f, 0.0f, shadowStyle.getColor());
                }
                canvas.drawText(text, getPositionX(), getPositionY() - (context.getTextConfig().isIncludeFontPadding() ? paint.getFontMetrics().top : paint.getFontMetrics().ascent), paint);
            }
        }
    }

    @Override
    public void onUpdate(DrawContext context) {
        ColorTextItem data = (ColorTextItem) getItem();
        // TextUtils.isEmpty treats null and "" alike, so a missing item, missing text or empty
        // text all give zero width and zero height.
        if (!TextUtils.isEmpty(data != null ? data.getText() : null)) {
            Paint paint = textPaint;
            paint.setTypeface(context.getTextConfig().getTypeface());
            paint.setTextSize(context.getTextConfig().getTextSize());
            data = (ColorTextItem) getItem();
            super.setScale(paint.measureText(data != null ? data.getText() : null));
            // Height is bottom minus top with font padding, otherwise bottom minus ascent; for
            // example, with top -30, ascent -26 and bottom 8 this gives 38 or 34.
            super.setRotation(context.getTextConfig().isIncludeFontPadding() ? paint.getFontMetrics().bottom - paint.getFontMetrics().top : paint.getFontMetrics().bottom - paint.getFontMetrics().ascent);
        } else {
            super.setScale(0);
            super.setRotation(0);
        }
    }

    @Override
    public void reset() {
        super.reset();

        textPaint.reset();
        strokePaint.reset();
    }
}
