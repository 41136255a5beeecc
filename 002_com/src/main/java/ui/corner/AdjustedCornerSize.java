/*
 * Corner size that adds a fixed offset to the result of another CornerSize and never returns less
 * than zero.
 */
package ui.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AdjustedCornerSize implements CornerSize {
    private final CornerSize other;
    private final float adjustment;

    public AdjustedCornerSize(float adjustment, @NonNull CornerSize other) {
        // Flatten nested adjustments into a single one
        while (other instanceof AdjustedCornerSize) {
            adjustment += ((AdjustedCornerSize) other).adjustment;
            other = ((AdjustedCornerSize) other).other;
        }

        this.other = other;
        this.adjustment = adjustment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AdjustedCornerSize)) {
            return false;
        } else {
            AdjustedCornerSize that = (AdjustedCornerSize) object;
            return this.other.equals(that.other) && this.adjustment == that.adjustment;
        }
    }

    @Override
    public final float getCornerSize(@NonNull RectF rectF) {
        // The result is clamped at zero: a base of 4 with an adjustment of -6 gives 0, and with -1
        // it gives 3.
        return Math.max(0.0F, this.other.getCornerSize(rectF) + this.adjustment);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.other, this.adjustment});
    }
}
