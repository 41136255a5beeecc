/*
 * Corner size that is always zero, whatever rectangle is given.
 */
package ui.corner;

import android.graphics.RectF;

public final class EmptyCornerSize implements CornerSize {
    public final float getCornerSize(RectF rectF) {
        return 0.0F;
    }
}
