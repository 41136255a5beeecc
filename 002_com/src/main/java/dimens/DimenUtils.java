package dimens;

import android.content.Context;

/**
 * Reads dimension resources in pixels.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * The exact value in pixels, for scaling before it is rounded.
     */
    public static float getDimension(int dimenRes, Context context) {
        return context.getResources().getDimension(dimenRes);
    }

    public static int getPixelSize(int dimenRes, Context context) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dimenToPx(int dimenRes, Context context) {
        return getPixelSize(dimenRes, context);
    }
}
