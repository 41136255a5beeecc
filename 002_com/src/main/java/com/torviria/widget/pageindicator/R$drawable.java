package com.torviria.widget.pageindicator;

/**
 * Drawable ids for the selected and unselected states, each in a black and a white variant.
 */
public final class R$drawable {
    public static final int torviria_vpageindicator_black_indicator_selected = 2131233116;
    public static final int torviria_vpageindicator_black_indicator_unselected = 2131233117;
    public static final int torviria_vpageindicator_white_indicator_selected = 2131233118;
    public static final int torviria_vpageindicator_white_indicator_unselected = 2131233119;

    private R$drawable() {
    }
}
