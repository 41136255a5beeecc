/*
 * Corner size fixed at construction that ignores the rectangle passed in.
 */
package ui.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
    private final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AbsoluteCornerSize)) {
            return false;
        } else {
            AbsoluteCornerSize that = (AbsoluteCornerSize) object;
            // Sizes are compared with ==, so a NaN size equals nothing but the same instance.
            return this.size == that.size;
        }
    }

    @Override
    public final float getCornerSize(@NonNull RectF rectF) {
        return this.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.size});
    }
}
