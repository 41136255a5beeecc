/*
 * Paints a glowing pill shape from up to four blurred rounded rectangles stacked inward from the
 * bounds, each whiter and sharper than the last. All layers share one hue, taken from a hex color
 * string. The constructor derives the hue once. Each draw combines that hue with the alpha given
 * to setAlpha: the alpha scales the layer opacities and pulls the outer glow inward as it drops.
 * Inner layers that would not fit the bounds are skipped.
 */
package newproduct.animation;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.vivo.space.R;
import com.vivo.space.ewarranty.utils.UiUtil;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.componentutil.ComponentCommonUtil;
import app.dimen.ResourceUtils;

import kotlin.ranges.RangesKt;

public final class LayeredRoundRectGradientDrawable extends Drawable {
    /**
     * Stays 0 until setAlpha is called, so every layer is then drawn fully transparent and the
     * outer glow is inset by its full 19 px.
     */
    private int alpha;
    /**
     * Recomputed on every draw as half the bounds height, which gives fully rounded ends.
     */
    private float cornerRadius;
    private String baseColor;
    private final Paint paint;
    /**
     * Hue in degrees used by every layer; 216 stays in place if the color cannot be converted.
     */
    private float hue;
    /**
     * Pixel size of the dp2 dimension, added on every side of every layer on top of its fixed
     * offset.
     */
    private final int inset;

    public LayeredRoundRectGradientDrawable(String baseColor) {
        this.baseColor = baseColor;
        // 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.hue = 216.0f;
        BaseApplication baseApplication = BaseApplication.getInstance();
        this.inset = ResourceUtils.getDimensionPixelSize(R.dimen.dp2, baseApplication);
        try {
            // Null or empty input falls back to a default color string before conversion.
            if (baseColor == null || baseColor.length() == 0) {
                this.baseColor = "#415FFF";
            }
            float[] hsb = ComponentCommonUtil.rgbToHsb(this.baseColor);
            if (hsb == null) {
                hsb = new float[]{216.0f, 0.5f, 1.0f};
            }
            this.hue = hsb[0];
            UiUtil.logVerbose("baseColor " + this.baseColor + " hue " + this.hue, "LayeredRoundRectGradientDrawable");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("LayeredRoundRectGradientDrawable", " init color error ", e);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        float two = 2;
        this.cornerRadius = height / two;
        UiUtil.logVerbose("globalAlpha " + this.alpha, "LayeredRoundRectGradientDrawable");
        float hue = this.hue;
        Paint paint = this.paint;
        int inset = this.inset;
        // Nested blurred round rects, from a wide faint glow down to a sharp, almost white core
        if (width > 0.0f && height > 0.0f) {
            // The outer layer gets 76/255 of the global alpha, with integer division: alpha 255
            // gives 76, alpha 128 gives 38.
            int outerAlpha = RangesKt.coerceIn((this.alpha * 76) / 255, 0, 255);
            // Masking with 16777215 (0xFFFFFF) keeps the RGB bits, and the shift puts the computed
            // alpha in the top byte.
            paint.setColor((Color.HSVToColor(255, new float[]{hue, 0.45f, 1.0f}) & 16777215) | (outerAlpha << 24));
            paint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL));
            // The glow shrinks inward as alpha falls: alpha 255 gives 0 px, alpha 0 gives 19 px on
            // each side.
            float shrink = 19.0f * (1 - (this.alpha / 255.0f));
            float insetF = inset;
            RectF rectF = new RectF(bounds.left + insetF + shrink, bounds.top + insetF + shrink, bounds.right - insetF - shrink, bounds.bottom - insetF - shrink);
            float radius = this.cornerRadius;
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        // Each inner layer is drawn only when width and height both exceed twice its fixed offset:
        // 38, 70 and 98 px.
        if (width > two * 19.0f && height > 19.0f * two) {
            // The middle glow uses 127/255 of the alpha and a 14 px blur.
            paint.setColor((RangesKt.coerceIn((this.alpha * 127) / 255, 0, 255) << 24) | (Color.HSVToColor(255, new float[]{hue, 0.45f, 1.0f}) & 16777215));
            paint.setMaskFilter(new BlurMaskFilter(14.0f, BlurMaskFilter.Blur.NORMAL));
            float insetF = inset;
            RectF rectF2 = new RectF(bounds.left + 19.0f + insetF, bounds.top + 19.0f + insetF, (bounds.right - 19.0f) - insetF, (bounds.bottom - 19.0f) - insetF);
            // The radius shrinks by the offset but is clamped at 0; for height 100 it is 50 - 19 =
            // 31 here and 50 - 35 = 15 for the next layer.
            float radius = RangesKt.coerceAtLeast(this.cornerRadius - 19.0f, 0.0f);
            canvas.drawRoundRect(rectF2, radius, radius, paint);
        }
        if (width > two * 35.0f && height > two * 35.0f) {
            int color = Color.HSVToColor(255, new float[]{hue, 0.1f, 1.0f});
            // (alpha * 255) / 255 equals alpha for 0 to 255, so the two innermost layers use the
            // full alpha.
            int alphaBits = RangesKt.coerceIn((this.alpha * 255) / 255, 0, 255);
            paint.setColor((color & 16777215) | (alphaBits << 24));
            paint.setMaskFilter(new BlurMaskFilter(6.0f, BlurMaskFilter.Blur.NORMAL));
            float insetF = inset;
            RectF rectF3 = new RectF(bounds.left + 35.0f + insetF, bounds.top + 35.0f + insetF, (bounds.right - 35.0f) - insetF, (bounds.bottom - 35.0f) - insetF);
            float radius = RangesKt.coerceAtLeast(this.cornerRadius - 35.0f, 0.0f);
            canvas.drawRoundRect(rectF3, radius, radius, paint);
        }
        if (width > two * 49.0f && height > two * 49.0f) {
            paint.setColor((Color.HSVToColor(255, new float[]{hue, 0.05f, 1.0f}) & 16777215) | (RangesKt.coerceIn((this.alpha * 255) / 255, 0, 255) << 24));
            paint.setMaskFilter(new BlurMaskFilter(2.0f, BlurMaskFilter.Blur.NORMAL));
            float insetF = inset;
            RectF rectF4 = new RectF(bounds.left + 49.0f + insetF, bounds.top + 49.0f + insetF, (bounds.right - 49.0f) - insetF, (bounds.bottom - 49.0f) - insetF);
            float radius = RangesKt.coerceAtLeast(this.cornerRadius - 49.0f, 0.0f);
            canvas.drawRoundRect(rectF4, radius, radius, paint);
        }
        // The paint is a field kept across draws; the last blur filter is removed once all layers
        // are drawn.
        paint.setMaskFilter(null);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, matching the blurred, partly transparent layers.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        // Stored without clamping; draw clamps the derived layer alphas to 0..255.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
