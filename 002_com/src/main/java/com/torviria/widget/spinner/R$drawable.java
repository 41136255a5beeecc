package com.torviria.widget.spinner;

/**
 * Drawable resource IDs for the spinner arrow, tick, list selector, popup background and
 * scrollbar.
 */
public final class R$drawable {
    public static final int torviria_vspinnner_arrow_rom13_0 = 2131233143;
    public static final int torviria_vspinner_arrow_rom16_0 = 2131233137;
    public static final int torviria_vspinner_arrow_rotation_rom13_0 = 2131233138;
    public static final int torviria_vspinner_list_selector_rom13_0 = 2131233139;
    public static final int torviria_vspinner_popup_background_rom13_0 = 2131233140;
    public static final int torviria_vspinner_scroller_bar_vertical_rom13_0 = 2131233141;
    public static final int torviria_vspinner_tick_rom13_0 = 2131233142;

    private R$drawable() {
    }
}
