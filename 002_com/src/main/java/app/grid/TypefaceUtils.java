/*
 * Derives a weight-600, non-italic variant of the given typeface.
 */
package app.grid;

import android.graphics.Typeface;

public final class TypefaceUtils {
    public static Typeface createBold(Typeface typeface) {
        return Typeface.create(typeface, 600, false);
    }
}
