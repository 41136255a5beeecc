package com.torviria.widget.pageindicator;

/**
 * Color resource ids. There is a black and a white variant for both selected and unselected
 * states.
 */
public final class R$color {
    public static final int torviria_indicatorSelectedColor_black_rom13_0 = 2131101257;
    public static final int torviria_indicatorSelectedColor_white_rom13_0 = 2131101258;
    public static final int torviria_indicatorUnselectedColor_black_rom13_0 = 2131101259;
    public static final int torviria_indicatorUnselectedColor_white_rom13_0 = 2131101260;
    public static final int torviria_vpageindicator_BackgroundColor_rom14_0 = 2131101541;
    public static final int torviria_vpageindicator_text_color = 2131101542;

    private R$color() {
    }
}
