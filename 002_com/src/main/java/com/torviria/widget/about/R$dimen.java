package com.torviria.widget.about;

/**
 * Dimension resource identifiers. They are static final ints, so the compiler inlines them into
 * callers, and a changed value takes effect only after dependent code is recompiled.
 */
public final class R$dimen {
    private R$dimen() {
    }

    /**
     * Names are a stem plus a variant suffix, and not every stem has every suffix. Text sizes,
     * icon sizes and line extras exist only for rom13_5 and vos7_0, so any other combination has
     * no resource.
     */
    public static final int torviria_about_agreement_policy_margin_bottom_rom13_5 = 2131167221;
    public static final int torviria_about_agreement_policy_margin_bottom_split_rom13_5 = 2131167222;
    public static final int torviria_about_agreement_policy_margin_bottom_vos7_0 = 2131167223;
    public static final int torviria_about_agreement_policy_text_size_rom13_5 = 2131167224;
    public static final int torviria_about_agreement_policy_text_size_vos7_0 = 2131167225;
    public static final int torviria_about_app_icon_width_height_rom13_5 = 2131167226;
    public static final int torviria_about_app_icon_width_height_vos7_0 = 2131167227;
    public static final int torviria_about_app_info_margin_bottom_rom13_5 = 2131167228;
    public static final int torviria_about_app_info_margin_bottom_vos7_0 = 2131167229;
    public static final int torviria_about_app_info_margin_start_end_rom13_5 = 2131167230;
    public static final int torviria_about_app_info_margin_start_end_rom16_0 = 2131167231;
    public static final int torviria_about_app_info_margin_start_end_vos7_0 = 2131167232;
    public static final int torviria_about_app_info_padding_top_rom13_5 = 2131167233;
    public static final int torviria_about_app_info_padding_top_rom15_0 = 2131167234;
    public static final int torviria_about_app_info_padding_top_vos7_0 = 2131167235;
    public static final int torviria_about_app_name_margin_top_rom13_5 = 2131167236;
    public static final int torviria_about_app_name_margin_top_vos7_0 = 2131167237;
    public static final int torviria_about_app_name_text_size_rom13_5 = 2131167238;
    public static final int torviria_about_app_name_text_size_vos7_0 = 2131167239;
    public static final int torviria_about_app_version_margin_top_rom13_5 = 2131167240;
    public static final int torviria_about_app_version_margin_top_vos7_0 = 2131167241;
    public static final int torviria_about_app_version_text_size_rom13_5 = 2131167242;
    public static final int torviria_about_app_version_text_size_vos7_0 = 2131167243;
    public static final int torviria_about_copy_right_line_extra_rom13_5 = 2131167244;
    public static final int torviria_about_copy_right_line_extra_vos7_0 = 2131167245;
    public static final int torviria_about_copy_right_margin_bottom_rom13_5 = 2131167246;
    public static final int torviria_about_copy_right_margin_bottom_rom16_0 = 2131167247;
    public static final int torviria_about_copy_right_margin_bottom_split_rom13_5 = 2131167248;
    /**
     * These two task_topoffset entries carry os6_0 and vos7_0 suffixes rather than rom13_5 like
     * their neighbours.
     */
    public static final int torviria_about_copy_right_margin_bottom_task_topoffset_os6_0 = 2131167249;
    public static final int torviria_about_copy_right_margin_bottom_task_topoffset_vos7_0 = 2131167250;
    public static final int torviria_about_copy_right_margin_bottom_vos7_0 = 2131167251;
    public static final int torviria_about_copy_right_text_size_rom13_5 = 2131167252;
    public static final int torviria_about_preference_margin_top_rom13_5 = 2131167253;
    public static final int torviria_about_preference_margin_top_rom15_0 = 2131167254;
    public static final int torviria_about_preference_margin_top_split_13_5 = 2131167255;
    public static final int torviria_about_preference_margin_top_vos7_0 = 2131167256;
    /**
     * The pad_ entries exist only for rom13_5. They are split by context: landscape, modal dialog
     * with and without a preference list, and vertical split screen. Identifiers jump here and are
     * not contiguous with the entries above.
     */
    public static final int torviria_pad_about_app_icon_width_height_rom13_5 = 2131167759;
    public static final int torviria_pad_about_app_info_padding_top_rom13_5 = 2131167760;
    public static final int torviria_pad_about_preference_margin_top_rom13_5 = 2131167761;
    public static final int torviria_pad_landscape_about_preference_margin_top_rom13_5 = 2131167775;
    public static final int torviria_pad_modal_dialog_about_app_info_padding_top_rom13_5 = 2131167776;
    public static final int torviria_pad_modal_dialog_about_copy_right_margin_bottom_rom13_5 = 2131167777;
    public static final int torviria_pad_modal_dialog_about_preference_margin_top_rom13_5 = 2131167778;
    public static final int torviria_pad_modal_dialog_has_preference_about_app_info_padding_top_rom13_5 = 2131167779;
    public static final int torviria_pad_vertical_screen_split_about_app_info_padding_top_rom13_5 = 2131167781;
    public static final int torviria_pad_vertical_screen_split_about_preference_margin_top_rom13_5 = 2131167782;
}
