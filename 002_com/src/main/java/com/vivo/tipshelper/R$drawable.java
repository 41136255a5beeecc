package com.vivo.tipshelper;

/**
 * Drawable resource IDs. Each value must match the packaged resource table, or the wrong image is
 * loaded or the lookup fails.
 */
public final class R$drawable {
    public static final int dialog_bg = 2131232769;
    public static final int feedback_button_bg = 2131232807;
    public static final int feedback_dialog_bg = 2131232808;
    public static final int feedback_icon = 2131232809;
    public static final int feedback_input_line = 2131232810;
    public static final int feedback_item_bg = 2131232811;
    public static final int ic_delete_item = 2131232845;
    public static final int ic_feedback_cursor;
    public static final int online_customer_service_icon;
    public static final int tips_sdk_bg_network_exception_tv;
    public static final int tips_sdk_bg_network_exception_tv_os = 2131235416;
    public static final int tips_sdk_common_title_back_selector = 2131235417;
    public static final int tips_sdk_feedback_input_bg;
    public static final int tips_sdk_feedback_input_warn_bg;
    public static final int tips_sdk_icon_net_no_connect;
    public static final int tips_sdk_icon_network_exception_os;
    public static final int tips_sdk_icon_no_content = 2131235422;
    public static final int tips_sdk_shape_button_bg = 2131235423;
    public static final int tips_sdk_tips_common_back = 2131235424;
    public static final int vigour_btn_title_back_normal_light = 2131235505;
    public static final int vigour_btn_title_back_normal_light_pressed = 2131235506;
    public static final int vigour_btn_title_back_normal_light_white = 2131235507;
    public static final int vigour_btn_title_back_normal_light_white_pressed = 2131235508;

    static {
        // These fields are not constant expressions because they are assigned in a static block.
        // They cannot be used as switch case labels.
        ic_feedback_cursor = 2131232846;
        online_customer_service_icon = 2131233003;
        tips_sdk_bg_network_exception_tv = 2131235415;
        tips_sdk_feedback_input_bg = 2131235418;
        tips_sdk_feedback_input_warn_bg = 2131235419;
        tips_sdk_icon_net_no_connect = 2131235420;
        tips_sdk_icon_network_exception_os = 2131235421;
    }

    private R$drawable() {
    }
}
