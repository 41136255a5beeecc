package com.torviria.widget.about;

/**
 * Color resource identifiers. Entries that share a stem but differ in suffix are separate
 * resources, so changing one variant leaves the others as they are. The background color has no
 * rom16_0 or vos7_0 entry, unlike the text colors.
 */
public final class R$color {
    private R$color() {
    }

    public static final int torviria_vabout_app_info_accessibilityhightext_vos_7_0 = 2131101323;
    public static final int torviria_vabout_app_info_text_color_rom13_5 = 2131101324;
    public static final int torviria_vabout_app_info_text_color_rom15_0 = 2131101325;
    public static final int torviria_vabout_app_info_text_color_rom16_0 = 2131101326;
    public static final int torviria_vabout_app_info_text_color_vos7_0 = 2131101327;
    public static final int torviria_vabout_app_name_text_color_rom13_5 = 2131101328;
    public static final int torviria_vabout_app_name_text_color_rom15_0 = 2131101329;
    public static final int torviria_vabout_app_name_text_color_rom16_0 = 2131101330;
    public static final int torviria_vabout_app_name_text_color_vos7_0 = 2131101331;
    public static final int torviria_vabout_background_color_rom13_5 = 2131101332;
    public static final int torviria_vabout_background_color_rom15_0 = 2131101333;
    public static final int torviria_vabout_copy_right_text_color_rom13_5 = 2131101334;
    public static final int torviria_vabout_copy_right_text_color_rom15_0 = 2131101335;
    public static final int torviria_vabout_copy_right_text_color_rom16_0 = 2131101336;
    public static final int torviria_vabout_copy_right_text_color_vos7_0 = 2131101337;
}
