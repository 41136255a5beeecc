package com.torviria.widget.vbadgedrawable;

/**
 * Dimension ids for badge offsets, paddings and radii, one set per badge size: 16dp, 18dp, normal,
 * important and default. Each _text variant is its own resource, separate from the plain one.
 */
public final class R$dimen {
    public static final int torviria_vbadge_edge_horizontal_offset_16dp_rom13_5 = 2131167976;
    public static final int torviria_vbadge_edge_horizontal_offset_16dp_text_rom13_5 = 2131167977;
    public static final int torviria_vbadge_edge_horizontal_offset_18dp_rom13_5 = 2131167978;
    public static final int torviria_vbadge_edge_horizontal_offset_18dp_text_rom13_5 = 2131167979;
    public static final int torviria_vbadge_edge_horizontal_offset_important_rom13_5 = 2131167982;
    public static final int torviria_vbadge_edge_horizontal_offset_important_text_rom13_5 = 2131167983;
    public static final int torviria_vbadge_edge_horizontal_offset_normal_rom13_5 = 2131167984;
    public static final int torviria_vbadge_edge_horizontal_offset_normal_text_rom13_5 = 2131167985;
    public static final int torviria_vbadge_edge_vertiacal_offset_16dp_rom13_5 = 2131167986;
    public static final int torviria_vbadge_edge_vertiacal_offset_16dp_text_rom13_5 = 2131167987;
    public static final int torviria_vbadge_edge_vertiacal_offset_18dp_rom13_5 = 2131167988;
    public static final int torviria_vbadge_edge_vertiacal_offset_18dp_text_rom13_5 = 2131167989;
    public static final int torviria_vbadge_edge_vertiacal_offset_default_rom13_5 = 2131167990;
    public static final int torviria_vbadge_edge_vertiacal_offset_default_text_rom13_5 = 2131167991;
    public static final int torviria_vbadge_edge_vertiacal_offset_important_rom13_5 = 2131167992;
    public static final int torviria_vbadge_edge_vertiacal_offset_important_text_rom13_5 = 2131167993;
    public static final int torviria_vbadge_edge_vertiacal_offset_normal_rom13_5 = 2131167994;
    public static final int torviria_vbadge_edge_vertiacal_offset_normal_text_rom13_5 = 2131167995;
    public static final int torviria_vbadge_long_text_horizontal_padding_16dp_rom13_5 = 2131167996;
    public static final int torviria_vbadge_long_text_horizontal_padding_18dp_rom13_5 = 2131167997;
    public static final int torviria_vbadge_long_text_horizontal_padding_important_rom13_5 = 2131167999;
    public static final int torviria_vbadge_long_text_horizontal_padding_normal_rom13_5 = 2131168000;
    public static final int torviria_vbadge_radius_16dp_rom13_5 = 2131168001;
    public static final int torviria_vbadge_radius_18dp_rom13_5 = 2131168002;
    public static final int torviria_vbadge_radius_important_rom13_5 = 2131168004;
    public static final int torviria_vbadge_radius_normal_rom13_5 = 2131168005;
    public static final int torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5 = 2131168006;
    public static final int torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5 = 2131168007;
    public static final int torviria_vbadge_with_text_16dp_rom13_5 = 2131168008;
    public static final int torviria_vbadge_with_text_radius_18dp_rom13_5 = 2131168009;
    public static final int torviria_vbadge_with_text_radius_important_rom13_5 = 2131168011;
    public static final int torviria_vbadge_with_text_radius_normal_rom13_5 = 2131168012;
    /**
     * The default entries come last in the file, but their values fall between the others. For
     * example, 2131167980 lies between the 18dp text offset (2131167979) and the important offset
     * (2131167982). Only the value matters, not where it is declared.
     */
    public static final int torviria_vbadge_edge_horizontal_offset_default_rom13_5 = 2131167980;
    public static final int torviria_vbadge_edge_horizontal_offset_default_text_rom13_5 = 2131167981;
    public static final int torviria_vbadge_long_text_horizontal_padding_default_rom13_5 = 2131167998;
    public static final int torviria_vbadge_radius_default_rom13_5 = 2131168003;
    public static final int torviria_vbadge_with_text_radius_default_rom13_5 = 2131168010;

    private R$dimen() {
    }
}
