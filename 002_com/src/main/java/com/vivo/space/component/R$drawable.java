package com.vivo.space.component;

/**
 * Drawable ids, type byte 0x08, rebuilt with each build like the other R classes. As compile-time
 * constants they are inlined into every caller.
 */
public final class R$drawable {
    private R$drawable() {
    }

    /**
     * 0x7f080a1e splits into package 0x7f, type 0x08 and entry 0x0a1e. The entries here run
     * unbroken from 0x0a1e to 0x0aaf, 146 ids for 146 fields.
     */
    public static final int space_component_address_default_bg = 0x7f080a1e;
    public static final int space_component_address_edit_icon = 0x7f080a1f;
    public static final int space_component_address_history_lack_icon = 0x7f080a20;
    public static final int space_component_address_manage_cover_bg = 0x7f080a21;
    public static final int space_component_address_radio_on = 0x7f080a22;
    public static final int space_component_arrow_left_vector = 0x7f080a23;
    public static final int space_component_back_baidu_blue = 0x7f080a24;
    public static final int space_component_back_browser = 0x7f080a25;
    public static final int space_component_care_product_icon_default = 0x7f080a26;
    public static final int space_component_circle_frame_dark = 0x7f080a27;
    public static final int space_component_circle_frame_light = 0x7f080a28;
    public static final int space_component_close_browser = 0x7f080a29;
    public static final int space_component_count_indicator_active = 0x7f080a2a;
    public static final int space_component_count_indicator_normal = 0x7f080a2b;
    public static final int space_component_create_address_btn_bg = 0x7f080a2c;
    public static final int space_component_custom_toast_bg = 0x7f080a2d;
    public static final int space_component_custom_toast_left_icon = 0x7f080a2e;
    /**
     * Each default device image is its own id, and this class defines no fallback from one suffix
     * to another.
     */
    public static final int space_component_device_image_defaut = 0x7f080a2f;
    public static final int space_component_device_image_defaut_fold = 0x7f080a30;
    public static final int space_component_device_image_defaut_iqoo = 0x7f080a31;
    public static final int space_component_device_image_defaut_iqoo_pad = 0x7f080a32;
    public static final int space_component_device_image_defaut_pad = 0x7f080a33;
    public static final int space_component_dialog_bottom_bg = 0x7f080a34;
    public static final int space_component_dialog_close_icon = 0x7f080a35;
    public static final int space_component_ear_default = 0x7f080a36;
    public static final int space_component_exit_full_screen_input_iv = 0x7f080a37;
    public static final int space_component_face_count_indicator_active = 0x7f080a38;
    /**
     * Day and night forms are distinct ids. Nothing here enforces the pairing, so a mismatched
     * choice only shows at runtime.
     */
    public static final int space_component_face_count_indicator_active_night = 0x7f080a39;
    public static final int space_component_face_count_indicator_normal = 0x7f080a3a;
    public static final int space_component_face_default_tab_icon = 0x7f080a3b;
    public static final int space_component_face_panel_bg = 0x7f080a3c;
    public static final int space_component_face_panel_bg_dark = 0x7f080a3d;
    public static final int space_component_face_vivo_tab_icon = 0x7f080a3e;
    public static final int space_component_forum_tab_iqoo_shortcut_dialog = 0x7f080a3f;
    public static final int space_component_forum_tab_iqoo_shortcut_icon = 0x7f080a40;
    public static final int space_component_forum_tab_shortcut_dialog = 0x7f080a41;
    public static final int space_component_forum_tab_shortcut_icon = 0x7f080a42;
    public static final int space_component_full_screen_input_bg = 0x7f080a43;
    public static final int space_component_full_screen_input_iv = 0x7f080a44;
    public static final int space_component_honor_of_kings_num_bg = 0x7f080a45;
    public static final int space_component_input_bar_layout_bg = 0x7f080a46;
    public static final int space_component_input_bar_layout_no_bottom_line_bg = 0x7f080a47;
    public static final int space_component_input_edit_text_bg = 0x7f080a48;
    public static final int space_component_input_face_btn_vector = 0x7f080a49;
    public static final int space_component_input_keyboard_btn_vector = 0x7f080a4a;
    public static final int space_component_iqoo_face_count_indicator_active = 0x7f080a4b;
    public static final int space_component_iqoo_face_count_indicator_active_night = 0x7f080a4c;
    public static final int space_component_label_gray_bg = 0x7f080a4d;
    public static final int space_component_member_qr_icon = 0x7f080a4e;
    public static final int space_component_member_qr_icon_dark = 0x7f080a4f;
    public static final int space_component_member_qr_icon_vector = 0x7f080a50;
    public static final int space_component_message_session_forum = 0x7f080a51;
    public static final int space_component_message_session_forum_night = 0x7f080a52;
    public static final int space_component_message_session_mall = 0x7f080a53;
    public static final int space_component_message_session_mall_night = 0x7f080a54;
    public static final int space_component_message_session_member = 0x7f080a55;
    public static final int space_component_message_session_member_night = 0x7f080a56;
    public static final int space_component_message_session_notify = 0x7f080a57;
    public static final int space_component_message_session_notify_night = 0x7f080a58;
    public static final int space_component_message_session_online_custom = 0x7f080a59;
    public static final int space_component_message_session_online_custom_night = 0x7f080a5a;
    public static final int space_component_message_session_order = 0x7f080a5b;
    public static final int space_component_message_session_order_night = 0x7f080a5c;
    public static final int space_component_message_unread_num_bg = 0x7f080a5d;
    public static final int space_component_non_local_device_pad_defaut = 0x7f080a5e;
    public static final int space_component_non_local_device_phone_defaut = 0x7f080a5f;
    public static final int space_component_notify_dialog_check_box_selector = 0x7f080a60;
    public static final int space_component_notify_dialog_forum = 0x7f080a61;
    public static final int space_component_notify_dialog_logistics = 0x7f080a62;
    public static final int space_component_notify_dialog_order_refund = 0x7f080a63;
    public static final int space_component_out_push_recall_dialog_image = 0x7f080a64;
    public static final int space_component_out_push_recall_dialog_image_dark = 0x7f080a65;
    public static final int space_component_price_label_dark = 0x7f080a66;
    public static final int space_component_price_label_white = 0x7f080a67;
    public static final int space_component_publish_link_btn_vector = 0x7f080a68;
    public static final int space_component_recommend_search_bg_gray = 0x7f080a69;
    public static final int space_component_recommend_search_bg_gray_dark = 0x7f080a6a;
    public static final int space_component_recommend_search_dark_label = 0x7f080a6b;
    public static final int space_component_recommend_search_edittext_bg_white = 0x7f080a6c;
    public static final int space_component_recommend_search_label = 0x7f080a6d;
    public static final int space_component_search_icon = 0x7f080a6e;
    public static final int space_component_search_icon_dark = 0x7f080a6f;
    public static final int space_component_select_contact_vector = 0x7f080a70;
    public static final int space_component_select_image_btn_vector = 0x7f080a71;
    public static final int space_component_select_video_btn_vector = 0x7f080a72;
    public static final int space_component_service_center_shortcut_dialog = 0x7f080a73;
    public static final int space_component_service_center_shortcut_icon_new = 0x7f080a74;
    public static final int space_component_share_close = 0x7f080a75;
    public static final int space_component_share_close_night = 0x7f080a76;
    public static final int space_component_share_copy = 0x7f080a77;
    public static final int space_component_share_dialog_adv_content_bg = 0x7f080a78;
    public static final int space_component_share_email = 0x7f080a79;
    public static final int space_component_share_forum_post_icon = 0x7f080a7a;
    public static final int space_component_share_group_chat = 0x7f080a7b;
    public static final int space_component_share_icon = 0x7f080a7c;
    public static final int space_component_share_mms = 0x7f080a7d;
    public static final int space_component_share_poster = 0x7f080a7e;
    public static final int space_component_share_qq = 0x7f080a7f;
    public static final int space_component_share_qzone = 0x7f080a80;
    public static final int space_component_share_save = 0x7f080a81;
    public static final int space_component_share_weibo = 0x7f080a82;
    public static final int space_component_share_weibo_poster = 0x7f080a83;
    public static final int space_component_share_weixin = 0x7f080a84;
    public static final int space_component_share_wxfriend = 0x7f080a85;
    public static final int space_component_sheet_exit = 0x7f080a86;
    public static final int space_component_sheet_exit_dark = 0x7f080a87;
    public static final int space_component_shop_cart_black_icon = 0x7f080a88;
    public static final int space_component_shop_cart_black_icon_dark = 0x7f080a89;
    public static final int space_component_small_red_dot = 0x7f080a8a;
    /**
     * The name without a digit is a separate id from the numbered frames that follow.
     */
    public static final int space_component_small_v_loading = 0x7f080a8b;
    /**
     * The nine numbered frames happen to get consecutive ids, 0x7f080a8c to 0x7f080a94. A
     * regenerated table can renumber them, so look each frame up by its field rather than adding
     * an offset to the first.
     */
    public static final int space_component_small_v_loading1 = 0x7f080a8c;
    public static final int space_component_small_v_loading2 = 0x7f080a8d;
    public static final int space_component_small_v_loading3 = 0x7f080a8e;
    public static final int space_component_small_v_loading4 = 0x7f080a8f;
    public static final int space_component_small_v_loading5 = 0x7f080a90;
    public static final int space_component_small_v_loading6 = 0x7f080a91;
    public static final int space_component_small_v_loading7 = 0x7f080a92;
    public static final int space_component_small_v_loading8 = 0x7f080a93;
    public static final int space_component_small_v_loading9 = 0x7f080a94;
    public static final int space_component_square_checked = 0x7f080a95;
    public static final int space_component_square_uncheck = 0x7f080a96;
    public static final int space_component_store_call_vector = 0x7f080a97;
    public static final int space_component_store_map_vector = 0x7f080a98;
    public static final int space_component_store_right_arrow = 0x7f080a99;
    public static final int space_component_store_right_arrow_dark = 0x7f080a9a;
    public static final int space_component_store_time_vector = 0x7f080a9b;
    public static final int space_component_tab_bottom_indicator = 0x7f080a9c;
    public static final int space_component_tab_bottom_monsterui_indicator = 0x7f080a9d;
    public static final int space_component_tab_icon_normal = 0x7f080a9e;
    public static final int space_component_tab_icon_selector = 0x7f080a9f;
    public static final int space_component_tab_layout_indicator = 0x7f080aa0;
    public static final int space_component_tab_select = 0x7f080aa1;
    public static final int space_component_temperature_progress_bar_bg = 0x7f080aa2;
    public static final int space_component_title_bar_message_icon = 0x7f080aa3;
    public static final int space_component_title_bar_message_icon_dark = 0x7f080aa4;
    public static final int space_component_title_bar_message_icon_vector = 0x7f080aa5;
    public static final int space_component_title_setting_icon_vector = 0x7f080aa6;
    public static final int space_component_title_unread_num_bg = 0x7f080aa7;
    /**
     * Ids hold no version or variant information. Any condition for showing this image has to be
     * checked by the caller.
     */
    public static final int space_component_upgrade_account_apk_content_rom13 = 0x7f080aa8;
    public static final int space_component_vote_vector = 0x7f080aa9;
    public static final int space_component_watch_default = 0x7f080aaa;
    public static final int space_component_web_face_delete_btn = 0x7f080aab;
    public static final int space_component_web_face_delete_btn_night = 0x7f080aac;
    public static final int space_component_web_face_select_bg = 0x7f080aad;
    public static final int space_component_web_face_tab_widget_full_bg = 0x7f080aae;
    public static final int space_component_xiaov_header_icon = 0x7f080aaf;
}
