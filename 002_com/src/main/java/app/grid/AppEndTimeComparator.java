package app.grid;

import android.content.Context;
import android.provider.Settings;

/**
 * Switch of the foldable check in ResponsiveCalculate.isFoldable: whether the maximum window's
 * right edge stands for its width instead of bounds.width(). Read from the system settings, where
 * ResponsiveCalculate reads its other window switch; off unless that setting is 1.
 */
public final class AppEndTimeComparator {
    public static boolean useRightBoundAsWidth(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), "grid_right_bound_as_width", 0) == 1;
        } catch (Exception e) {
            // the setting is optional
            return false;
        }
    }
}
