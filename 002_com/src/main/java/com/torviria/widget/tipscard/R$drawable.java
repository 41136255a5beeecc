package com.torviria.widget.tipscard;

/**
 * Drawable ids for the close icon and card background. Suffixed spellings are separate drawables.
 */
public final class R$drawable {
    public static final int torviria_vtipscard_apply_global_help_guide_close = 2131233150;
    public static final int torviria_vtipscard_help_guide_close = 2131233151;
    public static final int torviria_vtipscard_help_guide_close_rom15_0 = 2131233152;
    public static final int torviria_vtipscard_help_guide_close_rom16_0 = 2131233153;
    public static final int torviria_vtipscard_help_guide_close_rom_15_0 = 2131233154;
    public static final int tips_card_help_guide_bg = 2131235413;
    public static final int tips_card_help_guide_bg_rom_15_0 = 2131235414;

    private R$drawable() {
    }
}
