/*
 * Paints a vertical linear gradient over its bounds, fading from a given color to transparent
 * white and ending in a faint white, and clips it to a rounded rectangle when the radius is
 * positive. Each bounds change rebuilds the shader, whose height is the bounds height, and the
 * clip path, then redraws. draw only reads the paint and path those steps prepare, and alpha and
 * color filter changes go to the same paint.
 */
package app.shop.cache;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import kotlin.ReplaceWith;

public final class GradientMaskDrawable extends Drawable {
    private final int color;
    private final float radius;
    private final Path path;
    private Paint paint;

    public GradientMaskDrawable(int color, float radius) {
        this.color = color;
        this.radius = radius;
        this.path = new Path();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded clip edge. The shader set
        // here uses the paint's current color and the bounds at construction time; onBoundsChange
        // replaces it with one built from the color field.
        Paint paint = new Paint(1);
        paint.setShader(createGradient(paint.getColor()));
        this.paint = paint;
        updatePath();
    }

    private final LinearGradient createGradient(@ColorInt int startColor) {
        // Stops sit at 4.73%, 82.21% and 99.23% of the height: the start color, white at alpha 0,
        // then white at alpha 13. CLAMP repeats the end colors beyond the stops, so the top 4.73%
        // is solid start color.
        return new LinearGradient(0.0f, 0.0f, 0.0f, getBounds().height(), new int[]{startColor, Color.argb(0, 255, 255, 255), Color.argb(13, 255, 255, 255)}, new float[]{0.0473f, 0.8221f, 0.9923f}, Shader.TileMode.CLAMP);
    }

    private final void updatePath() {
        Path path = this.path;
        path.reset();
        Rect bounds = getBounds();
        // With empty bounds the path stays reset, so a clipped draw paints nothing.
        if (bounds.isEmpty()) {
            return;
        }
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        float radius = this.radius;
        // A radius of zero or less gives a plain rectangle, matching the unclipped branch in draw.
        if (radius > 0.0f) {
            path.addRoundRect(new RectF(left, top, right, bottom), radius, radius, Path.Direction.CW);
        } else {
            this.path.addRect(left, top, right, bottom, Path.Direction.CW);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        float radius = this.radius;
        Paint paint = this.paint;
        if (radius <= 0.0f) {
            canvas.drawRect(getBounds(), paint);
            return;
        }
        // Restoring after the clip keeps it from applying to anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.clipPath(this.path);
        canvas.drawRect(getBounds(), paint);
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    @kotlin.Deprecated(message = "Deprecated in Java", replaceWith = @ReplaceWith(expression = "PixelFormat.TRANSLUCENT", imports = {}))
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the gradient contains partly transparent colors.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    protected final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.paint.setShader(createGradient(this.color));
        updatePath();
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public static final class Builder {
        private final Context context;
        @ColorRes
        private int colorRes;
        private float radius;

        public Builder(Context context) {
            this.context = context;
        }

        public final GradientMaskDrawable build() {
            // A colorRes of 0 means no resource was set and gives color 0, which is fully
            // transparent; radius defaults to 0, giving square corners.
            int color = this.colorRes != 0 ? ContextCompat.getColor(this.context, this.colorRes) : 0;
            return new GradientMaskDrawable(color, this.radius);
        }

        public final void setColorRes(@ColorRes int colorRes) {
            this.colorRes = colorRes;
        }

        public final void setRadius(float radius) {
            this.radius = radius;
        }
    }
}
