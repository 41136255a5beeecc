package com.torviria.widget.vclickdrawable;

/**
 * Color resource id constants. As static final int constants, their values are inlined into code
 * that reads them, so that code must be recompiled after any change. The private constructor
 * blocks instantiation.
 */
public final class R$color {
    public static final int torviria_vclickdrawable_background_rom13_5 = 2131101350;
    public static final int torviria_vclickdrawable_background_rom15_0 = 2131101351;
    public static final int torviria_vclickdrawable_background_vos5 = 2131101352;
    public static final int torviria_vclickdrawable_background_vos6 = 2131101353;
    public static final int torviria_vclickdrawable_card_bg_default_dark_rom15_0 = 2131101354;
    public static final int torviria_vclickdrawable_card_bg_default_light_rom15_0 = 2131101355;
    public static final int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 = 2131101356;
    public static final int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0 = 2131101357;
    public static final int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0 = 2131101358;
    public static final int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0 = 2131101359;
    public static final int torviria_vclickdrawable_card_click_background = 2131101360;
    public static final int torviria_vclickdrawable_card_click_background_global_theme = 2131101361;
    public static final int torviria_vclickdrawable_card_default_background = 2131101362;
    public static final int torviria_vclickdrawable_item_high_light_background_rom13_5 = 2131101363;
    public static final int torviria_vclickdrawable_item_high_light_background_rom15_0 = 2131101364;

    private R$color() {
    }
}
