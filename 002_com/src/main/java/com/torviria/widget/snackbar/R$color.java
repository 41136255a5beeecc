package com.torviria.widget.snackbar;

/**
 * Color resource ids; each value must match the packaged resource table.
 */
public final class R$color {
    /**
     * Suffixes name the style variant a color belongs to; code picks one id per variant.
     */
    public static final int torviria_vsnackbar_action_text_color_rom13_5 = 2131101583;
    public static final int torviria_vsnackbar_action_text_color_rom15_0 = 2131101584;
    public static final int torviria_vsnackbar_action_text_color_rom16_0 = 2131101585;
    public static final int torviria_vsnackbar_background_color_rom13_5 = 2131101586;
    private R$color() {
    }
    public static final int torviria_vsnackbar_background_color_rom_16_0 = 2131101587;
    public static final int torviria_vsnackbar_background_color_vos6_0 = 2131101588;
    public static final int torviria_vsnackbar_background_color_vos7_0 = 2131101589;
    public static final int torviria_vsnackbar_background_stroke_color_rom13_5 = 2131101590;
    public static final int torviria_vsnackbar_background_stroke_color_rom16_0 = 2131101591;
    public static final int torviria_vsnackbar_background_stroke_color_vos6_0 = 2131101592;
    public static final int torviria_vsnackbar_secondary_text_color_rom13_5 = 2131101593;
    public static final int torviria_vsnackbar_text_color_rom13_5 = 2131101594;
    public static final int torviria_vsnackbar_text_color_rom16_0 = 2131101595;
}
