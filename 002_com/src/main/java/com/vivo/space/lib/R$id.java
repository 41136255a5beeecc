package com.vivo.space.lib;

/**
 * Holds view identifiers used with lookups such as findViewById. Every value must match the
 * packaged resources, so a changed number points a lookup at a different view or at none.
 */
public final class R$id {
    public static final int label = 2131298251;

    /**
     * text1 and text2 get their values in the static block, so they are not compile-time
     * constants. Other classes read them when this class initializes instead of copying the number
     * into their own bytecode.
     */
    public static final int text1;

    public static final int text2;

    public static final int common_dialog_close_btn = 2131297144;

    public static final int common_dialog_checkbox_layout = 2131297142;

    public static final int common_dialog_layout = 2131297147;

    public static final int cancel_line = 2131296899;

    public static final int one = 2131299062;

    public static final int layout = 2131298260;

    public static final int three = 2131300633;

    public static final int margin_indent = 2131298693;

    public static final int layout_one = 2131298327;

    public static final int common_dialog_positive_btn = 2131297151;

    public static final int weakRedStyle = 2131301443;

    public static final int common_dialog_title = 2131297159;

    public static final int strongRedStyle = 2131300449;

    public static final int weakOrangeStyle = 2131301442;

    public static final int input_listview = 2131298134;

    public static final int load_layout = 2131298559;

    public static final int common_dialog_button_layout = 2131297140;

    public static final int strongGreyStyle = 2131300447;

    public static final int weakBlueStyle = 2131301439;

    public static final int common_dialog_message = 2131297148;

    public static final int load_view = 2131298565;

    public static final int layout_two = 2131298364;

    public static final int recycleList = 2131299611;

    public static final int layout_three = 2131298357;

    public static final int weakGreyStyle = 2131301441;

    public static final int manual_webview = 2131298689;

    public static final int common_dialog_single_layout = 2131297154;

    public static final int two = 2131301022;

    public static final int common_dialog_single_btn = 2131297153;

    public static final int title_bar = 2131300676;

    public static final int common_popup_back_view = 2131297168;

    public static final int common_dialog_content_view = 2131297145;

    public static final int common_dialog_netgtive_btn = 2131297149;

    public static final int common_dialog_tips_icon = 2131297157;

    public static final int common_popup_item_textview = 2131297169;

    public static final int layout_privacy_recall = 2131298337;

    public static final int layout_private_retain = 2131298339;

    public static final int layout_private_benefit = 2131298338;

    public static final int tv_cancel = 2131300846;

    public static final int load_view_progress_bar = 2131298567;

    public static final int strongGreenStyle = 2131300446;

    public static final int image_two = 2131298080;

    public static final int padding_indent = 2131299193;

    public static final int common_dialog_divider = 2131297146;

    public static final int space_lib_blank = 2131300297;

    public static final int common_dialog_tips_arrow = 2131297156;

    public static final int strongOrangeStyle = 2131300448;

    public static final int layout_content = 2131298296;

    public static final int common_dialog_tips_layout = 2131297158;

    public static final int image_three = 2131298079;

    public static final int common_dialog_netgtive_layout = 2131297150;

    public static final int weakGreenStyle = 2131301440;

    public static final int common_dialog_checkbox = 2131297141;

    public static final int common_dialog_positive_layout = 2131297152;

    public static final int back_os4 = 2131296633;

    public static final int load_view_tips_view = 2131298568;

    public static final int strongBlueStyle = 2131300445;

    public static final int common_dialog_title_layout = 2131297160;

    public static final int common_dialog_tips = 2131297155;

    public static final int common_dialog_checkbox_textView = 2131297143;

    public static final int layout_cancel = 2131298281;

    public static final int image_one = 2131298068;

    public static final int layout_loading = 2131298317;

    static {
        // Keep these assignments here. Moving them into the declarations makes the fields
        // constants that callers inline, and a caller already built would then keep the old number
        // after this class changes.
        text1 = 2131300593;
        text2 = 2131300594;
    }

    /**
     * Private so the holder is never instantiated; only its static fields are used.
     */
    private R$id() {
    }
}
