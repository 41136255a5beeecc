package com.vivo.space.lib;

/**
 * Holds the int identifiers of drawable resources, one field per name, and nothing else. A field
 * given a literal where it is declared is a constant variable. Java copies its value into every
 * class that reads it at compile time, so changing such a literal only reaches callers once they
 * are recompiled. A field left blank here and assigned in the static block is read from this class
 * at run time instead.
 */
public final class R$drawable {
    /**
     * These three values (2131232858 to 2131232989) sit well below the space_lib range, which
     * starts at 2131234447. The vivo_push_ fields sit above it, from 2131235566. The only rule the
     * class keeps is that no two fields hold the same number. Two names sharing one would be
     * indistinguishable to any code that compares identifiers.
     */
    public static final int noti_color_rom3_01 = 2131232988;
    public static final int noti_white_rom3_01 = 2131232989;
    public static final int ic_vivospace_noti_white_rom4 = 2131232858;

    /**
     * Declared apart from its neighbours, but its value still falls in sequence. 2131234545 lies
     * between space_lib_iqoo_edittext_cursor_drawable_dark (2131234544) and
     * space_lib_iqoo_list_blank_dark_empty_os6 (2131234546).
     */
    public static final int space_lib_iqoo_list_blank_dark_empty = 2131234545;

    /**
     * The vigour values interleave with the two _vector fields further down. check is 2131234666,
     * check_vector is 2131234667, scrollbar_handle_vertical is 2131234668, uncheck is 2131234669
     * and uncheck_vector is 2131234670. A new number here has to avoid all five.
     */
    public static final int space_lib_vigour_check = 2131234666;
    public static final int space_lib_vigour_scrollbar_handle_vertical = 2131234668;
    public static final int space_lib_vigour_uncheck = 2131234669;
    /**
     * 2131234475 falls between space_lib_card_f7f7f7_8_bg (2131234474) and
     * space_lib_card_f8f8f8_12_bg (2131234476). Moving this declaration does not change its place
     * in the numbering.
     */
    public static final int space_lib_card_f8f8f8_10_bg = 2131234475;
    /**
     * 2131234495 lies between space_lib_common_dialog_translate_bg (2131234494) and
     * space_lib_common_white_bg_radius_12 (2131234496).
     */
    public static final int space_lib_common_dlg_okbtn_selector = 2131234495;
    /**
     * These three take 2131234502 to 2131234504. They sit between space_lib_delete_button
     * (2131234501) and space_lib_edit_handle_all (2131234505), which is assigned in the static
     * block.
     */
    public static final int space_lib_dialog_btn_pos_selector = 2131234502;
    public static final int space_lib_dialog_pos_button_bg = 2131234503;
    public static final int space_lib_dialog_pos_button_disanable_bg = 2131234504;
    /**
     * These two take 2131234601 and 2131234602, between space_lib_one_image_default (2131234600)
     * and space_lib_poke_checked (2131234603).
     */
    public static final int space_lib_out_torviria_dialog_background_out_rom13_5 = 2131234601;
    public static final int space_lib_out_torviria_dialog_scrollbar_vertical_rom13_5 = 2131234602;

    /**
     * Every field from here on without an initializer is a blank final. Java requires each to be
     * assigned exactly once in the static block, so adding one here without an assignment there
     * fails to compile. Because these are not constant expressions, they cannot be used as switch
     * case labels or annotation element values. Only the literal-initialized fields can.
     */
    public static final int vivo_push_rom25_icon;
    public static final int vivo_push_rom3_icon;
    public static final int space_lib_anim_button_background;
    public static final int space_lib_anim_button_not_click_background;
    public static final int space_lib_bg_author_label;
    public static final int space_lib_bg_author_label_night;
    public static final int space_lib_bg_author_office;
    public static final int space_lib_bg_author_office_night;
    /**
     * Across the space_lib fields the values follow the alphabetical order of the names, whether
     * the literal is here or in the static block. For example, space_lib_bg_author_office_night is
     * 2131234452, space_lib_button_normal_new2 is 2131234453 and
     * space_lib_card_1e1e1e_0_0_12_12_bg is 2131234455.
     */
    public static final int space_lib_button_normal_new2 = 2131234453;
    public static final int space_lib_button_pressed_new = 2131234454;
    public static final int space_lib_card_1e1e1e_0_0_12_12_bg;
    public static final int space_lib_card_1e1e1e_0_bg;
    public static final int space_lib_card_1e1e1e_12_12_0_0_bg;
    public static final int space_lib_card_1e1e1e_12_bg;
    public static final int space_lib_card_1e1e1e_16_bg;
    public static final int space_lib_card_1e1e1e_30_30_0_0_bg;
    public static final int space_lib_card_1e1e1e_30_bg;
    public static final int space_lib_card_1e1e1e_8_bg;
    public static final int space_lib_card_1e1e1e_9_bg;
    public static final int space_lib_card_26ffffff_12_bg;
    public static final int space_lib_card_26ffffff_8_bg;
    public static final int space_lib_card_282828_10_bg;
    public static final int space_lib_card_282828_12_bg;
    public static final int space_lib_card_282828_30_bg;
    public static final int space_lib_card_282828_8_bg;
    public static final int space_lib_card_2e2e2e_8_bg;
    public static final int space_lib_card_arrow;
    public static final int space_lib_card_f7f7f7_10_bg;
    public static final int space_lib_card_f7f7f7_12_bg;
    public static final int space_lib_card_f7f7f7_8_bg;
    public static final int space_lib_card_f8f8f8_12_bg;
    public static final int space_lib_card_f8f8f8_8_bg;
    public static final int space_lib_card_f9f9f9_12_bg;
    public static final int space_lib_card_fafafa_8_bg;
    public static final int space_lib_card_white_0_0_12_12_bg;
    public static final int space_lib_card_white_0_bg;
    public static final int space_lib_card_white_12_12_0_0_bg;
    public static final int space_lib_card_white_12_bg;
    public static final int space_lib_card_white_30_30_0_0_bg;
    public static final int space_lib_card_white_30_bg;
    public static final int space_lib_card_white_8_bg;
    public static final int space_lib_card_white_9_bg;
    public static final int space_lib_common_back_arrow = 2131234488;
    public static final int space_lib_common_back_arrow_dark = 2131234489;
    public static final int space_lib_common_dialog_bg_rom13;
    public static final int space_lib_common_dialog_bg_rom13_night;
    public static final int space_lib_common_dialog_okbtn_bg = 2131234492;
    public static final int space_lib_common_dialog_okbtn_press = 2131234493;
    public static final int space_lib_common_dialog_translate_bg;
    public static final int space_lib_common_white_bg_radius_12 = 2131234496;
    public static final int space_lib_copy = 2131234497;
    public static final int space_lib_cts_common_loading = 2131234498;
    public static final int space_lib_dark_load_failed_icon = 2131234499;
    public static final int space_lib_default_pingpai;
    public static final int space_lib_delete_button = 2131234501;
    public static final int space_lib_edit_handle_all;
    public static final int space_lib_edit_handle_all_dark;
    public static final int space_lib_edit_handle_left;
    public static final int space_lib_edit_handle_left_dark;
    public static final int space_lib_edit_handle_right;
    public static final int space_lib_edit_handle_right_dark;
    public static final int space_lib_edit_iqoo_handle_all;
    public static final int space_lib_edit_iqoo_handle_all_dark;
    public static final int space_lib_edit_iqoo_handle_left;
    public static final int space_lib_edit_iqoo_handle_left_dark;
    public static final int space_lib_edit_iqoo_handle_right;
    public static final int space_lib_edit_iqoo_handle_right_dark;
    public static final int space_lib_flat_image_background;
    /**
     * Set here rather than in the static block, while its unsuffixed partner
     * space_lib_flat_image_background is assigned there. The two still hold adjacent values,
     * 2131234517 and 2131234518.
     */
    public static final int space_lib_flat_image_background_drak = 2131234518;
    public static final int space_lib_flat_middle_image_background;
    public static final int space_lib_flat_middle_image_background_drak = 2131234520;
    public static final int space_lib_float_window_default = 2131234521;
    public static final int space_lib_group_chat;
    public static final int space_lib_hot_product_label_eight = 2131234523;
    public static final int space_lib_hot_product_label_five = 2131234524;
    public static final int space_lib_hot_product_label_four = 2131234525;
    public static final int space_lib_hot_product_label_one = 2131234526;
    public static final int space_lib_hot_product_label_seven = 2131234527;
    public static final int space_lib_hot_product_label_six = 2131234528;
    public static final int space_lib_hot_product_label_three = 2131234529;
    public static final int space_lib_hot_product_label_two = 2131234530;
    public static final int space_lib_image_avatar_default;
    public static final int space_lib_image_common_holder_image;
    public static final int space_lib_image_common_holder_image_dark = 2131234533;
    public static final int space_lib_image_common_holder_image_dark_second;
    public static final int space_lib_image_common_holder_image_second;
    public static final int space_lib_image_dark_radius;
    public static final int space_lib_image_default;
    public static final int space_lib_image_default_gray;
    public static final int space_lib_image_default_light = 2131234539;
    public static final int space_lib_image_default_radius;
    public static final int space_lib_iqoo_anim_button_background;
    public static final int space_lib_iqoo_anim_button_not_click_background;
    public static final int space_lib_iqoo_edittext_cursor_drawable;
    public static final int space_lib_iqoo_edittext_cursor_drawable_dark = 2131234544;
    public static final int space_lib_iqoo_list_blank_dark_empty_os6;
    public static final int space_lib_iqoo_list_blank_empty;
    public static final int space_lib_iqoo_list_blank_empty_os6;
    public static final int space_lib_iqoo_list_blank_msg_empty_dark_os6;
    public static final int space_lib_iqoo_list_blank_msg_empty_os6;
    public static final int space_lib_iqoo_network_unable;
    public static final int space_lib_iqoo_network_unable_dark;
    public static final int space_lib_iqoo_network_unable_dark_os6;
    public static final int space_lib_iqoo_network_unable_os6;
    public static final int space_lib_iqoo_no_content;
    public static final int space_lib_iqoo_no_content_dark;
    public static final int space_lib_iqoo_poke_checked;
    public static final int space_lib_iqoo_search_empty;
    public static final int space_lib_iqoo_search_empty_dark;
    public static final int space_lib_iqoo_search_empty_dark_os6;
    public static final int space_lib_iqoo_search_empty_os6;
    public static final int space_lib_iqoo_server_err_dark;
    public static final int space_lib_iqoo_server_err_dark_os6;
    public static final int space_lib_iqoo_server_error;
    public static final int space_lib_iqoo_server_error_os6;
    public static final int space_lib_jovi_os_bg_normal = 2131234566;
    public static final int space_lib_jovi_os_bg_pressed = 2131234567;
    public static final int space_lib_jovi_os_bg_selector = 2131234568;
    public static final int space_lib_jovi_os_bg_unenable = 2131234569;
    public static final int space_lib_left_back_black_os4;
    public static final int space_lib_left_back_black_os6;
    public static final int space_lib_left_back_white_os4;
    public static final int space_lib_left_back_white_os6;
    public static final int space_lib_list_blank_dark_empty;
    public static final int space_lib_list_blank_dark_empty_os6;
    public static final int space_lib_list_blank_empty;
    public static final int space_lib_list_blank_empty_os6;
    public static final int space_lib_live_list_blank_empty;
    public static final int space_lib_live_list_blank_empty_os6;
    /**
     * Light and dark variants sit next to each other by name and by value. For example,
     * space_lib_load_empty is 2131234580 and space_lib_load_empty_night is 2131234581.
     */
    public static final int space_lib_load_empty = 2131234580;
    public static final int space_lib_load_empty_night = 2131234581;
    public static final int space_lib_loaded_failed = 2131234582;
    public static final int space_lib_manage_avatar_login;
    public static final int space_lib_manage_avatar_logout;
    public static final int space_lib_menu_black_os4 = 2131234585;
    public static final int space_lib_menu_more;
    public static final int space_lib_menu_white_os4;
    public static final int space_lib_message_session_customer_service;
    public static final int space_lib_message_session_iqoo;
    public static final int space_lib_message_session_smart_device;
    public static final int space_lib_message_session_vivo;
    public static final int space_lib_message_unread_num_bg = 2131234592;
    public static final int space_lib_network_unable;
    public static final int space_lib_network_unable_dark;
    public static final int space_lib_network_unable_dark_os6;
    public static final int space_lib_network_unable_os6;
    public static final int space_lib_no_content;
    public static final int space_lib_no_content_dark;
    public static final int space_lib_noti_icon = 2131234599;
    public static final int space_lib_one_image_default = 2131234600;
    public static final int space_lib_poke_checked;
    public static final int space_lib_poke_uncheck;
    public static final int space_lib_popup_list_new_shadow_bg = 2131234605;
    public static final int space_lib_popup_white_radius_bg = 2131234606;
    public static final int space_lib_privacy_ew_img_one = 2131234607;
    public static final int space_lib_privacy_ew_img_three = 2131234608;
    public static final int space_lib_privacy_ew_img_two = 2131234609;
    public static final int space_lib_private_layout_icon2 = 2131234610;
    public static final int space_lib_private_layout_icon3 = 2131234611;
    public static final int space_lib_private_layout_icon4 = 2131234612;
    public static final int space_lib_progress_bg = 2131234613;
    public static final int space_lib_push_notify_icon;
    public static final int space_lib_push_rom3_notifyicon_iqoo = 2131234615;
    public static final int space_lib_push_rom3_notifyicon_vivo = 2131234616;
    public static final int space_lib_push_rom4_icon = 2131234617;
    public static final int space_lib_push_rom4_icon_iqoo = 2131234618;
    public static final int space_lib_push_rom4_icon_vivo;
    public static final int space_lib_rec_accessory_default = 2131234620;
    public static final int space_lib_search_empty;
    public static final int space_lib_search_empty_dark;
    public static final int space_lib_search_empty_dark_os6;
    public static final int space_lib_search_empty_os6;
    public static final int space_lib_search_phone_load;
    public static final int space_lib_search_result_empty = 2131234628;
    public static final int space_lib_search_result_empty_dark = 2131234629;
    public static final int space_lib_search_title_cover = 2131234630;
    public static final int space_lib_selector_bg;
    public static final int space_lib_selector_bg_night = 2131234632;
    public static final int space_lib_selector_tabtext = 2131234633;
    public static final int space_lib_server_err_dark;
    public static final int space_lib_server_err_dark_os6;
    public static final int space_lib_server_error;
    public static final int space_lib_server_error_os6;
    public static final int space_lib_service_picture_back;
    public static final int space_lib_share = 2131234639;
    public static final int space_lib_share_black_os4 = 2131234640;
    public static final int space_lib_share_dark = 2131234641;
    public static final int space_lib_share_white_os4 = 2131234642;
    public static final int space_lib_small_v_bg = 2131234643;
    public static final int space_lib_space_v_edittext_cursor;
    public static final int space_lib_space_v_edittext_cursor_dark;
    public static final int space_lib_strong_blue_tag;
    public static final int space_lib_strong_green_tag;
    public static final int space_lib_strong_grey_tag;
    public static final int space_lib_strong_orange_tag;
    public static final int space_lib_strong_red_tag;
    public static final int space_lib_tips_label = 2131234651;
    public static final int space_lib_tips_label_dark = 2131234652;
    public static final int space_lib_tips_label_dark2 = 2131234653;
    public static final int space_lib_tips_label_dark2_iqoo = 2131234654;
    public static final int space_lib_tips_label_dark_iqoo = 2131234655;
    public static final int space_lib_tips_label_iqoo = 2131234656;
    public static final int space_lib_toast = 2131234657;
    public static final int space_lib_upgrade_progress_indeterminate_horizontal = 2131234658;
    public static final int space_lib_upgrade_progressbar_indeterminate1 = 2131234659;
    public static final int space_lib_upgrade_progressbar_indeterminate2 = 2131234660;
    public static final int space_lib_upgrade_progressbar_indeterminate3 = 2131234661;
    public static final int space_lib_vard_video_tips_arrow = 2131234662;
    public static final int space_lib_vard_video_tips_icon = 2131234663;
    public static final int space_lib_video_mask_bg_all = 2131234664;
    public static final int space_lib_video_mask_bg_bottom = 2131234665;
    /**
     * Paired with space_lib_vigour_check and space_lib_vigour_uncheck near the top. The vector and
     * non-vector forms of each take neighbouring numbers.
     */
    public static final int space_lib_vigour_check_vector = 2131234667;
    public static final int space_lib_vigour_uncheck_vector = 2131234670;
    public static final int space_lib_vivo_icon_white = 2131234671;
    public static final int space_lib_vivo_list_blank_msg_empty_dark_os6;
    public static final int space_lib_vivo_list_blank_msg_empty_os6;
    public static final int space_lib_vivo_upgrade_checkbox_rom13 = 2131234674;
    public static final int space_lib_vivo_upgrade_rom13_checkbox_checked = 2131234675;
    public static final int space_lib_vivo_upgrade_rom13_checkbox_unchecked = 2131234676;
    public static final int space_lib_weak_blue_tag;
    public static final int space_lib_weak_blue_tag_dark;
    public static final int space_lib_weak_green_tag;
    public static final int space_lib_weak_green_tag_dark;
    public static final int space_lib_weak_grey_tag;
    public static final int space_lib_weak_grey_tag_dark;
    public static final int space_lib_weak_orange_tag;
    public static final int space_lib_weak_orange_tag_dark;
    public static final int space_lib_weak_red_tag;
    public static final int space_lib_weak_red_tag_dark;
    public static final int space_lib_white_background;
    /**
     * The vivo_push_ fields are split between literals here and assignments in the static block.
     * vivo_push_ard8_notifyicon and vivo_push_ard9_icon are 2131235566 and 2131235567.
     * vivo_push_rom25_icon and vivo_push_rom3_icon are 2131235570 and 2131235571.
     */
    public static final int vivo_push_ard8_notifyicon = 2131235566;
    public static final int vivo_push_ard9_icon = 2131235567;

    static {
        // Runs once, when the class is initialized and before any field is read through it. Each
        // blank final declared above is given its value here, exactly once. Reassigning one, or
        // leaving one out, is a compile error.
        vivo_push_rom25_icon = 2131235570;
        vivo_push_rom3_icon = 2131235571;
        space_lib_anim_button_background = 2131234447;
        space_lib_anim_button_not_click_background = 2131234448;
        space_lib_bg_author_label = 2131234449;
        space_lib_bg_author_label_night = 2131234450;
        space_lib_bg_author_office = 2131234451;
        space_lib_bg_author_office_night = 2131234452;

        space_lib_card_1e1e1e_0_0_12_12_bg = 2131234455;
        space_lib_card_1e1e1e_0_bg = 2131234456;
        space_lib_card_1e1e1e_12_12_0_0_bg = 2131234457;
        space_lib_card_1e1e1e_12_bg = 2131234458;
        space_lib_card_1e1e1e_16_bg = 2131234459;
        space_lib_card_1e1e1e_30_30_0_0_bg = 2131234460;
        space_lib_card_1e1e1e_30_bg = 2131234461;
        space_lib_card_1e1e1e_8_bg = 2131234462;
        space_lib_card_1e1e1e_9_bg = 2131234463;
        space_lib_card_26ffffff_12_bg = 2131234464;
        space_lib_card_26ffffff_8_bg = 2131234465;
        space_lib_card_282828_10_bg = 2131234466;
        space_lib_card_282828_12_bg = 2131234467;
        space_lib_card_282828_30_bg = 2131234468;
        space_lib_card_282828_8_bg = 2131234469;
        space_lib_card_2e2e2e_8_bg = 2131234470;
        space_lib_card_arrow = 2131234471;
        space_lib_card_f7f7f7_10_bg = 2131234472;
        space_lib_card_f7f7f7_12_bg = 2131234473;
        space_lib_card_f7f7f7_8_bg = 2131234474;
        space_lib_card_f8f8f8_12_bg = 2131234476;
        space_lib_card_f8f8f8_8_bg = 2131234477;
        space_lib_card_f9f9f9_12_bg = 2131234478;
        space_lib_card_fafafa_8_bg = 2131234479;
        space_lib_card_white_0_0_12_12_bg = 2131234480;
        space_lib_card_white_0_bg = 2131234481;
        space_lib_card_white_12_12_0_0_bg = 2131234482;
        space_lib_card_white_12_bg = 2131234483;
        space_lib_card_white_30_30_0_0_bg = 2131234484;
        space_lib_card_white_30_bg = 2131234485;
        space_lib_card_white_8_bg = 2131234486;
        space_lib_card_white_9_bg = 2131234487;
        // space_lib_common_back_arrow_dark (2131234489) is a literal above. The dialog backgrounds
        // assigned here continue straight on from it at 2131234490 and 2131234491.
        space_lib_common_dialog_bg_rom13 = 2131234490;
        space_lib_common_dialog_bg_rom13_night = 2131234491;
        space_lib_common_dialog_translate_bg = 2131234494;
        space_lib_default_pingpai = 2131234500;
        space_lib_edit_handle_all = 2131234505;
        space_lib_edit_handle_all_dark = 2131234506;
        space_lib_edit_handle_left = 2131234507;
        space_lib_edit_handle_left_dark = 2131234508;
        space_lib_edit_handle_right = 2131234509;
        space_lib_edit_handle_right_dark = 2131234510;
        space_lib_edit_iqoo_handle_all = 2131234511;
        space_lib_edit_iqoo_handle_all_dark = 2131234512;
        space_lib_edit_iqoo_handle_left = 2131234513;
        space_lib_edit_iqoo_handle_left_dark = 2131234514;
        space_lib_edit_iqoo_handle_right = 2131234515;
        space_lib_edit_iqoo_handle_right_dark = 2131234516;
        space_lib_flat_image_background = 2131234517;
        space_lib_flat_middle_image_background = 2131234519;
        space_lib_group_chat = 2131234522;
        space_lib_image_avatar_default = 2131234531;
        space_lib_image_common_holder_image = 2131234532;
        space_lib_image_common_holder_image_dark_second = 2131234534;
        space_lib_image_common_holder_image_second = 2131234535;
        space_lib_image_dark_radius = 2131234536;
        space_lib_image_default = 2131234537;
        space_lib_image_default_gray = 2131234538;
        space_lib_image_default_radius = 2131234540;
        space_lib_iqoo_anim_button_background = 2131234541;
        space_lib_iqoo_anim_button_not_click_background = 2131234542;
        space_lib_iqoo_edittext_cursor_drawable = 2131234543;
        space_lib_iqoo_list_blank_dark_empty_os6 = 2131234546;
        space_lib_iqoo_list_blank_empty = 2131234547;
        space_lib_iqoo_list_blank_empty_os6 = 2131234548;
        space_lib_iqoo_list_blank_msg_empty_dark_os6 = 2131234549;
        space_lib_iqoo_list_blank_msg_empty_os6 = 2131234550;
        space_lib_iqoo_network_unable = 2131234551;
        space_lib_iqoo_network_unable_dark = 2131234552;
        space_lib_iqoo_network_unable_dark_os6 = 2131234553;
        space_lib_iqoo_network_unable_os6 = 2131234554;
        space_lib_iqoo_no_content = 2131234555;
        space_lib_iqoo_no_content_dark = 2131234556;
        space_lib_iqoo_poke_checked = 2131234557;
        space_lib_iqoo_search_empty = 2131234558;
        space_lib_iqoo_search_empty_dark = 2131234559;
        space_lib_iqoo_search_empty_dark_os6 = 2131234560;
        space_lib_iqoo_search_empty_os6 = 2131234561;
        space_lib_iqoo_server_err_dark = 2131234562;
        space_lib_iqoo_server_err_dark_os6 = 2131234563;
        space_lib_iqoo_server_error = 2131234564;
        space_lib_iqoo_server_error_os6 = 2131234565;
        space_lib_left_back_black_os4 = 2131234570;
        space_lib_left_back_black_os6 = 2131234571;
        space_lib_left_back_white_os4 = 2131234572;
        space_lib_left_back_white_os6 = 2131234573;
        space_lib_list_blank_dark_empty = 2131234574;
        space_lib_list_blank_dark_empty_os6 = 2131234575;
        space_lib_list_blank_empty = 2131234576;
        space_lib_list_blank_empty_os6 = 2131234577;
        space_lib_live_list_blank_empty = 2131234578;
        space_lib_live_list_blank_empty_os6 = 2131234579;
        space_lib_manage_avatar_login = 2131234583;
        space_lib_manage_avatar_logout = 2131234584;
        space_lib_menu_more = 2131234586;
        space_lib_menu_white_os4 = 2131234587;
        space_lib_message_session_customer_service = 2131234588;
        space_lib_message_session_iqoo = 2131234589;
        space_lib_message_session_smart_device = 2131234590;
        space_lib_message_session_vivo = 2131234591;
        space_lib_network_unable = 2131234593;
        space_lib_network_unable_dark = 2131234594;
        space_lib_network_unable_dark_os6 = 2131234595;
        space_lib_network_unable_os6 = 2131234596;
        space_lib_no_content = 2131234597;
        space_lib_no_content_dark = 2131234598;
        space_lib_poke_checked = 2131234603;
        space_lib_poke_uncheck = 2131234604;
        // The push icons are split between the two blocks. space_lib_push_notify_icon (2131234614)
        // and space_lib_push_rom4_icon_vivo (2131234619) are assigned here. The rom3 and rom4
        // entries from 2131234615 to 2131234618 are literals above.
        space_lib_push_notify_icon = 2131234614;
        space_lib_push_rom4_icon_vivo = 2131234619;
        space_lib_search_empty = 2131234623;
        space_lib_search_empty_dark = 2131234624;
        space_lib_search_empty_dark_os6 = 2131234625;
        space_lib_search_empty_os6 = 2131234626;
        space_lib_search_phone_load = 2131234627;
        space_lib_selector_bg = 2131234631;
        space_lib_server_err_dark = 2131234634;
        space_lib_server_err_dark_os6 = 2131234635;
        space_lib_server_error = 2131234636;
        space_lib_server_error_os6 = 2131234637;
        space_lib_service_picture_back = 2131234638;
        space_lib_space_v_edittext_cursor = 2131234644;
        space_lib_space_v_edittext_cursor_dark = 2131234645;
        space_lib_strong_blue_tag = 2131234646;
        space_lib_strong_green_tag = 2131234647;
        space_lib_strong_grey_tag = 2131234648;
        space_lib_strong_orange_tag = 2131234649;
        space_lib_strong_red_tag = 2131234650;
        space_lib_vivo_list_blank_msg_empty_dark_os6 = 2131234672;
        space_lib_vivo_list_blank_msg_empty_os6 = 2131234673;
        space_lib_weak_blue_tag = 2131234677;
        space_lib_weak_blue_tag_dark = 2131234678;
        space_lib_weak_green_tag = 2131234679;
        space_lib_weak_green_tag_dark = 2131234680;
        space_lib_weak_grey_tag = 2131234681;
        space_lib_weak_grey_tag_dark = 2131234682;
        space_lib_weak_orange_tag = 2131234683;
        space_lib_weak_orange_tag_dark = 2131234684;
        space_lib_weak_red_tag = 2131234685;
        space_lib_weak_red_tag_dark = 2131234686;
        space_lib_white_background = 2131234687;
    }

    /**
     * Private so the class cannot be instantiated. It only carries static constants, and the class
     * itself is final so it cannot be subclassed either.
     */
    private R$drawable() {
    }
}
