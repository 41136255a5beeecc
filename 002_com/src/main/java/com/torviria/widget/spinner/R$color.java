package com.torviria.widget.spinner;

/**
 * Color resource IDs for the spinner. The rom13_0 and rom15_0 suffixes keep variants for different
 * ROM styles apart.
 */
public final class R$color {
    public static final int light_gray = 2131100605;
    public static final int torviria_vspinner_arrow_color_rom13_0 = 2131101596;
    public static final int torviria_vspinner_divider_color_rom13_0 = 2131101597;
    public static final int torviria_vspinner_divider_color_rom15_0 = 2131101598;
    public static final int torviria_vspinner_highlight_color_rom13_0 = 2131101599;
    public static final int torviria_vspinner_highlight_color_rom15_0 = 2131101600;
    public static final int torviria_vspinner_item_background_selector_color_rom13_0 = 2131101601;
    public static final int torviria_vspinner_item_disable_text_color_rom13_0 = 2131101602;
    public static final int torviria_vspinner_item_normal_text_color_rom13_0 = 2131101603;
    public static final int torviria_vspinner_item_normal_text_color_rom15_0 = 2131101604;
    public static final int torviria_vspinner_list_item_selector_color_rom13_0 = 2131101605;
    public static final int torviria_vspinner_menu_background_rom13_0 = 2131101606;
    public static final int torviria_vspinner_normal_divider_color_rom15_0 = 2131101607;
    public static final int torviria_vspinner_popup_shadow_color_rom13_0 = 2131101608;
    public static final int torviria_vspinner_scrollbar_thumbDrawable_color_rom13_0 = 2131101609;

    private R$color() {
    }
}
