package progressindicator;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws a circular indicator for a Config: the full track ring, then the filled arc clockwise from
 * twelve o'clock. Round stroke caps when the config gives a corner radius.
 */
public class AbstractConnection {
    private final Config config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public AbstractConnection(Config config) {
        this.config = config;
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Tints both the track and the arc; null clears it. */
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /** Width and height the indicator asks for: its size plus the inset on both sides. */
    public int getPreferredSize() {
        return config.indicatorSize + config.indicatorInset * 2;
    }

    /**
     * Draws the ring centred in bounds, filled to fraction (0..1).
     */
    public void draw(Canvas canvas, Rect bounds, float fraction, int alpha) {
        float size = Math.min(config.indicatorSize, Math.min(bounds.width(), bounds.height()) - config.indicatorInset * 2f);
        if (size <= 0) {
            return;
        }
        float radius = (size - config.trackThickness) / 2f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(config.trackThickness);
        paint.setStrokeCap(config.trackCornerRadius > 0 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(config.trackColor);
        paint.setAlpha(Math.round(paint.getAlpha() * alpha / 255f));
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);
        float clamped = Math.max(0f, Math.min(1f, fraction));
        if (clamped > 0f) {
            paint.setColor(config.indicatorColor);
            paint.setAlpha(Math.round(paint.getAlpha() * alpha / 255f));
            canvas.drawArc(arcBounds, -90f, 360f * clamped, false, paint);
        }
    }
}
