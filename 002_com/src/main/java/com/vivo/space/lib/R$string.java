package com.vivo.space.lib;

/**
 * Holds the string resource ids as compile-time int constants in the 0xPPTTEEEE layout: 0x7f in
 * the top byte, the type byte 0x11 shared by every field, and a 16-bit entry index below. Because
 * the fields are static final ints, javac copies each value into every class that reads it.
 * Changing a number here does not change callers that are already compiled, so they must be
 * rebuilt together.
 */
public final class R$string
{

    /**
     * This is the lowest id in the class. Its entry index is 0x7f110c9b & 0xFFFF = 0x0c9b = 3227,
     * and the type byte is (0x7f110c9b >> 16) & 0xFF = 0x11. The name sorts first because
     * uppercase 'S' (0x53) comes before every lowercase letter in byte order, so "space_lib_SD"
     * precedes "space_lib_activate".
     */
    public static final int space_lib_SD_not_exist = 0x7f110c9b;
    /**
     * Ids rise in the same order as the field names, compared byte by byte. A name added later
     * therefore lands in the middle of the range and moves the id of every name after it. An id
     * stored outside the process, such as in preferences, a file or a bundle kept across updates,
     * can point at a different string after a rebuild.
     */
    public static final int space_lib_activate = 0x7f110c9c;
    public static final int space_lib_agree = 0x7f110c9d;
    public static final int space_lib_agree_privacy_to_all = 0x7f110c9e;
    public static final int space_lib_agree_privacy_to_all_detail = 0x7f110c9f;
    public static final int space_lib_agree_privacy_to_all_detail2 = 0x7f110ca0;
    public static final int space_lib_agree_privacy_to_all_detail3 = 0x7f110ca1;
    public static final int space_lib_app_name_about = 0x7f110ca2;
    public static final int space_lib_app_name_ch = 0x7f110ca3;
    public static final int space_lib_app_out = 0x7f110ca4;
    public static final int space_lib_app_service = 0x7f110ca5;
    public static final int space_lib_audio = 0x7f110ca6;
    public static final int space_lib_back_bt = 0x7f110ca7;
    public static final int space_lib_back_toast = 0x7f110ca8;
    public static final int space_lib_before_yesterday = 0x7f110ca9;
    public static final int space_lib_browse_retain_permission_hint1 = 0x7f110caa;
    public static final int space_lib_browse_retain_permission_hint11 = 0x7f110cab;
    public static final int space_lib_browse_retain_permission_hint2 = 0x7f110cac;
    public static final int space_lib_browse_retain_permission_hint22 = 0x7f110cad;
    public static final int space_lib_browse_retain_permission_netgetive_button_simple_styl2 = 0x7f110cae;
    public static final int space_lib_browse_retain_permission_positive_button2 = 0x7f110caf;
    public static final int space_lib_browse_text4 = 0x7f110cb0;
    public static final int space_lib_btn_type_mid = 0x7f110cb1;
    public static final int space_lib_button = 0x7f110cb2;
    public static final int space_lib_call_phone_tips = 0x7f110cb3;
    public static final int space_lib_camera = 0x7f110cb4;
    public static final int space_lib_cancel = 0x7f110cb5;
    public static final int space_lib_clean_history = 0x7f110cb6;
    public static final int space_lib_clear = 0x7f110cb7;
    public static final int space_lib_click_reload = 0x7f110cb8;
    public static final int space_lib_close = 0x7f110cb9;
    public static final int space_lib_collect = 0x7f110cba;
    public static final int space_lib_collected = 0x7f110cbb;
    public static final int space_lib_common_tips = 0x7f110cbc;
    public static final int space_lib_contact = 0x7f110cbd;
    public static final int space_lib_ctservice_quick_send_too_often = 0x7f110cbe;
    public static final int space_lib_deeplink_skip_not_allow_tips = 0x7f110cbf;
    public static final int space_lib_default_search_loop_words = 0x7f110cc0;
    public static final int space_lib_disagree = 0x7f110cc1;
    public static final int space_lib_branotro = 0x7f110cc2;
    public static final int space_lib_exit = 0x7f110cc3;
    public static final int space_lib_footer_load_finish = 0x7f110cc4;
    public static final int space_lib_footer_load_more = 0x7f110cc5;
    public static final int space_lib_footer_loading = 0x7f110cc6;
    public static final int space_lib_group_chat = 0x7f110cc7;
    public static final int space_lib_h_m_format_string = 0x7f110cc8;
    public static final int space_lib_hour = 0x7f110cc9;
    public static final int space_lib_i_know = 0x7f110cca;
    /**
     * The ids are not contiguous. The one before this is 0x7f110cca and this one is 0x7f110ccc, so
     * walking the table by adding 1 to an id can reach a value with no field here. There are seven
     * such skips across the class: the range 0x7f110c9b..0x7f110e47 spans 429 values but holds 422
     * fields.
     */
    public static final int space_lib_imei_message = 0x7f110ccc;
    public static final int space_lib_init_multi_user_exception = 0x7f110ccd;
    public static final int space_lib_init_multi_user_result_data_empty = 0x7f110cce;
    public static final int space_lib_init_multi_user_result_null = 0x7f110ccf;
    public static final int space_lib_init_user_exception = 0x7f110cd0;
    public static final int space_lib_init_user_result_data_empty = 0x7f110cd1;
    public static final int space_lib_init_user_result_null = 0x7f110cd2;
    public static final int space_lib_install_branotro_dialog_cancel = 0x7f110cd3;
    public static final int space_lib_install_branotro_dialog_install = 0x7f110cd4;
    public static final int space_lib_install_branotro_dialog_message = 0x7f110cd5;
    public static final int space_lib_install_branotro_dialog_message_new = 0x7f110cd6;
    public static final int space_lib_install_branotro_dialog_title = 0x7f110cd7;
    public static final int space_lib_install_branotro_dialog_title_new = 0x7f110cd8;
    public static final int space_lib_just_before = 0x7f110cd9;
    public static final int space_lib_know = 0x7f110cda;
    public static final int space_lib_know_text1 = 0x7f110cdb;
    /**
     * Names compare as text, not as numbers, so text10 through text17 sit between text1 and text2.
     * Their ids follow that order: text1 is 0x7f110cdb, text10 is 0x7f110cdc, and text2 is
     * 0x7f110ce4. Code that picks one of these by a computed index must not assume that the id of
     * textN grows with N.
     */
    public static final int space_lib_know_text10 = 0x7f110cdc;
    public static final int space_lib_know_text11 = 0x7f110cdd;
    public static final int space_lib_know_text12 = 0x7f110cde;
    public static final int space_lib_know_text13 = 0x7f110cdf;
    public static final int space_lib_know_text14 = 0x7f110ce0;
    public static final int space_lib_know_text15 = 0x7f110ce1;
    public static final int space_lib_know_text16 = 0x7f110ce2;
    public static final int space_lib_know_text17 = 0x7f110ce3;
    /**
     * Here the sequence returns to text2 after text17. Since an "_pad" variant sorts directly
     * after its base name, text2_pad gets the next id, 0x7f110ce5.
     */
    public static final int space_lib_know_text2 = 0x7f110ce4;
    public static final int space_lib_know_text2_pad = 0x7f110ce5;
    public static final int space_lib_know_text3 = 0x7f110ce6;
    public static final int space_lib_know_text4 = 0x7f110ce7;
    public static final int space_lib_know_text5 = 0x7f110ce8;
    public static final int space_lib_know_text6 = 0x7f110ce9;
    public static final int space_lib_know_text7 = 0x7f110cea;
    public static final int space_lib_know_text8 = 0x7f110ceb;
    public static final int space_lib_know_text9 = 0x7f110cec;
    public static final int space_lib_listview_footer_its_end = 0x7f110ced;
    public static final int space_lib_loading = 0x7f110cee;
    /**
     * Only these single-digit suffixes, 0 to 9, run in numeric order. Even so, the _pad variants
     * of 4, 5 and 7 take ids between them, so loading_5 is 0x7f110cf5 and not loading_0 + 5
     * (0x7f110cf4, which is loading_4_pad).
     */
    public static final int space_lib_loading_0 = 0x7f110cef;
    public static final int space_lib_loading_1 = 0x7f110cf0;
    public static final int space_lib_loading_2 = 0x7f110cf1;
    public static final int space_lib_loading_3 = 0x7f110cf2;
    public static final int space_lib_loading_4 = 0x7f110cf3;
    public static final int space_lib_loading_4_pad = 0x7f110cf4;
    public static final int space_lib_loading_5 = 0x7f110cf5;
    public static final int space_lib_loading_5_pad = 0x7f110cf6;
    public static final int space_lib_loading_6 = 0x7f110cf7;
    public static final int space_lib_loading_7 = 0x7f110cf8;
    public static final int space_lib_loading_7_pad = 0x7f110cf9;
    public static final int space_lib_loading_8 = 0x7f110cfa;
    public static final int space_lib_loading_9 = 0x7f110cfb;
    public static final int space_lib_loading_string = 0x7f110cfc;
    public static final int space_lib_location_authority_checkbox_message = 0x7f110cfd;
    public static final int space_lib_location_authority_dialog_positive1 = 0x7f110cfe;
    public static final int space_lib_location_authority_dialog_positive2 = 0x7f110cff;
    public static final int space_lib_location_authority_message1 = 0x7f110d00;
    public static final int space_lib_location_authority_message2 = 0x7f110d01;
    public static final int space_lib_location_authority_title1 = 0x7f110d02;
    public static final int space_lib_location_authority_title2 = 0x7f110d03;
    public static final int space_lib_login_account_relogin_tip = 0x7f110d04;
    public static final int space_lib_login_in = 0x7f110d05;
    /**
     * The id steps from 0x7f110d05 to 0x7f110d07 here, which is another skip in the numbering.
     */
    public static final int space_lib_message_center = 0x7f110d07;
    public static final int space_lib_message_center_community = 0x7f110d08;
    public static final int space_lib_message_center_community_detail = 0x7f110d09;
    public static final int space_lib_message_center_community_interaction = 0x7f110d0a;
    public static final int space_lib_message_center_community_message_unread = 0x7f110d0b;
    public static final int space_lib_message_center_coupon = 0x7f110d0c;
    public static final int space_lib_message_center_coupon_detail = 0x7f110d0d;
    public static final int space_lib_message_center_customer_servicee = 0x7f110d0e;
    public static final int space_lib_message_center_hide = 0x7f110d0f;
    /**
     * Mixed case stays exactly as written in the name. Lowercase 'i' sorts after 'h', so this id
     * falls between message_center_hide and message_center_mall.
     */
    public static final int space_lib_message_center_iQOO_phone = 0x7f110d10;
    public static final int space_lib_message_center_mall = 0x7f110d11;
    public static final int space_lib_message_center_member = 0x7f110d12;
    public static final int space_lib_message_center_member_detail = 0x7f110d13;
    public static final int space_lib_message_center_offical = 0x7f110d14;
    public static final int space_lib_message_center_offical_detail = 0x7f110d15;
    public static final int space_lib_message_center_online_service = 0x7f110d16;
    public static final int space_lib_message_center_order = 0x7f110d17;
    public static final int space_lib_message_center_order_assistant = 0x7f110d18;
    public static final int space_lib_message_center_order_detail = 0x7f110d19;
    public static final int space_lib_message_center_private_message = 0x7f110d1a;
    public static final int space_lib_message_center_recommender = 0x7f110d1b;
    public static final int space_lib_message_center_service = 0x7f110d1c;
    public static final int space_lib_message_center_service_detail = 0x7f110d1d;
    public static final int space_lib_message_center_service_message_title = 0x7f110d1e;
    public static final int space_lib_message_center_service_push_title = 0x7f110d1f;
    public static final int space_lib_message_center_subscript_red_dot = 0x7f110d20;
    public static final int space_lib_message_center_subscript_red_num = 0x7f110d21;
    public static final int space_lib_message_center_system_notify = 0x7f110d22;
    public static final int space_lib_message_center_terminal = 0x7f110d23;
    public static final int space_lib_message_center_vivo_phone = 0x7f110d24;
    public static final int space_lib_message_center_welfare = 0x7f110d25;
    public static final int space_lib_message_session_forum = 0x7f110d26;
    public static final int space_lib_message_session_forum_default_tips = 0x7f110d27;
    public static final int space_lib_message_session_forum_default_tips_two = 0x7f110d28;
    public static final int space_lib_message_session_notify = 0x7f110d29;
    public static final int space_lib_message_session_notify_default_tips = 0x7f110d2a;
    public static final int space_lib_message_session_online_custom = 0x7f110d2b;
    public static final int space_lib_message_session_online_custom_default_tips = 0x7f110d2c;
    public static final int space_lib_message_session_order = 0x7f110d2d;
    public static final int space_lib_message_session_order_default_tips = 0x7f110d2e;
    public static final int space_lib_message_session_private_msg = 0x7f110d2f;
    public static final int space_lib_minute = 0x7f110d30;
    public static final int space_lib_minutes_before = 0x7f110d31;
    public static final int space_lib_month_date_hour_format_string = 0x7f110d32;
    public static final int space_lib_month_day_format_string = 0x7f110d33;
    public static final int space_lib_msg_server_error = 0x7f110d34;
    public static final int space_lib_net_connect_exception = 0x7f110d35;
    public static final int space_lib_net_recovery_tips = 0x7f110d36;
    public static final int space_lib_net_retry_tips = 0x7f110d37;
    public static final int space_lib_net_server_cnt_exception = 0x7f110d38;
    public static final int space_lib_net_un_connect = 0x7f110d39;
    public static final int space_lib_network_phone = 0x7f110d3a;
    public static final int space_lib_no_data = 0x7f110d3b;
    public static final int space_lib_no_enough_space = 0x7f110d3c;
    public static final int space_lib_no_net_dialog_content = 0x7f110d3d;
    public static final int space_lib_no_net_dialog_title = 0x7f110d3e;
    public static final int space_lib_no_permission = 0x7f110d3f;
    public static final int space_lib_no_permission_dialog_title = 0x7f110d40;
    public static final int space_lib_no_server_data = 0x7f110d41;
    public static final int space_lib_not_install_app = 0x7f110d42;
    public static final int space_lib_ok = 0x7f110d43;
    public static final int space_lib_ok2 = 0x7f110d44;
    public static final int space_lib_online_customer_appraise_string = 0x7f110d45;
    public static final int space_lib_op_failed = 0x7f110d46;
    /**
     * The id steps from 0x7f110d46 to 0x7f110d48 here, which is another skip in the numbering.
     */
    public static final int space_lib_other_app_empty = 0x7f110d48;
    public static final int space_lib_other_date_format_string = 0x7f110d49;
    public static final int space_lib_out_browse_mode = 0x7f110d4a;
    public static final int space_lib_out_browse_mode_detail = 0x7f110d4b;
    public static final int space_lib_out_browse_mode_detail2 = 0x7f110d4c;
    public static final int space_lib_permission_calendar = 0x7f110d4d;
    public static final int space_lib_permission_deny_tip_account = 0x7f110d4e;
    public static final int space_lib_permission_deny_tip_bluetooth = 0x7f110d4f;
    public static final int space_lib_permission_deny_tip_calendar = 0x7f110d50;
    public static final int space_lib_permission_deny_tip_camera = 0x7f110d51;
    public static final int space_lib_permission_deny_tip_common = 0x7f110d52;
    public static final int space_lib_permission_deny_tip_location = 0x7f110d53;
    public static final int space_lib_permission_deny_tip_net = 0x7f110d54;
    public static final int space_lib_permission_deny_tip_phone = 0x7f110d55;
    public static final int space_lib_permission_deny_tip_photo = 0x7f110d56;
    public static final int space_lib_permission_deny_tip_record = 0x7f110d57;
    public static final int space_lib_permission_deny_tip_storage = 0x7f110d58;
    public static final int space_lib_permission_dialog_account = 0x7f110d59;
    public static final int space_lib_permission_dialog_calendar = 0x7f110d5a;
    public static final int space_lib_permission_dialog_camera = 0x7f110d5b;
    public static final int space_lib_permission_dialog_cancel = 0x7f110d5c;
    public static final int space_lib_permission_dialog_image = 0x7f110d5d;
    public static final int space_lib_permission_dialog_location = 0x7f110d5e;
    public static final int space_lib_permission_dialog_net = 0x7f110d5f;
    public static final int space_lib_permission_dialog_phone = 0x7f110d60;
    public static final int space_lib_permission_dialog_record = 0x7f110d61;
    public static final int space_lib_permission_dialog_setting = 0x7f110d62;
    public static final int space_lib_permission_dialog_storage = 0x7f110d63;
    public static final int space_lib_permission_dialog_tips = 0x7f110d64;
    public static final int space_lib_permission_dialog_title = 0x7f110d65;
    public static final int space_lib_permission_dialog_video = 0x7f110d66;
    public static final int space_lib_permission_dialog_wifi = 0x7f110d67;
    public static final int space_lib_permission_i_know = 0x7f110d68;
    public static final int space_lib_permission_net = 0x7f110d69;
    public static final int space_lib_permission_phone = 0x7f110d6a;
    public static final int space_lib_permission_request = 0x7f110d6b;
    public static final int space_lib_permission_request_content = 0x7f110d6c;
    /**
     * The numbers in rom10 and rom13 are part of the name text. They compare as characters, so
     * rom10_up_* sorts before rom13_up_*, and rom13_up_system sorts before under_rom10.
     */
    public static final int space_lib_permission_rom10_up_system = 0x7f110d6d;
    public static final int space_lib_permission_rom10_up_third = 0x7f110d6e;
    public static final int space_lib_permission_rom13_up_system = 0x7f110d6f;
    public static final int space_lib_permission_text1 = 0x7f110d70;
    public static final int space_lib_permission_title = 0x7f110d71;
    public static final int space_lib_permission_under_rom10 = 0x7f110d72;
    /**
     * The id steps from 0x7f110d72 to 0x7f110d74 here, which is another skip in the numbering.
     */
    public static final int space_lib_please_re_login = 0x7f110d74;
    public static final int space_lib_privacy_agree_text_content = 0x7f110d75;
    public static final int space_lib_privacy_disagree_text_content = 0x7f110d76;
    public static final int space_lib_privacy_ew_text_one = 0x7f110d77;
    public static final int space_lib_privacy_ew_text_three = 0x7f110d78;
    public static final int space_lib_privacy_ew_text_two = 0x7f110d79;
    public static final int space_lib_privacy_text_one = 0x7f110d7a;
    public static final int space_lib_privacy_text_one_detail = 0x7f110d7b;
    public static final int space_lib_privacy_text_three = 0x7f110d7c;
    public static final int space_lib_privacy_text_three_detail = 0x7f110d7d;
    public static final int space_lib_privacy_text_two = 0x7f110d7e;
    public static final int space_lib_privacy_text_two_content = 0x7f110d7f;
    public static final int space_lib_privacy_text_two_detail = 0x7f110d80;
    public static final int space_lib_private_chat = 0x7f110d81;
    public static final int space_lib_private_dialog_title = 0x7f110d82;
    public static final int space_lib_private_warm_dialog_text1 = 0x7f110d83;
    public static final int space_lib_private_warm_dialog_text1_old_type = 0x7f110d84;
    public static final int space_lib_private_warm_dialog_text2 = 0x7f110d85;
    /**
     * Digit '2' (0x32) sorts before '_' (0x5f). That is why text22 (0x7f110d86) and text22_pad
     * (0x7f110d87) come before text2_pad (0x7f110d88), even though text2_pad shares the shorter
     * base name with text2 (0x7f110d85).
     */
    public static final int space_lib_private_warm_dialog_text22 = 0x7f110d86;
    public static final int space_lib_private_warm_dialog_text22_pad = 0x7f110d87;
    /**
     * A pad variant does not always come directly after its base entry. Here two other entries
     * separate text2 and text2_pad, so code that finds a variant by adding one to the base id
     * would get the wrong string.
     */
    public static final int space_lib_private_warm_dialog_text2_pad = 0x7f110d88;
    public static final int space_lib_private_warm_dialog_title_one = 0x7f110d89;
    public static final int space_lib_private_warm_dialog_title_three = 0x7f110d8a;
    public static final int space_lib_private_warm_dialog_title_two = 0x7f110d8b;
    public static final int space_lib_progress_copyfile_string = 0x7f110d8c;
    public static final int space_lib_pull_down_to_refresh = 0x7f110d8d;
    public static final int space_lib_purse_download_mobile_prompt = 0x7f110d8e;
    public static final int space_lib_purse_download_mobile_prompt_vard = 0x7f110d8f;
    public static final int space_lib_purse_download_wifi_prompt = 0x7f110d90;
    public static final int space_lib_purse_upgrade_content = 0x7f110d91;
    public static final int space_lib_purse_upgrade_mobile_prompt = 0x7f110d92;
    public static final int space_lib_purse_upgrade_mobile_prompt_vcard = 0x7f110d93;
    public static final int space_lib_purse_upgrade_title = 0x7f110d94;
    public static final int space_lib_purse_upgrade_wifi_prompt = 0x7f110d95;
    public static final int space_lib_qq_share_update_dialog_message = 0x7f110d96;
    public static final int space_lib_quit = 0x7f110d97;
    public static final int space_lib_release_to_refresh = 0x7f110d98;
    public static final int space_lib_request = 0x7f110d99;
    public static final int space_lib_retain_permission_hint1 = 0x7f110d9a;
    /**
     * A "_baseline" variant sorts right after its base name, so hint1_baseline is hint1 + 1 and
     * hint2_baseline is hint2 + 1. This adjacency comes only from the names and would change if a
     * name in between were added.
     */
    public static final int space_lib_retain_permission_hint1_baseline = 0x7f110d9b;
    public static final int space_lib_retain_permission_hint2 = 0x7f110d9c;
    public static final int space_lib_retain_permission_hint2_baseline = 0x7f110d9d;
    public static final int space_lib_retain_permission_hint3 = 0x7f110d9e;
    public static final int space_lib_retain_permission_hint32 = 0x7f110d9f;
    /**
     * The spelling "netgetive" is part of the resource name. These constants must match the
     * resource names exactly, so the field name cannot be changed on its own.
     */
    public static final int space_lib_retain_permission_netgetive_button = 0x7f110da0;
    public static final int space_lib_retain_permission_netgetive_button_simple_styl2 = 0x7f110da1;
    public static final int space_lib_retain_permission_netgetive_button_simple_style = 0x7f110da2;
    public static final int space_lib_retain_permission_positive_button = 0x7f110da3;
    public static final int space_lib_retain_permission_positive_button2 = 0x7f110da4;
    public static final int space_lib_retain_permission_text1 = 0x7f110da5;
    public static final int space_lib_retain_permission_text1_pad = 0x7f110da6;
    public static final int space_lib_retain_permission_title = 0x7f110da7;
    public static final int space_lib_retry = 0x7f110da8;
    public static final int space_lib_rmb_sign = 0x7f110da9;
    public static final int space_lib_save = 0x7f110daa;
    public static final int space_lib_sdcard_message = 0x7f110dab;
    public static final int space_lib_second = 0x7f110dac;
    public static final int space_lib_select = 0x7f110dad;
    /**
     * The id steps from 0x7f110dad to 0x7f110daf here, which is another skip in the numbering.
     */
    public static final int space_lib_server_exception = 0x7f110daf;
    public static final int space_lib_service_feed_back = 0x7f110db0;
    public static final int space_lib_service_phone_action_call = 0x7f110db1;
    public static final int space_lib_service_phone_dialog_message = 0x7f110db2;
    public static final int space_lib_settings_null = 0x7f110db3;
    public static final int space_lib_setup_connection = 0x7f110db4;
    public static final int space_lib_share_clipboard_toast = 0x7f110db5;
    public static final int space_lib_share_copy_link = 0x7f110db6;
    public static final int space_lib_share_from = 0x7f110db7;
    public static final int space_lib_share_msg_canel = 0x7f110db8;
    public static final int space_lib_share_msg_fail = 0x7f110db9;
    public static final int space_lib_share_msg_success = 0x7f110dba;
    public static final int space_lib_share_shop_poster = 0x7f110dbb;
    public static final int space_lib_share_to_email = 0x7f110dbc;
    public static final int space_lib_share_to_moment = 0x7f110dbd;
    public static final int space_lib_share_to_qq = 0x7f110dbe;
    public static final int space_lib_share_to_qqzone = 0x7f110dbf;
    public static final int space_lib_share_to_sina = 0x7f110dc0;
    public static final int space_lib_share_to_sms = 0x7f110dc1;
    public static final int space_lib_share_to_wechat = 0x7f110dc2;
    public static final int space_lib_shop_button = 0x7f110dc3;
    public static final int space_lib_shop_car = 0x7f110dc4;
    public static final int space_lib_shop_car_button = 0x7f110dc5;
    public static final int space_lib_shop_car_msg = 0x7f110dc6;
    public static final int space_lib_shop_car_subscript_content = 0x7f110dc7;
    public static final int space_lib_shop_num_unread = 0x7f110dc8;
    public static final int space_lib_shop_unread = 0x7f110dc9;
    public static final int space_lib_shop_visit_btn_open = 0x7f110dca;
    public static final int space_lib_shop_visit_open = 0x7f110dcb;
    public static final int space_lib_shop_visit_open_tips = 0x7f110dcc;
    public static final int space_lib_space_app_tips = 0x7f110dcd;
    public static final int space_lib_space_lib_topic_share_title = 0x7f110dce;
    /**
     * The suffix of each sym_code name has no relation to its id. For example, 10005c maps to
     * 0x7f110dcf and 10009d maps to 0x7f110dd0, only because that is their order in the sorted
     * names. Going from a code to one of these strings needs an explicit mapping; it cannot be
     * computed from the id.
     */
    public static final int space_lib_sym_code_10005c = 0x7f110dcf;
    public static final int space_lib_sym_code_10009d = 0x7f110dd0;
    public static final int space_lib_sym_code_10011c = 0x7f110dd1;
    public static final int space_lib_sym_code_103009 = 0x7f110dd2;
    public static final int space_lib_sym_code_103011 = 0x7f110dd3;
    public static final int space_lib_sym_code_10301b = 0x7f110dd4;
    public static final int space_lib_sym_code_103020 = 0x7f110dd5;
    public static final int space_lib_sym_code_10303f = 0x7f110dd6;
    public static final int space_lib_sym_code_103040 = 0x7f110dd7;
    public static final int space_lib_sym_code_103042 = 0x7f110dd8;
    public static final int space_lib_sym_code_103046 = 0x7f110dd9;
    public static final int space_lib_sym_code_103048 = 0x7f110dda;
    public static final int space_lib_sym_code_103052 = 0x7f110ddb;
    public static final int space_lib_sym_code_103053 = 0x7f110ddc;
    public static final int space_lib_sym_code_103056 = 0x7f110ddd;
    public static final int space_lib_sym_code_10305f = 0x7f110dde;
    public static final int space_lib_sym_code_103060 = 0x7f110ddf;
    public static final int space_lib_sym_code_103064 = 0x7f110de0;
    public static final int space_lib_sym_code_103068 = 0x7f110de1;
    public static final int space_lib_sym_code_10306c = 0x7f110de2;
    public static final int space_lib_sym_code_103072 = 0x7f110de3;
    public static final int space_lib_sym_code_10309b = 0x7f110de4;
    public static final int space_lib_sym_code_1030b4 = 0x7f110de5;
    public static final int space_lib_sym_code_1030c1 = 0x7f110de6;
    public static final int space_lib_sym_code_1030c3 = 0x7f110de7;
    public static final int space_lib_sym_code_1030cb = 0x7f110de8;
    public static final int space_lib_sym_code_1030cc = 0x7f110de9;
    /**
     * In this block, suffixes of mixed digits and letters compare character by character. That
     * puts 10318a after 1030cc and 10352a after 103529.
     */
    public static final int space_lib_sym_code_10318a = 0x7f110dea;
    public static final int space_lib_sym_code_103221 = 0x7f110deb;
    public static final int space_lib_sym_code_1032b2 = 0x7f110dec;
    public static final int space_lib_sym_code_103528 = 0x7f110ded;
    public static final int space_lib_sym_code_103529 = 0x7f110dee;
    public static final int space_lib_sym_code_10352a = 0x7f110def;
    public static final int space_lib_sym_code_103693 = 0x7f110df0;
    public static final int space_lib_sym_code_103c1b = 0x7f110df1;
    public static final int space_lib_sym_code_103c1c = 0x7f110df2;
    public static final int space_lib_sym_code_106009 = 0x7f110df3;
    public static final int space_lib_sym_code_106011 = 0x7f110df4;
    public static final int space_lib_sym_code_106016 = 0x7f110df5;
    public static final int space_lib_sym_code_106042 = 0x7f110df6;
    public static final int space_lib_sym_code_106046 = 0x7f110df7;
    public static final int space_lib_sym_code_106052 = 0x7f110df8;
    /**
     * The sym_*_tab_open and sym_*_tab_close pairs are ordered by tab name and then by "close"
     * before "open". Each tab's close id is therefore one less than its open id, for example
     * 0x7f110df9 and 0x7f110dfa.
     */
    public static final int space_lib_sym_forum_tab_close = 0x7f110df9;
    public static final int space_lib_sym_forum_tab_open = 0x7f110dfa;
    public static final int space_lib_sym_member_tab_close = 0x7f110dfb;
    public static final int space_lib_sym_member_tab_open = 0x7f110dfc;
    public static final int space_lib_sym_my_tab_close = 0x7f110dfd;
    public static final int space_lib_sym_my_tab_open = 0x7f110dfe;
    public static final int space_lib_sym_rec_tab_close = 0x7f110dff;
    public static final int space_lib_sym_rec_tab_open = 0x7f110e00;
    public static final int space_lib_sym_shop_tab_close = 0x7f110e01;
    public static final int space_lib_sym_shop_tab_open = 0x7f110e02;
    public static final int space_lib_sys_rec_to_normal = 0x7f110e03;
    public static final int space_lib_sys_rec_to_top = 0x7f110e04;
    public static final int space_lib_system_version_low = 0x7f110e05;
    /**
     * The id steps from 0x7f110e05 to 0x7f110e07 here, which is another skip in the numbering.
     */
    public static final int space_lib_talkback_activate = 0x7f110e07;
    public static final int space_lib_text1 = 0x7f110e08;
    public static final int space_lib_text1_simple = 0x7f110e09;
    public static final int space_lib_text2 = 0x7f110e0a;
    public static final int space_lib_text2_simple = 0x7f110e0b;
    public static final int space_lib_text3 = 0x7f110e0c;
    public static final int space_lib_text3_desk = 0x7f110e0d;
    public static final int space_lib_text4 = 0x7f110e0e;
    /**
     * The numeric parts of these names all have the same width, two digits or three, so text order
     * matches number order: font_30 is 0x7f110e0f and font_85 is 0x7f110e18. A suffix of a
     * different width, such as a three-digit size, would break that pattern.
     */
    public static final int space_lib_text_font_30 = 0x7f110e0f;
    public static final int space_lib_text_font_35 = 0x7f110e10;
    public static final int space_lib_text_font_40 = 0x7f110e11;
    public static final int space_lib_text_font_45 = 0x7f110e12;
    public static final int space_lib_text_font_50 = 0x7f110e13;
    public static final int space_lib_text_font_55 = 0x7f110e14;
    public static final int space_lib_text_font_70 = 0x7f110e15;
    public static final int space_lib_text_font_75 = 0x7f110e16;
    public static final int space_lib_text_font_80 = 0x7f110e17;
    public static final int space_lib_text_font_85 = 0x7f110e18;
    public static final int space_lib_text_font_bold = 0x7f110e19;
    public static final int space_lib_text_font_medium = 0x7f110e1a;
    public static final int space_lib_text_font_sans_serif_50 = 0x7f110e1b;
    public static final int space_lib_text_font_sans_serif_60 = 0x7f110e1c;
    public static final int space_lib_text_font_weight_400 = 0x7f110e1d;
    public static final int space_lib_text_font_weight_500 = 0x7f110e1e;
    public static final int space_lib_text_font_weight_600 = 0x7f110e1f;
    public static final int space_lib_text_slash = 0x7f110e20;
    public static final int space_lib_this_year_date_format_string = 0x7f110e21;
    public static final int space_lib_thumb = 0x7f110e22;
    public static final int space_lib_thumbed = 0x7f110e23;
    public static final int space_lib_today = 0x7f110e24;
    public static final int space_lib_token_time_limit = 0x7f110e25;
    public static final int space_lib_un_select = 0x7f110e26;
    public static final int space_lib_upgrade_download_notification_download_failed_text = 0x7f110e27;
    /**
     * The id steps from 0x7f110e27 to 0x7f110e29 here, which is another skip in the numbering.
     */
    public static final int space_lib_vivospace_share = 0x7f110e29;
    public static final int space_lib_warranty_dialog_bottom_text = 0x7f110e2a;
    public static final int space_lib_warranty_dialog_button_activate_text = 0x7f110e2b;
    public static final int space_lib_warranty_dialog_button_no_sim_text = 0x7f110e2c;
    public static final int space_lib_warranty_dialog_button_sim_text = 0x7f110e2d;
    public static final int space_lib_warranty_dialog_message = 0x7f110e2e;
    /**
     * The spelled-out numbers sort alphabetically (five, four, one, pad, three, two), not by
     * value. So message_one is 0x7f110e31 while message_two is 0x7f110e34.
     */
    public static final int space_lib_warranty_dialog_message_five = 0x7f110e2f;
    public static final int space_lib_warranty_dialog_message_four = 0x7f110e30;
    public static final int space_lib_warranty_dialog_message_one = 0x7f110e31;
    public static final int space_lib_warranty_dialog_message_pad = 0x7f110e32;
    public static final int space_lib_warranty_dialog_message_three = 0x7f110e33;
    public static final int space_lib_warranty_dialog_message_two = 0x7f110e34;
    public static final int space_lib_warranty_notification_content = 0x7f110e35;
    public static final int space_lib_warranty_notification_content_qulify = 0x7f110e36;
    public static final int space_lib_warranty_notification_title = 0x7f110e37;
    public static final int space_lib_warranty_screen_reg_notification_content = 0x7f110e38;
    public static final int space_lib_warranty_screen_reg_notification_title = 0x7f110e39;
    public static final int space_lib_web_ssl_error_content = 0x7f110e3a;
    public static final int space_lib_web_ssl_error_continue = 0x7f110e3b;
    public static final int space_lib_web_ssl_error_exit = 0x7f110e3c;
    public static final int space_lib_web_ssl_error_title = 0x7f110e3d;
    public static final int space_lib_weibo_update_tips = 0x7f110e3e;
    public static final int space_lib_year_month_day_format_manager_string = 0x7f110e3f;
    public static final int space_lib_year_month_day_format_string = 0x7f110e40;
    public static final int space_lib_year_month_day_h_m_s_format_string = 0x7f110e41;
    public static final int space_lib_year_month_day_other_format_string = 0x7f110e42;
    public static final int space_lib_year_month_day_time_other_format_string = 0x7f110e43;
    public static final int space_lib_year_month_format_string = 0x7f110e44;
    public static final int space_lib_year_month_other_format_string = 0x7f110e45;
    public static final int space_lib_yesterday = 0x7f110e46;
    /**
     * This is the highest id in the class, entry index 0x0e47 = 3655. It sits 428 entries above
     * the first field, and the range between them holds 422 fields.
     */
    public static final int space_lib_zoom = 0x7f110e47;

    /**
     * A private constructor on a final class means no instance or subclass can be made. Only the
     * static int constants are meant to be used. Because they are plain ints, the compiler will
     * also accept one wherever any int is expected, including an id of another resource type.
     */
    private R$string()
    {
    }
}
