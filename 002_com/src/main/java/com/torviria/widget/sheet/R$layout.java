package com.torviria.widget.sheet;

/**
 * Layout resource ids used with View.inflate.
 */
public final class R$layout {

    private R$layout() {
    }

    public static final int torviria_sheet_bottom_button_rom16_0 = 2131493056;
    /**
     * Inflated by VBottomSheet into itself. It must contain the coordinator and
     * design_bottom_sheet views.
     */
    public static final int torviria_sheet_container_rom14_0 = 2131493057;
    public static final int torviria_sheet_dialog_container_rom14_0 = 2131493058;
    public static final int torviria_sheet_handle_bar_rom14_0 = 2131493059;
    public static final int torviria_sheet_hotspot_button_rom14_0 = 2131493060;
    public static final int torviria_sheet_subtitle_container_rom14_0 = 2131493061;
    public static final int torviria_sheet_title_center_description_rom14_0 = 2131493062;
    public static final int torviria_sheet_title_center_rom14_0 = 2131493063;
    public static final int torviria_sheet_title_image_left_fos15_0 = 2131493064;
    public static final int torviria_sheet_title_image_left_rom14_0 = 2131493065;
    public static final int torviria_sheet_title_left_fos14_0 = 2131493066;
    public static final int torviria_sheet_title_left_fos15_0 = 2131493067;
    public static final int torviria_sheet_title_left_rom14_0 = 2131493068;
}
