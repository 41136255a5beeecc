package com.torviria.widget.sheet;

/**
 * Android colour resource ids. VBottomSheet reads torviria_sheet_shadow_color_rom14_0 through
 * getColor for the sheet's outline shadow. Every value must match the packaged resource table.
 */
public final class R$color {

    /**
     * Private, so the class only carries constants.
     */
    private R$color() {
    }

    public static final int torviria_pad_sheet_close_icon_color_rom15_0 = 2131101264;
    public static final int torviria_sheet_close_icon_color_rom14_0 = 2131101306;
    public static final int torviria_sheet_close_icon_color_rom15_0 = 2131101307;
    public static final int torviria_sheet_divider_color_rom15_0 = 2131101308;
    public static final int torviria_sheet_handle_bar_color_rom14_0 = 2131101309;
    public static final int torviria_sheet_handle_bar_color_rom15_0 = 2131101310;
    public static final int torviria_sheet_layout_card_color_rom14_0 = 2131101311;
    public static final int torviria_sheet_layout_color_rom14_0 = 2131101312;
    public static final int torviria_sheet_shadow_color_rom14_0 = 2131101313;
    public static final int torviria_sheet_text_center_title_color_rom14_0 = 2131101314;
    public static final int torviria_sheet_text_description_color_rom14_0 = 2131101315;
    public static final int torviria_sheet_text_description_color_rom15_0 = 2131101316;
    public static final int torviria_sheet_text_description_talkback_color_rom15_0 = 2131101317;
    public static final int torviria_sheet_text_title_color_rom14_0 = 2131101318;
    public static final int torviria_sheet_text_title_color_rom15_0 = 2131101319;
    public static final int torviria_sheet_text_title_color_rom16_0 = 2131101320;
}
