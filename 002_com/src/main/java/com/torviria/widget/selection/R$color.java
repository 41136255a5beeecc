package com.torviria.widget.selection;

/**
 * Color IDs for checkbox, radio and text states. Suffixes such as rom13_5, rom15_0 and rom16_0
 * name separate variants of one role.
 */
public final class R$color {
    /**
     * Values must match the packaged resource table; a hand-edited number resolves to another
     * resource or none.
     */
    public static final int torviria_selection_checkbox_background_color_rom13_5 = 2131101293;
    public static final int torviria_selection_checkbox_frame_color_rom13_5 = 2131101294;
    public static final int torviria_selection_checkbox_frame_color_rom15_0 = 2131101295;
    public static final int torviria_selection_checkbox_frame_color_rom16_0 = 2131101296;
    public static final int torviria_selection_checkbox_tick_color_night_rom14_0 = 2131101297;
    public static final int torviria_selection_checkbox_tick_color_rom13_5 = 2131101298;
    public static final int torviria_selection_disable_text_color_rom13_5 = 2131101299;
    public static final int torviria_selection_radio_background_color_rom13_5 = 2131101300;
    public static final int torviria_selection_radio_frame_color_rom13_5 = 2131101301;
    public static final int torviria_selection_radio_frame_color_rom15_0 = 2131101302;
    public static final int torviria_selection_radio_frame_color_rom16_0 = 2131101303;
    public static final int torviria_selection_text_color_rom13_5 = 2131101304;
    public static final int torviria_selection_text_color_select_rom13_5 = 2131101305;

    private R$color() {
    }
}
