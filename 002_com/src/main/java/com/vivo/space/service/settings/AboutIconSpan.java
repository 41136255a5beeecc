/*
 * Inline image span whose getSize reserves the icon's width and rewrites the line's font metrics
 * so the line is exactly as tall as the icon. draw then places the span's drawable in that space,
 * shifted by a dimension read through the host activity's resources. The icon field decides the
 * size; the drawable passed to super is what gets painted.
 */
package com.vivo.space.service.settings;

import com.vivo.space.lib.R;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;


final class AboutIconSpan extends ImageSpan {
    /**
     * Its bounds alone decide the span's width and the line metrics set in getSize; the drawable
     * actually painted is the one given to super.
     */
    final Drawable icon;
    final SettingsAboutActivity activity;

    AboutIconSpan(SettingsAboutActivity settingsAboutActivity, Drawable drawable,
            Drawable drawable2) {
        super(drawable);
        this.activity = settingsAboutActivity;
        this.icon = drawable2;
    }

    // Draws the icon vertically centered on the text line, shifted right by 3dp.
    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3,
            int i4, int i5, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int top = fontMetricsInt.top;
        Rect bounds = drawable.getBounds();
        // Centres the drawable between the font's top and bottom around baseline i4, e.g. top -40,
        // bottom 10, height 30 and baseline y give (50-30)/2 + y-40 = y-30, so the icon spans y-30
        // to y.
        int translateY = (fontMetricsInt.bottom - top - (bounds.bottom - bounds.top)) / 2 + (i4 + top);
        canvas.translate(
                f + SettingsAboutActivity.getHostActivity(this.activity).getResources()
                        .getDimensionPixelOffset(R.dimen.dp3),
                translateY);
        drawable.draw(canvas);
        // Pairs with the save above so the translation does not carry over to whatever the canvas
        // draws next.
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2,
            Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = icon;
        Rect bounds = drawable.getBounds();
        // fontMetricsInt is null when only the width is asked for, so the metrics are changed only
        // when the caller supplies them.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int bottom = fontMetricsInt2.bottom;
            int top = fontMetricsInt2.top;
            int height = bounds.bottom - bounds.top;
            // Centres the icon on the font's midline, e.g. top -40, bottom 10 and height 30 give
            // 25-40-15 = -30, so ascent and top become -30 and descent and bottom become 0.
            int ascent = (bottom - top) / 2 + top - height / 2;
            fontMetricsInt.ascent = ascent;
            int descent = height + ascent;
            fontMetricsInt.descent = descent;
            fontMetricsInt.top = ascent;
            fontMetricsInt.bottom = descent;
        }
        // Right edge used as the width, which equals the icon width only when its bounds start at
        // x = 0.
        return bounds.right;
    }
}
