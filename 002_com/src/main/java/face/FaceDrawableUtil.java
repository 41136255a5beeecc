package face;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.face.text.FaceManager;

/**
 * Readies a drawable that no face lookup sized (a loaded resource or the default image) for an
 * HTML text: without bounds it would draw at zero size, so it gets the face square of
 * FaceManager.getDrawableBounds.
 */
public final class FaceDrawableUtil {
    private FaceDrawableUtil() {
    }

    public static void cacheDrawable(Context context, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        Rect bounds = drawable.getBounds();
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            int side = FaceManager.getDrawableBounds(context);
            drawable.setBounds(0, 0, side, side);
        }
    }
}
