package app.startup;

import android.view.WindowManager;

/**
 * Resets the display cutout mode on WindowManager.LayoutParams to its default.
 */
public final class CutoutModeSetter {
    public static void resetCutoutMode(WindowManager.LayoutParams attrs) {
        // Takes effect only once these attributes are applied to the window again.
        attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }
}
