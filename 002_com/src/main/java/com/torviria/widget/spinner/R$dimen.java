package com.torviria.widget.spinner;

/**
 * Dimension resource IDs for spinner layout and popup sizing. The values must match the package's
 * resource table, so they are never edited by hand.
 */
public final class R$dimen {
    public static final int torviria_pad_spinner_popup_item_minWidth_rom13_0 = 2131167780;
    public static final int torviria_spinner_divider_height_rom13_0 = 2131167903;
    public static final int torviria_spinner_divider_height_rom15_0 = 2131167904;
    public static final int torviria_spinner_divider_margin_start_rom13_0 = 2131167905;
    public static final int torviria_spinner_divider_margin_start_rom15_0 = 2131167906;
    public static final int torviria_spinner_divider_margin_top_rom13_0 = 2131167907;
    public static final int torviria_spinner_divider_margin_top_rom15_0 = 2131167908;
    public static final int torviria_spinner_drawable_padding_os6_0 = 2131167909;
    public static final int torviria_spinner_drawable_padding_rom13_0 = 2131167910;
    public static final int torviria_spinner_menu_item_padding_top_bottom_rom13_0 = 2131167911;
    public static final int torviria_spinner_menu_item_padding_top_bottom_rom15_0 = 2131167912;
    public static final int torviria_spinner_menu_list_radius_rom13_0 = 2131167913;
    public static final int torviria_spinner_normal_divider_height_rom15_0 = 2131167914;
    public static final int torviria_spinner_one_item_padding_rom13_0 = 2131167915;
    public static final int torviria_spinner_pad_normal_divider_height_rom15_0 = 2131167916;
    public static final int torviria_spinner_popup_elevation_rom13_0 = 2131167917;
    public static final int torviria_spinner_popup_item_margin_end_rom13_0 = 2131167918;
    public static final int torviria_spinner_popup_item_margin_start_rom13_0 = 2131167919;
    public static final int torviria_spinner_popup_item_minHeight_rom13_0 = 2131167920;
    public static final int torviria_spinner_popup_item_minWidth_rom13_0 = 2131167921;
    public static final int torviria_spinner_popup_item_minWidth_vos7_0 = 2131167922;
    public static final int torviria_spinner_popup_item_text_size_rom13_0 = 2131167923;
    public static final int torviria_spinner_popup_margin_top_rom13_0 = 2131167924;
    public static final int torviria_spinner_popup_maxheight_os6_0 = 2131167925;
    public static final int torviria_spinner_popup_maxwidth_rom13_0 = 2131167926;
    public static final int torviria_spinner_tick_height_rom13_0 = 2131167927;
    public static final int torviria_spinner_tick_width_rom13_0 = 2131167928;

    private R$dimen() {
    }
}
