/*
 * Turns a bounding rectangle into a single corner size value.
 */
package ui.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface CornerSize {
    float getCornerSize(@NonNull RectF rectF);
}
