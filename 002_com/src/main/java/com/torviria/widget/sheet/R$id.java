package com.torviria.widget.sheet;

/**
 * View ids. initSheetView looks up coordinator and design_bottom_sheet inside the inflated
 * container layout. That layout must hold a CoordinatorLayout and a VCustomRoundRectLayout with
 * these ids, or the sheet cannot be set up.
 */
public final class R$id {

    private R$id() {
    }

    public static final int button_icon = 2131296879;
    public static final int container = 2131297198;
    public static final int coordinator = 2131297247;
    public static final int design_bottom_sheet = 2131297388;
    public static final int divider = 2131297492;
    public static final int drag_hot = 2131297519;
    public static final int sheet_bar_icon = 2131300161;
    public static final int sheet_btn = 2131300162;
    public static final int sheet_dialog_bottom_button_container = 2131300163;
    public static final int sheet_dialog_button_left = 2131300164;
    public static final int sheet_dialog_button_right = 2131300165;
    public static final int sheet_dialog_close_button = 2131300166;
    public static final int sheet_dialog_main_button = 2131300167;
    public static final int sheet_dialog_secondary_button = 2131300168;
    public static final int sheet_dialog_sub_title = 2131300169;
    public static final int sheet_dialog_title = 2131300170;
    public static final int sheet_dialog_title_container = 2131300171;
    public static final int sheet_dialog_title_description = 2131300172;
    public static final int sheet_dialog_title_image = 2131300173;
    public static final int subtitle_container = 2131300475;
    public static final int title_container = 2131300683;
    public static final int title_layout = 2131300693;
    public static final int touch_outside = 2131300816;
    public static final int vsheet_divider = 2131301357;
}
