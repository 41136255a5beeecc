package graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Drawing helpers for rounded images.
 */
public final class BitmapBlurUtils {

    private BitmapBlurUtils() {
    }

    /**
     * Draws rect with its own radius at each corner, in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    public static void drawCornerRoundRect(Canvas canvas, RectF rect, float topLeft, float topRight,
            float bottomRight, float bottomLeft, Paint paint) {
        Path path = new Path();
        path.addRoundRect(rect, new float[] {topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
