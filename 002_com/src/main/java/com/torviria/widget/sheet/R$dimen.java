package com.torviria.widget.sheet;

/**
 * Android dimension resource ids. Each is a compile-time constant, so callers compiled against it
 * embed the number. Changing a value here without rebuilding those callers leaves them pointing at
 * the old resource.
 */
public final class R$dimen {

    /**
     * Private, so the class only carries constants.
     */
    private R$dimen() {
    }

    public static final int design_bottom_sheet_peek_height_min = 2131165595;
    public static final int mtrl_min_touch_target_size = 2131167046;
    /**
     * The torviria_sheet ids run in name order, one apart, from 2131167844 to 2131167894. They
     * must equal the ids in the packaged resource table, not merely be unique.
     */
    public static final int torviria_sheet_button_center_des_margin_top_rom16_0 = 2131167844;
    public static final int torviria_sheet_button_center_des_rom15_0 = 2131167845;
    public static final int torviria_sheet_button_center_title_margin_start_rom15_0 = 2131167846;
    public static final int torviria_sheet_button_center_title_rom15_0 = 2131167847;
    public static final int torviria_sheet_button_close_margin_start_rom15_0 = 2131167848;
    public static final int torviria_sheet_button_height_rom16_0 = 2131167849;
    public static final int torviria_sheet_button_maxwidth_rom14_0 = 2131167850;
    public static final int torviria_sheet_button_top_rom14_0 = 2131167851;
    public static final int torviria_sheet_center_close_icon_left_rom16_0 = 2131167852;
    public static final int torviria_sheet_center_icon_left_rom16_0 = 2131167853;
    /**
     * Names that differ only by suffix (leve0, fos15_0, rom14_0, rom16_0, vos, pad) are separate
     * resources with distinct ids. Nothing here chooses between them.
     */
    public static final int torviria_sheet_corner_radius_leve0 = 2131167854;
    public static final int torviria_sheet_corner_radius_leve0_fos15_0 = 2131167855;
    public static final int torviria_sheet_corner_radius_leve1 = 2131167856;
    public static final int torviria_sheet_corner_radius_leve1_fos15_0 = 2131167857;
    public static final int torviria_sheet_corner_radius_leve2 = 2131167858;
    public static final int torviria_sheet_corner_radius_leve3 = 2131167859;
    public static final int torviria_sheet_handle_bar_height_rom14_0 = 2131167860;
    public static final int torviria_sheet_handle_bar_margin_rom14_0 = 2131167861;
    public static final int torviria_sheet_handle_bar_width_rom14_0 = 2131167862;
    public static final int torviria_sheet_hotspot_height_rom14_0 = 2131167863;
    public static final int torviria_sheet_hotspot_width_rom14_0 = 2131167864;
    public static final int torviria_sheet_image_height_rom14_0 = 2131167865;
    public static final int torviria_sheet_image_width_rom14_0 = 2131167866;
    public static final int torviria_sheet_margin_top_rom14_0 = 2131167867;
    public static final int torviria_sheet_max_width_fos14_0 = 2131167868;
    public static final int torviria_sheet_max_width_fos15_0 = 2131167869;
    public static final int torviria_sheet_max_width_oversea_vos = 2131167870;
    public static final int torviria_sheet_max_width_pad_fos15_0 = 2131167871;
    public static final int torviria_sheet_max_width_pad_rom14_0 = 2131167872;
    public static final int torviria_sheet_max_width_pad_vos = 2131167873;
    public static final int torviria_sheet_max_width_rom14_0 = 2131167874;
    public static final int torviria_sheet_max_width_rom16_0 = 2131167875;
    public static final int torviria_sheet_max_width_vos = 2131167876;
    public static final int torviria_sheet_min_height_rom14_0 = 2131167877;
    public static final int torviria_sheet_title_des_margin_top_rom16_0 = 2131167878;
    public static final int torviria_sheet_title_des_top_rom16_0 = 2131167879;
    public static final int torviria_sheet_title_height_rom14_0 = 2131167880;
    public static final int torviria_sheet_title_imagebutton_start_rom14_0 = 2131167881;
    public static final int torviria_sheet_title_margin_12_rom14_0 = 2131167882;
    public static final int torviria_sheet_title_margin_13_rom14_0 = 2131167883;
    public static final int torviria_sheet_title_margin_17_rom14_0 = 2131167884;
    public static final int torviria_sheet_title_margin_3_rom14_0 = 2131167885;
    public static final int torviria_sheet_title_margin_4_rom14_0 = 2131167886;
    public static final int torviria_sheet_title_margin_5_rom14_0 = 2131167887;
    public static final int torviria_sheet_title_margin_63_rom14_0 = 2131167888;
    public static final int torviria_sheet_title_margin_6_rom14_0 = 2131167889;
    public static final int torviria_sheet_title_margin_8_rom14_0 = 2131167890;
    public static final int torviria_sheet_title_margin_end_rom14_0 = 2131167891;
    public static final int torviria_sheet_title_margin_start_rom14_0 = 2131167892;
    public static final int torviria_sheet_title_margin_top_rom14_0 = 2131167893;
    public static final int torviria_sheet_title_minheight_rom16_0 = 2131167894;
}
