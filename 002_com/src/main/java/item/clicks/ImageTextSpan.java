/*
 * Image span that centres its drawable on the text line. draw paints the drawable given to the
 * superclass, shifted right by the dp3 dimension. getSize measures and reserves line height from
 * the separately stored drawable field.
 */
package item.clicks;

import com.vivo.space.lib.R;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;


import app.dimen.ResourceUtils;

public final class ImageTextSpan extends ImageSpan {
    final Drawable drawable;
    final NearbyStoreHolder owner;

    ImageTextSpan(Drawable drawable, NearbyStoreHolder owner,
                  Drawable drawable2) {
        super(drawable2);
        this.drawable = drawable;
        this.owner = owner;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start,
                           int end, float x, int top, int y, int bottom,
                           Paint paint) {
        Drawable drawable = this.getDrawable();
        canvas.save();
        // Example: font top -20, font bottom 5 and a drawable 15 px tall give startY = y - 20 +
        // (25 - 15) / 2 = y - 15.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Vertically centre the drawable on the text line
        int startY = y + fontMetricsInt.top
                + (fontMetricsInt.bottom - fontMetricsInt.top
                - (drawable.getBounds().bottom - drawable.getBounds().top)) / 2;
        canvas.translate(x + ResourceUtils.getDimensionPixelSize(
                R.dimen.dp3, NearbyStoreHolder.getContext(this.owner)), startY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start,
                             int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect r = this.drawable.getBounds();
        // The font metrics are fitted to the drawable's height, centred on the font's middle: with
        // top -20, bottom 5 and height 15, ascent and top become -20 + 12 - 7 = -15, and descent
        // and bottom become 0.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int i2 = r.bottom - r.top;
            int i3 = fontMetricsInt2.top + ((fontMetricsInt2.bottom -
                    fontMetricsInt2.top) / 2) - (i2 / 2);
            fontMetricsInt.ascent = i3;
            int descent = i3 + i2;
            fontMetricsInt.descent = descent;
            fontMetricsInt.top = i3;
            fontMetricsInt.bottom = descent;
        }
        // The width is the drawable's right bound, which equals its width only when the left bound
        // is 0.
        return r.right;
    }
}
