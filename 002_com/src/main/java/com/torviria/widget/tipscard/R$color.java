package com.torviria.widget.tipscard;

/**
 * Color resource ids for the tips card and its click drawable. These are ids, not color values, so
 * resolve them through Resources before use, as ThemeColorListener does with getColor. Names that
 * differ only by suffix are separate resources. Both rom15_0 and rom_15_0 spellings exist, so a
 * lookup must use the exact name.
 */
public final class R$color {
    public static final int torviria_vclickdrawable_card_bg_default_dark_rom15_0 = 2131101354;
    public static final int torviria_vclickdrawable_card_bg_default_light_rom15_0 = 2131101355;
    public static final int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 = 2131101356;
    public static final int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0 = 2131101357;
    public static final int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0 = 2131101358;
    public static final int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0 = 2131101359;
    public static final int torviria_vtipscard_bg_color_rom_15_0 = 2131101654;
    public static final int torviria_vtipscard_bg_solid_color = 2131101655;
    public static final int torviria_vtipscard_bg_stroke_color = 2131101656;
    public static final int torviria_vtipscard_bg_stroke_color_rom_15_0 = 2131101657;
    public static final int torviria_vtipscard_close_button_accessibility_color_rom16_0 = 2131101658;
    public static final int torviria_vtipscard_close_button_color = 2131101659;
    public static final int torviria_vtipscard_close_button_color_rom15_0 = 2131101660;
    public static final int torviria_vtipscard_close_button_color_rom16_0 = 2131101661;
    public static final int torviria_vtipscard_close_button_color_rom_15_0 = 2131101662;
    public static final int torviria_vtipscard_close_button_default_color = 2131101663;
    public static final int torviria_vtipscard_global_theme_bg_color = 2131101664;
    public static final int torviria_vtipscard_horizontal_content_color = 2131101665;
    public static final int torviria_vtipscard_horizontal_content_color_rom15_0 = 2131101666;
    public static final int torviria_vtipscard_horizontal_content_color_rom16_0 = 2131101667;
    public static final int torviria_vtipscard_horizontal_content_color_rom_15_0 = 2131101668;
    public static final int torviria_vtipscard_learn_more_color = 2131101669;
    public static final int torviria_vtipscard_learn_more_color_rom_15_0 = 2131101670;
    public static final int torviria_vtipscard_title_color = 2131101671;
    public static final int torviria_vtipscard_title_color_pad_vos7_0 = 2131101672;

    private R$color() {
    }
}
