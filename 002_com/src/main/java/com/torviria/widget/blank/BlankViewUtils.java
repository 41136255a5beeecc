/*
 * Turns off the platform's force-dark rendering for the given blank view.
 */
package com.torviria.widget.blank;

public final class BlankViewUtils {

    public static void disableForceDark(VBlankView blankView) {
        blankView.setForceDarkAllowed(false);
    }
}
