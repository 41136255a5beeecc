package com.vivo.space;

/**
 * Holds only int constants, each naming one drawable resource by its generated id. All fields are
 * static final ints with constant initialisers, so Java inlines each value into any class that
 * reads it at compile time. If a value here changes, every class that uses it must be recompiled,
 * or it keeps the old number. Because the values are compile-time constants, they can also be used
 * as switch case labels.
 */
public final class R$drawable {
    /**
     * Ids follow Android's 0xPPTTEEEE resource layout: package byte, type byte, then a 16-bit
     * entry index. Every field here shares the prefix 0x7f08, so they all belong to one type table
     * of one package, and only the low 16 bits tell them apart. For example, 0x7f0807dc has entry
     * 0x07dc. Pass these values to APIs that expect a drawable id, not to ones that expect a
     * string, colour or layout id.
     */
    public static final int album_rate_member_lever_gold = 0x7f0807dc;
    public static final int album_rate_member_lever_normal = 0x7f0807dd;
    public static final int album_rate_member_lever_silver = 0x7f0807de;
    public static final int album_rate_star = 0x7f0807df;
    public static final int album_rate_star_grey = 0x7f0807e0;
    /**
     * Across the whole class, ids rise in the same order as the field names sort, not in order of
     * meaning or use. Gaps between neighbours vary, such as 0x7f0807e0 to 0x7f0807e3. Code must
     * never derive one id from another by adding or subtracting.
     */
    public static final int back_gray = 0x7f0807e3;
    public static final int back_moment = 0x7f0807e4;
    public static final int btn_gomap_back = 0x7f0807ee;
    public static final int cancel_volume_icon = 0x7f0807f3;
    public static final int clock_background = 0x7f0807f5;
    public static final int clock_background_click = 0x7f0807f6;
    public static final int clock_background_unclick = 0x7f0807f7;
    public static final int forum_topic_read_icon_dark = 0x7f08082c;
    public static final int forum_topic_thumb_up_icon = 0x7f08082d;
    public static final int get_time_prize_fragment_bg = 0x7f080830;
    public static final int gps_background_blue = 0x7f080832;
    public static final int gps_background_gray = 0x7f080833;
    public static final int gps_background_ori = 0x7f080834;
    public static final int gps_circle_blue = 0x7f080835;
    public static final int gps_circle_gray = 0x7f080836;
    public static final int gps_circle_ori = 0x7f080837;
    public static final int gps_default_img = 0x7f080838;
    public static final int gps_dialog_img = 0x7f080839;
    /**
     * These signal ids sort by name, not by signal strength: four, mengban, mengban_dark, one,
     * three, two, zero. An index into a strength level has to go through an explicit table or
     * switch. Stepping from gps_signal_zero by +1 per level gives the wrong drawable.
     */
    public static final int gps_signal_four = 0x7f08083a;
    public static final int gps_signal_mengban = 0x7f08083b;
    public static final int gps_signal_mengban_dark = 0x7f08083c;
    public static final int gps_signal_one = 0x7f08083d;
    public static final int gps_signal_three = 0x7f08083e;
    public static final int gps_signal_two = 0x7f08083f;
    public static final int gps_signal_zero = 0x7f080840;
    public static final int header_view_item_bg_normal = 0x7f080841;
    public static final int header_view_item_bg_press = 0x7f080842;
    public static final int live_comment_lottery_prize_banner_left_bg = 0x7f080872;
    public static final int live_comment_lottery_prize_banner_right_bg = 0x7f080873;
    public static final int live_comment_lottery_rule_bg = 0x7f080874;
    public static final int live_coupon_icon = 0x7f080875;
    public static final int live_coupon_list_dialog_close = 0x7f080876;
    public static final int live_coupon_list_dialog_mo_more_hint = 0x7f080877;
    public static final int live_diamond_enter_animation_bg = 0x7f080878;
    public static final int live_exit_clear_icon = 0x7f080879;
    public static final int live_get_prize_already_get = 0x7f08087a;
    public static final int live_get_prize_btn_bg = 0x7f08087b;
    public static final int live_get_prize_close = 0x7f08087c;
    public static final int live_gold_enter_animation_bg = 0x7f08087d;
    public static final int live_land_space_comment_lottery_top_bg = 0x7f08087e;
    public static final int live_landscape_dialog_bg = 0x7f08087f;
    public static final int live_lottery_notice_pop_window_close_icon = 0x7f080880;
    public static final int live_lottery_notice_pop_window_icon = 0x7f080881;
    public static final int live_lottery_notice_top_bg = 0x7f080882;
    public static final int live_next_time_icon = 0x7f080883;
    public static final int live_next_time_root_bg = 0x7f080884;
    public static final int live_official_enter_animation_bg = 0x7f080885;
    public static final int live_official_more_avatar = 0x7f080886;
    public static final int live_official_person_item_at_bg = 0x7f080887;
    public static final int live_official_person_item_select_bg = 0x7f080888;
    public static final int live_official_replied_item_bg = 0x7f080889;
    public static final int live_order_icon_for_bag = 0x7f08088a;
    public static final int live_pause_btn = 0x7f08088b;
    public static final int live_play_btn = 0x7f08088c;
    public static final int live_preview_information_bg = 0x7f08088d;
    public static final int live_prize_round_bg = 0x7f08088e;
    public static final int live_recommend_search_bg_gray = 0x7f08088f;
    public static final int live_search_close_input_icon_for_shop_bg = 0x7f080890;
    public static final int live_shop_bag_no_result = 0x7f080891;
    public static final int live_silver_enter_animation_bg = 0x7f080892;
    public static final int live_task_lottery_icon = 0x7f080893;
    public static final int live_task_lottery_notice_img = 0x7f080894;
    public static final int live_task_lottery_top_bg = 0x7f080895;
    public static final int live_time_lottery_icon = 0x7f080896;
    public static final int new_product_popup_jump = 0x7f0808d4;
    public static final int new_product_recommend_background = 0x7f0808d5;
    public static final int new_user_bag_dialog_bg = 0x7f0808d6;
    public static final int new_user_bag_dialog_close = 0x7f0808d7;
    public static final int out_gift_button = 0x7f0809c2;
    public static final int out_gift_title = 0x7f0809c3;
    public static final int personalized_floors_horizontal_bar_refresh = 0x7f0809c4;
    public static final int personalized_floors_horizontal_bar_refresh_dark = 0x7f0809c5;
    public static final int save_pop_bg = 0x7f080a10;
    public static final int space_activity_pag_dialog_close = 0x7f080a14;
    public static final int space_album_back = 0x7f080a15;
    public static final int space_album_full_screen_icon = 0x7f080a16;
    public static final int space_album_half_screen_icon = 0x7f080a17;
    public static final int space_album_header_btn_black_bg = 0x7f080a18;
    public static final int space_album_header_btn_white_bg = 0x7f080a19;
    public static final int space_album_save = 0x7f080a1a;
    public static final int space_circle_frame = 0x7f080a1b;
    public static final int space_circle_mask = 0x7f080a1c;
    public static final int space_compliance_guide_bg = 0x7f080a1d;
    public static final int space_desk_shortcut_ew = 0x7f080ab0;
    public static final int space_desk_shortcut_first = 0x7f080ab1;
    public static final int space_desk_shortcut_game_skill = 0x7f080ab2;
    public static final int space_desk_shortcut_service = 0x7f080ab3;
    /**
     * The id jumps from 0x7f080ab3 to 0x7f080e16 here, although the names are adjacent in sort
     * order. The distance between two fields says nothing about how related the resources are.
     */
    public static final int space_gps_bottom_black_bg = 0x7f080e16;
    public static final int space_gps_bottom_white_bg = 0x7f080e17;
    public static final int space_gps_guide_five = 0x7f080e18;
    public static final int space_gps_guide_five_drak = 0x7f080e19;
    public static final int space_gps_guide_four = 0x7f080e1a;
    public static final int space_gps_guide_four_drak = 0x7f080e1b;
    public static final int space_gps_guide_one = 0x7f080e1c;
    public static final int space_gps_guide_one_dark = 0x7f080e1d;
    public static final int space_gps_guide_three = 0x7f080e1e;
    public static final int space_gps_guide_three_dark = 0x7f080e1f;
    public static final int space_gps_guide_two = 0x7f080e20;
    public static final int space_gps_guide_two_dark = 0x7f080e21;
    public static final int space_home_living_bg = 0x7f080e8e;
    public static final int space_lib_rmb_dark_unit = 0x7f080f3d;
    public static final int space_lib_rmb_gray_unit = 0x7f080f3e;
    public static final int space_live_anchor_info_close_icon = 0x7f080f80;
    public static final int space_live_bag_banner_subtitle_button_bg = 0x7f080f81;
    public static final int space_live_banner_radius_bg = 0x7f080f82;
    public static final int space_live_bottom_icon_bg = 0x7f080f83;
    public static final int space_live_btn_bg_normal = 0x7f080f84;
    public static final int space_live_btn_bg_unenable = 0x7f080f85;
    public static final int space_live_clarify_portrait_icon = 0x7f080f86;
    public static final int space_live_close_icon = 0x7f080f87;
    public static final int space_live_close_icon_webivew = 0x7f080f88;
    public static final int space_live_close_window_for_window_service = 0x7f080f89;
    public static final int space_live_danma_close = 0x7f080f8a;
    public static final int space_live_danma_open = 0x7f080f8b;
    public static final int space_live_diamond_member_enter = 0x7f080f8c;
    public static final int space_live_face_tab_select = 0x7f080f8d;
    public static final int space_live_float_window_volume_icon_closing = 0x7f080f8e;
    public static final int space_live_float_window_volume_icon_opening = 0x7f080f8f;
    public static final int space_live_fold_full_screen_icon = 0x7f080f90;
    public static final int space_live_fold_split_screen_icon = 0x7f080f91;
    public static final int space_live_follow_each_other_icon = 0x7f080f92;
    public static final int space_live_four_star = 0x7f080f93;
    public static final int space_live_fullscreen_icon = 0x7f080f94;
    public static final int space_live_gold_member_enter = 0x7f080f95;
    public static final int space_live_hightlight_icon_bg = 0x7f080f96;
    public static final int space_live_host_info_author_label_bg = 0x7f080f97;
    public static final int space_live_host_info_avatar_bg = 0x7f080f98;
    public static final int space_live_icon_bg = 0x7f080f99;
    public static final int space_live_icon_bg_black = 0x7f080f9a;
    public static final int space_live_info_detail_follow_bg = 0x7f080f9b;
    public static final int space_live_info_detail_un_follow_bg_night = 0x7f080f9c;
    public static final int space_live_input_bubbles_icon = 0x7f080f9d;
    public static final int space_live_input_bubbles_icon_white = 0x7f080f9e;
    public static final int space_live_input_face_icon = 0x7f080f9f;
    public static final int space_live_input_face_icon_white = 0x7f080fa0;
    public static final int space_live_input_keyboard_icon = 0x7f080fa1;
    public static final int space_live_input_keyboard_icon_white = 0x7f080fa2;
    public static final int space_live_input_layout_bg = 0x7f080fa3;
    public static final int space_live_input_layout_bg_dark = 0x7f080fa4;
    public static final int space_live_input_layout_over_input_bg = 0x7f080fa5;
    public static final int space_live_input_title_bg = 0x7f080fa6;
    public static final int space_live_input_title_bg_dark = 0x7f080fa7;
    public static final int space_live_item_buy_new_bg = 0x7f080fa8;
    public static final int space_live_item_close_icon = 0x7f080fa9;
    public static final int space_live_item_sold_out_price_bg = 0x7f080faa;
    public static final int space_live_land_more_clarity_icon = 0x7f080fab;
    public static final int space_live_land_more_lottery_record_icon = 0x7f080fac;
    public static final int space_live_land_more_setting_icon = 0x7f080fad;
    public static final int space_live_land_more_zoom_out_icon = 0x7f080fae;
    public static final int space_live_land_suspend_window = 0x7f080faf;
    public static final int space_live_landscape_comment_item_bg = 0x7f080fb0;
    public static final int space_live_landscape_edit_text_bg = 0x7f080fb1;
    public static final int space_live_landscape_icon_back = 0x7f080fb2;
    public static final int space_live_landscape_title_pop_icon = 0x7f080fb3;
    public static final int space_live_like_icon = 0x7f080fb4;
    /**
     * Because names sort as text, the numbered like icons are not in numeric order.
     * space_live_like_icon1 is 0x7f080fb5, but the next id, 0x7f080fb6, is icon10, and icon2 is
     * 0x7f080fb9. Computing icon1 + (n - 1) returns icon10 for n = 2. A frame sequence must list
     * each field by name.
     */
    public static final int space_live_like_icon1 = 0x7f080fb5;
    public static final int space_live_like_icon10 = 0x7f080fb6;
    public static final int space_live_like_icon11 = 0x7f080fb7;
    public static final int space_live_like_icon12 = 0x7f080fb8;
    public static final int space_live_like_icon2 = 0x7f080fb9;
    public static final int space_live_like_icon3 = 0x7f080fba;
    public static final int space_live_like_icon4 = 0x7f080fbb;
    public static final int space_live_like_icon5 = 0x7f080fbc;
    public static final int space_live_like_icon6 = 0x7f080fbd;
    public static final int space_live_like_icon7 = 0x7f080fbe;
    public static final int space_live_like_icon8 = 0x7f080fbf;
    public static final int space_live_like_icon9 = 0x7f080fc0;
    public static final int space_live_like_thum = 0x7f080fc1;
    public static final int space_live_lottery_cry = 0x7f080fc2;
    public static final int space_live_lottery_end = 0x7f080fc3;
    public static final int space_live_member_face_lock = 0x7f080fc4;
    public static final int space_live_member_face_tab_icon = 0x7f080fc5;
    /**
     * These four member icons happen to be consecutive, 0x7f080fc6 to 0x7f080fc9, only because 1
     * to 4 also sorts that way as text. Adding an entry whose name falls between them in sort
     * order would shift the later ids. Looking them up by offset from space_live_member_icon_1
     * would then break.
     */
    public static final int space_live_member_icon_1 = 0x7f080fc6;
    public static final int space_live_member_icon_2 = 0x7f080fc7;
    public static final int space_live_member_icon_3 = 0x7f080fc8;
    public static final int space_live_member_icon_4 = 0x7f080fc9;
    public static final int space_live_member_lock_icon = 0x7f080fca;
    public static final int space_live_more_clear_screen_icon = 0x7f080fcb;
    public static final int space_live_more_lottery_icon = 0x7f080fcc;
    public static final int space_live_more_setting_layout_icon = 0x7f080fcd;
    public static final int space_live_more_zoom_out_icon = 0x7f080fce;
    public static final int space_live_notice_card_bg = 0x7f080fcf;
    public static final int space_live_official_enter_landscape_bg = 0x7f080fd0;
    public static final int space_live_official_reply_icon = 0x7f080fd1;
    public static final int space_live_offline_back = 0x7f080fd2;
    public static final int space_live_portrait_fake_input_bg = 0x7f080fd3;
    public static final int space_live_prize_bg = 0x7f080fd4;
    public static final int space_live_prize_progress_node_enable = 0x7f080fd5;
    public static final int space_live_prize_progress_node_unenable = 0x7f080fd6;
    public static final int space_live_prize_progress_style = 0x7f080fd7;
    public static final int space_live_shop_bag_icon = 0x7f080fd8;
    public static final int space_live_silver_member_enter = 0x7f080fd9;
    public static final int space_live_sold_out_image_bg = 0x7f080fda;
    public static final int space_live_suspend_window = 0x7f080fdb;
    public static final int space_live_top_close_icon = 0x7f080fdc;
    public static final int space_live_top_more_icon = 0x7f080fdd;
    public static final int space_live_top_share_icon = 0x7f080fde;
    public static final int space_live_unread_msg_hint_bg = 0x7f080fdf;
    public static final int space_live_unread_msg_hint_icon = 0x7f080fe0;
    public static final int space_live_video_playback_seekbar = 0x7f080fe1;
    public static final int space_live_video_playback_seekbar_progress_focus = 0x7f080fe2;
    public static final int space_live_web_close = 0x7f080fe3;
    public static final int space_living_browse_type_label = 0x7f080fe4;
    public static final int space_living_speaking_type_label = 0x7f080fe5;
    public static final int space_message_community_person = 0x7f080fe7;
    public static final int space_message_community_person_night = 0x7f080fe8;
    public static final int space_message_office_message = 0x7f080fe9;
    public static final int space_message_office_message_night = 0x7f080fea;
    public static final int space_msg_list_bg = 0x7f080feb;
    public static final int space_msg_list_bg_night = 0x7f080fec;
    public static final int space_msg_list_top_bg = 0x7f080fed;
    public static final int space_msg_list_top_bg_night = 0x7f080fee;
    public static final int space_new_product_label_bg = 0x7f080fef;
    public static final int space_out_gift_item_bg = 0x7f080ff0;
    public static final int space_rec_card_more = 0x7f081020;
    public static final int space_rec_card_more_night = 0x7f081021;
    public static final int space_rec_read_icon_dark = 0x7f081022;
    public static final int space_rec_read_icon_light = 0x7f081023;
    public static final int space_reco_banner_indicator_selected = 0x7f081024;
    public static final int space_reco_banner_indicator_unselected = 0x7f081025;
    public static final int space_recommend_show_post_label_bg = 0x7f081026;
    public static final int space_recommend_show_post_phone_icon = 0x7f081027;
    public static final int space_slogan_first = 0x7f08120b;
    public static final int space_slogan_first_dark = 0x7f08120c;
    public static final int space_slogan_quick = 0x7f08120d;
    public static final int space_slogan_quick_dark = 0x7f08120e;
    public static final int space_slogan_real = 0x7f08120f;
    public static final int space_slogan_real_dark = 0x7f081210;
    public static final int space_slogan_service = 0x7f081211;
    public static final int space_slogan_service_dark = 0x7f081212;
    public static final int space_tab_forum_iqoo_send_post_failed_icon = 0x7f081213;
    public static final int space_tab_forum_iqoo_send_post_success_selected = 0x7f081214;
    public static final int space_tab_forum_selected = 0x7f081215;
    public static final int space_tab_forum_send_post_failed_icon = 0x7f081216;
    public static final int space_tab_forum_send_post_success_selected = 0x7f081217;
    public static final int space_tab_forum_unselected = 0x7f081218;
    public static final int space_tab_forum_unselected_dark = 0x7f081219;
    public static final int space_tab_iqoo_forum_selected = 0x7f08121a;
    public static final int space_tab_iqoo_memeber_selected = 0x7f08121b;
    public static final int space_tab_iqoo_mine_selected = 0x7f08121c;
    public static final int space_tab_iqoo_rec_selected = 0x7f08121d;
    public static final int space_tab_iqoo_shop_selected = 0x7f08121e;
    public static final int space_tab_iqoo_to_top = 0x7f08121f;
    public static final int space_tab_iqoo_to_top_dark = 0x7f081220;
    public static final int space_tab_memeber_selected = 0x7f081221;
    public static final int space_tab_memeber_unselected = 0x7f081222;
    public static final int space_tab_memeber_unselected_dark = 0x7f081223;
    public static final int space_tab_mine_selected = 0x7f081224;
    public static final int space_tab_mine_unselected = 0x7f081225;
    public static final int space_tab_mine_unselected_dark = 0x7f081226;
    public static final int space_tab_rec_selected = 0x7f081227;
    public static final int space_tab_rec_unselected = 0x7f081228;
    public static final int space_tab_rec_unselected_dark = 0x7f081229;
    public static final int space_tab_shop_selected = 0x7f08122a;
    public static final int space_tab_shop_unselected = 0x7f08122b;
    public static final int space_tab_shop_unselected_dark = 0x7f08122c;
    public static final int space_tab_to_top = 0x7f08122d;
    public static final int space_tab_to_top_dark = 0x7f08122e;
    public static final int space_vflash_big_font_rv_bg = 0x7f08122f;
    public static final int space_video_flash_off = 0x7f081230;
    public static final int space_video_flash_on = 0x7f081231;
    public static final int space_video_switch_camera = 0x7f081232;
    public static final int space_vpick_official_reply_bg = 0x7f081233;
    public static final int space_vpick_official_reply_bg_dark = 0x7f081234;
    public static final int space_vpick_show_post_rate_bar = 0x7f081235;
    public static final int space_widget_card_bg = 0x7f081236;
    public static final int space_widget_card_bg_dark = 0x7f081237;
    public static final int space_widget_card_bg_dark_no_corner = 0x7f081238;
    public static final int space_widget_card_bg_no_corner = 0x7f081239;
    public static final int space_widget_phone_service_button_bg = 0x7f08123a;
    public static final int space_widget_phone_service_button_bg_dark = 0x7f08123b;
    /**
     * The phone service widget backgrounds differ by suffix: _dark, _md, and corner_10 or
     * corner_16. Each combination is its own field with its own id, and the id order follows the
     * full name. For example, module_bg_corner_md_10 (0x7f081241) comes before module_bg_dark
     * (0x7f081243). A combination has to be chosen by naming its field, not by combining offsets.
     */
    public static final int space_widget_phone_service_button_bg_dark_md = 0x7f08123c;
    public static final int space_widget_phone_service_button_bg_md = 0x7f08123d;
    public static final int space_widget_phone_service_module_bg = 0x7f08123e;
    public static final int space_widget_phone_service_module_bg_corner_10 = 0x7f08123f;
    public static final int space_widget_phone_service_module_bg_corner_16 = 0x7f081240;
    public static final int space_widget_phone_service_module_bg_corner_md_10 = 0x7f081241;
    public static final int space_widget_phone_service_module_bg_corner_md_16 = 0x7f081242;
    public static final int space_widget_phone_service_module_bg_dark = 0x7f081243;
    public static final int space_widget_phone_service_module_bg_dark_corner_10 = 0x7f081244;
    public static final int space_widget_phone_service_module_bg_dark_corner_16 = 0x7f081245;
    public static final int space_widget_phone_service_module_bg_dark_corner_md_10 = 0x7f081246;
    public static final int space_widget_phone_service_module_bg_dark_corner_md_16 = 0x7f081247;
    public static final int space_widget_phone_service_module_bg_dark_md = 0x7f081248;
    public static final int space_widget_phone_service_module_bg_md = 0x7f081249;
    public static final int space_widget_phone_service_module_load_bg = 0x7f08124a;
    public static final int space_widget_phone_service_module_load_bg_dark = 0x7f08124b;
    public static final int space_widget_phone_service_phone_bg = 0x7f08124c;
    public static final int take_close = 0x7f08124f;
    public static final int top_activity_close_cross = 0x7f081264;
    public static final int video_button_close = 0x7f081266;
    public static final int video_editor_button__blue_bg = 0x7f081267;
    public static final int video_editor_button_bg = 0x7f081268;
    public static final int video_thumbnail_left_image = 0x7f08126b;
    public static final int video_thumbnail_right_image = 0x7f08126c;
    public static final int videoplayer_iqoo_mediacontroller_controller_seekbar = 0x7f08126d;
    public static final int videoplayer_mediacontroller_controller_seekbar = 0x7f08126e;
    public static final int vivo_push_ard8_notifyicon = 0x7f0812ee;
    public static final int vivo_push_ard9_icon = 0x7f0812ef;
    public static final int vivo_push_ard9_notifyicon = 0x7f0812f0;
    public static final int vivo_push_notifyicon = 0x7f0812f1;
    public static final int vivo_recommend_more_light = 0x7f0812f4;
    public static final int vivospace_activity_time_bg = 0x7f0813bc;
    public static final int vivospace_album_finish_icon = 0x7f0813be;
    public static final int vivospace_alumb_page_avatar_default = 0x7f0813bf;
    public static final int vivospace_appoint_icon = 0x7f0813c0;
    public static final int vivospace_back_to_record = 0x7f0813c1;
    public static final int vivospace_banner_activity_button_bg = 0x7f0813c2;
    public static final int vivospace_bbk_count_indicator_active = 0x7f0813c3;
    public static final int vivospace_bbk_count_indicator_normal = 0x7f0813c4;
    public static final int vivospace_bg = 0x7f0813c5;
    public static final int vivospace_black_background = 0x7f0813c6;
    public static final int vivospace_board_select = 0x7f0813c7;
    public static final int vivospace_brand_news_views = 0x7f0813c8;
    public static final int vivospace_brand_video_full_screen_icon = 0x7f0813c9;
    public static final int vivospace_brand_video_pause_nex = 0x7f0813ca;
    public static final int vivospace_brand_video_play = 0x7f0813cb;
    public static final int vivospace_brand_video_play_nex = 0x7f0813cc;
    public static final int vivospace_brand_video_seekbar = 0x7f0813cd;
    public static final int vivospace_brand_video_seekbar_progress_normal = 0x7f0813ce;
    public static final int vivospace_brand_video_seekbar_thumb = 0x7f0813cf;
    public static final int vivospace_brightness = 0x7f0813d0;
    public static final int vivospace_btn_fullscreen_normal = 0x7f0813d1;
    public static final int vivospace_btn_fullscreen_pressed = 0x7f0813d2;
    public static final int vivospace_comment_take_photo = 0x7f0813d3;
    public static final int vivospace_compliance_guide_arrow = 0x7f0813d4;
    public static final int vivospace_evaluation_close = 0x7f0813d5;
    public static final int vivospace_evaluation_img = 0x7f0813d6;
    public static final int vivospace_floatwindow_icon_close = 0x7f0813d7;
    public static final int vivospace_floatwindow_icon_close_night = 0x7f0813d8;
    public static final int vivospace_gift_icon = 0x7f0813d9;
    public static final int vivospace_gift_icon_close = 0x7f0813da;
    public static final int vivospace_gps_feedback_background = 0x7f0813db;
    public static final int vivospace_guiding_skip_bg = 0x7f0813dc;
    public static final int vivospace_ic_share = 0x7f0813dd;
    public static final int vivospace_icon = 0x7f0813de;
    public static final int vivospace_image_load_cancel = 0x7f0813df;
    public static final int vivospace_image_load_failed = 0x7f0813e0;
    public static final int vivospace_image_save_text_selector = 0x7f0813e1;
    public static final int vivospace_iqoo_private_layout_background_fold_heng = 0x7f0813e2;
    public static final int vivospace_iqoo_private_layout_background_fold_shu = 0x7f0813e3;
    public static final int vivospace_iqoo_private_layout_background_normal = 0x7f0813e4;
    public static final int vivospace_iqoo_private_layout_background_pad_heng = 0x7f0813e5;
    public static final int vivospace_iqoo_private_layout_background_pad_shu = 0x7f0813e6;
    public static final int vivospace_level_arrow = 0x7f0813e7;
    public static final int vivospace_level_arrow_dark = 0x7f0813e8;
    public static final int vivospace_limit_scale_title_head = 0x7f0813e9;
    public static final int vivospace_little_v_icon = 0x7f0813ea;
    public static final int vivospace_live_follow_bg = 0x7f0813eb;
    public static final int vivospace_live_land_shopping_bag_order = 0x7f0813ec;
    public static final int vivospace_live_loading = 0x7f0813ed;
    public static final int vivospace_live_preview_close_white = 0x7f0813ee;
    public static final int vivospace_live_preview_go_to_link_right_icon = 0x7f0813ef;
    public static final int vivospace_live_preview_icon = 0x7f0813f0;
    public static final int vivospace_live_preview_left_icon = 0x7f0813f1;
    public static final int vivospace_live_preview_right_icon = 0x7f0813f2;
    public static final int vivospace_live_shopping_bag_detail_close = 0x7f0813f3;
    public static final int vivospace_live_shopping_bag_playback = 0x7f0813f4;
    public static final int vivospace_live_slide_loading = 0x7f0813f5;
    public static final int vivospace_live_topleft_background = 0x7f0813f6;
    public static final int vivospace_logo_page_icon_back = 0x7f0813f7;
    public static final int vivospace_mediacontroller_controller_seekbar_background = 0x7f0813f8;
    public static final int vivospace_mediacontroller_controller_seekbar_progress = 0x7f0813f9;
    public static final int vivospace_message_session_clear_msg = 0x7f0813fa;
    public static final int vivospace_message_session_clear_msg_night = 0x7f0813fb;
    public static final int vivospace_message_session_group_chat_msg = 0x7f0813fc;
    public static final int vivospace_message_session_group_chat_msg_night = 0x7f0813fd;
    public static final int vivospace_message_session_num_bg = 0x7f0813fe;
    public static final int vivospace_net_mobole_free_bg = 0x7f0813ff;
    public static final int vivospace_net_mobole_pause_bg = 0x7f081400;
    public static final int vivospace_net_non_pause_bg = 0x7f081401;
    public static final int vivospace_new_product_popup = 0x7f081402;
    public static final int vivospace_new_product_time_bg_large_corner = 0x7f081403;
    public static final int vivospace_open_volumn = 0x7f081404;
    public static final int vivospace_order_after_sub_title_arrow = 0x7f081405;
    public static final int vivospace_personal_vshop_hot_orange_drawable = 0x7f081406;
    public static final int vivospace_personal_vshop_hot_orange_drawable_dark = 0x7f081407;
    public static final int vivospace_personalized_accessory_logo_card = 0x7f081408;
    public static final int vivospace_personalized_accessory_logo_card_dark = 0x7f081409;
    public static final int vivospace_personalized_insurance_logo_card = 0x7f08140a;
    public static final int vivospace_personalized_insurance_logo_card_dark = 0x7f08140b;
    public static final int vivospace_personalized_new_logo_card = 0x7f08140c;
    public static final int vivospace_personalized_new_logo_card_dark = 0x7f08140d;
    public static final int vivospace_private_layout_background_fold_heng = 0x7f08140e;
    public static final int vivospace_private_layout_background_fold_shu = 0x7f08140f;
    public static final int vivospace_private_layout_background_normal = 0x7f081410;
    public static final int vivospace_private_layout_background_pad_heng = 0x7f081411;
    public static final int vivospace_private_layout_background_pad_shu = 0x7f081412;
    public static final int vivospace_product_item_bg_dark = 0x7f081413;
    public static final int vivospace_product_price_label = 0x7f081414;
    public static final int vivospace_product_price_label_dark = 0x7f081415;
    public static final int vivospace_product_price_label_gray = 0x7f081416;
    public static final int vivospace_rec_local_banner = 0x7f081417;
    /**
     * The unsuffixed vivospace_rec_local_banner sorts first, then the numbered ones run five,
     * four, three, two in text order. Ids run 0x7f081417 to 0x7f08141b, so neither id order nor
     * offset matches the number in the name.
     */
    public static final int vivospace_rec_local_banner_five = 0x7f081418;
    public static final int vivospace_rec_local_banner_four = 0x7f081419;
    public static final int vivospace_rec_local_banner_three = 0x7f08141a;
    public static final int vivospace_rec_local_banner_two = 0x7f08141b;
    public static final int vivospace_rec_local_bg = 0x7f08141c;
    public static final int vivospace_rec_local_flod_bg = 0x7f08141d;
    /**
     * The hot phone ids run five, four, one, six, three, two, which is text order.
     * vivospace_rec_local_hot_phone_one is 0x7f081420, the third of six. A list built for
     * positions 1 to 6 must name each field.
     */
    public static final int vivospace_rec_local_hot_phone_five = 0x7f08141e;
    public static final int vivospace_rec_local_hot_phone_four = 0x7f08141f;
    public static final int vivospace_rec_local_hot_phone_one = 0x7f081420;
    public static final int vivospace_rec_local_hot_phone_six = 0x7f081421;
    public static final int vivospace_rec_local_hot_phone_three = 0x7f081422;
    public static final int vivospace_rec_local_hot_phone_two = 0x7f081423;
    /**
     * Most local icons come as a light and a _dark pair, and the _dark id is always exactly one
     * above its light partner. For example, eight is 0x7f081424 and eight_dark is 0x7f081425. That
     * +1 holds only because "_dark" sorts right after the base name, with no other name between.
     * Pick the dark variant by its own field, not by adding one.
     */
    public static final int vivospace_rec_local_icon_eight = 0x7f081424;
    public static final int vivospace_rec_local_icon_eight_dark = 0x7f081425;
    public static final int vivospace_rec_local_icon_eleven = 0x7f081426;
    public static final int vivospace_rec_local_icon_eleven_dark = 0x7f081427;
    public static final int vivospace_rec_local_icon_five = 0x7f081428;
    public static final int vivospace_rec_local_icon_five_dark = 0x7f081429;
    public static final int vivospace_rec_local_icon_four = 0x7f08142a;
    public static final int vivospace_rec_local_icon_four_dark = 0x7f08142b;
    /**
     * This class declares no _dark counterpart for vivospace_rec_local_icon_fourteen. The next id,
     * 0x7f08142d, is icon_nine. A theme switch that picks a _dark field by name needs a fallback
     * for this icon.
     */
    public static final int vivospace_rec_local_icon_fourteen = 0x7f08142c;
    public static final int vivospace_rec_local_icon_nine = 0x7f08142d;
    public static final int vivospace_rec_local_icon_nine_dark = 0x7f08142e;
    public static final int vivospace_rec_local_icon_one = 0x7f08142f;
    public static final int vivospace_rec_local_icon_one_dark = 0x7f081430;
    public static final int vivospace_rec_local_icon_seven = 0x7f081431;
    public static final int vivospace_rec_local_icon_seven_dark = 0x7f081432;
    public static final int vivospace_rec_local_icon_six = 0x7f081433;
    public static final int vivospace_rec_local_icon_six_dark = 0x7f081434;
    public static final int vivospace_rec_local_icon_ten = 0x7f081435;
    public static final int vivospace_rec_local_icon_ten_dark = 0x7f081436;
    public static final int vivospace_rec_local_icon_thirteen = 0x7f081437;
    public static final int vivospace_rec_local_icon_thirteen_dark = 0x7f081438;
    public static final int vivospace_rec_local_icon_three = 0x7f081439;
    public static final int vivospace_rec_local_icon_three_dark = 0x7f08143a;
    public static final int vivospace_rec_local_icon_twelve = 0x7f08143b;
    public static final int vivospace_rec_local_icon_twelve_dark = 0x7f08143c;
    /**
     * vivospace_rec_local_icon_two also has no _dark field in this class. The next id, 0x7f08143e,
     * is vivospace_rec_local_msg, an unrelated drawable.
     */
    public static final int vivospace_rec_local_icon_two = 0x7f08143d;
    public static final int vivospace_rec_local_msg = 0x7f08143e;
    public static final int vivospace_rec_local_new_product_banner = 0x7f08143f;
    public static final int vivospace_rec_local_new_product_banner_fold = 0x7f081440;
    public static final int vivospace_rec_local_new_product_banner_with_product = 0x7f081441;
    public static final int vivospace_rec_local_new_product_one = 0x7f081442;
    public static final int vivospace_rec_local_new_product_two = 0x7f081443;
    public static final int vivospace_rec_local_shop_car = 0x7f081444;
    public static final int vivospace_rec_original = 0x7f081445;
    public static final int vivospace_rec_tab_click_iqoo = 0x7f081446;
    public static final int vivospace_rec_tab_click_iqoo_dark = 0x7f081447;
    public static final int vivospace_rec_tab_click_vivo = 0x7f081448;
    public static final int vivospace_rec_tab_click_vivo_dark = 0x7f081449;
    public static final int vivospace_rec_tab_iqoo = 0x7f08144a;
    public static final int vivospace_rec_tab_iqoo_dark = 0x7f08144b;
    public static final int vivospace_rec_tab_vivo = 0x7f08144c;
    public static final int vivospace_rec_tab_vivo_dark = 0x7f08144d;
    public static final int vivospace_recom_nex_brand_video_logo = 0x7f08144e;
    public static final int vivospace_recommend_login_x = 0x7f08144f;
    public static final int vivospace_recommend_module_more = 0x7f081450;
    public static final int vivospace_recommend_navi_activity_all = 0x7f081451;
    public static final int vivospace_recommend_navi_coupon = 0x7f081452;
    public static final int vivospace_recommend_navi_engraving = 0x7f081453;
    public static final int vivospace_recommend_navi_panic_buying = 0x7f081454;
    public static final int vivospace_recommend_navi_recycling = 0x7f081455;
    public static final int vivospace_rmb_white = 0x7f081456;
    public static final int vivospace_shop_product_bg = 0x7f081457;
    public static final int vivospace_shop_product_bg_dark = 0x7f081458;
    public static final int vivospace_shopping_bad_background = 0x7f081459;
    public static final int vivospace_shopping_bag_buy_button_background = 0x7f08145a;
    public static final int vivospace_shopping_bag_charge_background = 0x7f08145b;
    public static final int vivospace_shopping_bag_live_bg = 0x7f08145c;
    public static final int vivospace_shopping_bag_live_tv_background = 0x7f08145d;
    public static final int vivospace_shopping_bag_num_background = 0x7f08145e;
    public static final int vivospace_shopping_bag_play_back_background = 0x7f08145f;
    public static final int vivospace_shopping_bag_product_background = 0x7f081460;
    public static final int vivospace_shopping_bag_soldout_background = 0x7f081461;
    public static final int vivospace_video_btn_bg = 0x7f081462;
    public static final int vivospace_video_button_bg = 0x7f081463;
    public static final int vivospace_video_control_gradient_bg = 0x7f081464;
    public static final int vivospace_video_display_bg = 0x7f081465;
    public static final int vivospace_video_display_forward = 0x7f081466;
    public static final int vivospace_video_display_rewind = 0x7f081467;
    public static final int vivospace_video_finish_share = 0x7f081468;
    /**
     * vivospace_video_guide and vivospace_video_guide2 are adjacent, 0x7f081469 and 0x7f08146a,
     * but that comes only from name order, not from any pairing the ids guarantee.
     */
    public static final int vivospace_video_guide = 0x7f081469;
    public static final int vivospace_video_guide2 = 0x7f08146a;
    public static final int vivospace_video_icon = 0x7f08146b;
    public static final int vivospace_video_icon_back = 0x7f08146c;
    public static final int vivospace_video_iqoo_seekbar_progress_front = 0x7f08146d;
    public static final int vivospace_video_iqoo_seekbar_thumb = 0x7f08146e;
    public static final int vivospace_video_iqoo_seekbar_thumb_banner = 0x7f08146f;
    public static final int vivospace_video_iqoo_seekbar_thumb_normal = 0x7f081470;
    public static final int vivospace_video_iqoo_seekbar_thumb_normal_banner = 0x7f081471;
    public static final int vivospace_video_lock = 0x7f081472;
    public static final int vivospace_video_logo = 0x7f081473;
    public static final int vivospace_video_mobile_free = 0x7f081474;
    public static final int vivospace_video_mobile_pause = 0x7f081475;
    public static final int vivospace_video_mobile_pause_pressed = 0x7f081476;
    public static final int vivospace_video_mobile_pressed = 0x7f081477;
    public static final int vivospace_video_network_free_data = 0x7f081478;
    public static final int vivospace_video_network_mobile = 0x7f081479;
    public static final int vivospace_video_network_wifi = 0x7f08147a;
    public static final int vivospace_video_no_net_pause = 0x7f08147b;
    public static final int vivospace_video_no_net_pause_pressed = 0x7f08147c;
    public static final int vivospace_video_replay = 0x7f08147d;
    public static final int vivospace_video_seekbar_progress_front = 0x7f08147e;
    public static final int vivospace_video_seekbar_thumb = 0x7f08147f;
    public static final int vivospace_video_seekbar_thumb_banner = 0x7f081480;
    public static final int vivospace_video_seekbar_thumb_normal = 0x7f081481;
    public static final int vivospace_video_seekbar_thumb_normal_banner = 0x7f081482;
    /**
     * Battery levels sort as text, so 100 comes before 20: 0x7f081483 is battery_100 and
     * 0x7f081484 is battery_20. Mapping a charge percentage to a drawable needs explicit branches.
     * For a 60 percent reading, stepping from battery_20 by (60 - 20) / 20 = 2 gives battery_60
     * only by coincidence of the order 20, 40, 60, 80. The charging variant follows battery_80 and
     * is not a level.
     */
    public static final int vivospace_video_stat_battery_100 = 0x7f081483;
    public static final int vivospace_video_stat_battery_20 = 0x7f081484;
    public static final int vivospace_video_stat_battery_40 = 0x7f081485;
    public static final int vivospace_video_stat_battery_60 = 0x7f081486;
    public static final int vivospace_video_stat_battery_80 = 0x7f081487;
    public static final int vivospace_video_stat_battery_charging = 0x7f081488;
    public static final int vivospace_video_stats_battery = 0x7f081489;
    public static final int vivospace_video_title_close = 0x7f08148a;
    public static final int vivospace_video_title_gradient_bg = 0x7f08148b;
    public static final int vivospace_video_title_line = 0x7f08148c;
    public static final int vivospace_video_unlock = 0x7f08148d;
    public static final int vivospace_video_web_exit_fullscreen = 0x7f08148e;
    public static final int vivospace_video_web_fullscreen = 0x7f08148f;
    public static final int vivospace_video_web_pause = 0x7f081490;
    public static final int vivospace_video_web_pause_bg = 0x7f081491;
    public static final int vivospace_video_web_pause_full_screen_bg = 0x7f081492;
    public static final int vivospace_video_web_play = 0x7f081493;
    public static final int vivospace_video_web_play_bg = 0x7f081494;
    public static final int vivospace_video_web_play_cover = 0x7f081495;
    public static final int vivospace_video_web_play_cover_freedata = 0x7f081496;
    public static final int vivospace_video_web_play_full_screen_bg = 0x7f081497;
    public static final int vivospace_video_web_play_full_screen_freedata_bg = 0x7f081498;
    public static final int vivospace_volume = 0x7f081499;
    public static final int vivospace_vpick_left_button_white = 0x7f08149a;
    public static final int vivospace_vpick_show_post_read_icon = 0x7f08149b;
    public static final int vivospace_vshop_blue_left_drawable_night = 0x7f08149c;
    public static final int vivospace_vshop_hot_grey_drawable_dark_mode = 0x7f08149d;
    public static final int vivospace_vshop_hot_orange_drawable = 0x7f08149e;
    public static final int vivospace_web_activity_progress_bar = 0x7f08149f;
    public static final int vivospace_web_full_btn = 0x7f0814a0;
    public static final int vivospace_web_nav_menu = 0x7f0814a1;
    public static final int vivospace_web_nav_menu_dark = 0x7f0814a2;
    public static final int vivospace_web_nav_menu_white = 0x7f0814a3;
    public static final int vivospace_webprogress_head = 0x7f0814a4;
    public static final int vivospace_webprogress_highlight = 0x7f0814a5;
    public static final int vivospace_webprogress_tail = 0x7f0814a6;
    public static final int vivospace_white_background = 0x7f0814a7;
    public static final int vivospace_widget_app_icon = 0x7f0814a8;
    public static final int vivospace_widget_app_preview_my_phone = 0x7f0814a9;
    public static final int vivospace_widget_app_preview_play_skill = 0x7f0814aa;
    public static final int web_nav_shop_back = 0x7f0814bc;
    public static final int web_nav_shop_complex_menu = 0x7f0814bd;
    public static final int web_nav_shop_complex_share = 0x7f0814be;
    public static final int web_nav_shop_menu = 0x7f0814bf;
    public static final int web_nav_shop_share = 0x7f0814c0;
    public static final int xiaov_header_icon = 0x7f0814c3;

    /**
     * Private and empty, so the class cannot be instantiated from outside. The constants are its
     * only use.
     */
    private R$drawable() {
    }
}
