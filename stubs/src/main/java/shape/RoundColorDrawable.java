package shape;

import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for the ROM widget kit's rounded fill drawable (its package ships with the phone; no
 * registry serves it): a rectangle filled with one color, its corners rounded by the given
 * radius in pixels, drawn by the platform's GradientDrawable.
 */
public class RoundColorDrawable extends GradientDrawable {
    public RoundColorDrawable(int color, int cornerRadius) {
        setShape(RECTANGLE);
        setColor(color);
        setCornerRadius(cornerRadius);
    }
}
