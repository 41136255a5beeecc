package com.vivo.space.service;

/**
 * Holds one int ID per drawable. Every field is a compile-time constant, so Java copies its value
 * into each class that reads it. A class built against other values keeps those values until it is
 * rebuilt, so changing an ID here only reaches callers compiled together with this file.
 */
public final class R$drawable {
    /**
     * The constructor is private and the class is final, so it is never instantiated or
     * subclassed. Fields are only read statically.
     */
    private R$drawable() {}

    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte
     * and a 16-bit entry index. For 0x7f081065 that gives package 0x7f, type 0x08 and entry
     * 0x1065, which is 4197. Every field here shares the 0x7f08 prefix, so only the low 16 bits
     * tell them apart, and no two fields may hold the same value.
     */
    public static final int space_service_ai_llm_views = 0x7f081065;
    /**
     * The base, _dark and _vector names take separate IDs: 0x7f081065, 0x7f081066 and 0x7f081067.
     * Because each has its own ID, a _dark entry is a separate resource and not a night-mode
     * alternative under the base ID. Callers must name the variant they want.
     */
    public static final int space_service_ai_llm_views_dark = 0x7f081066;
    public static final int space_service_ai_llm_views_vector = 0x7f081067;
    public static final int space_service_all_device_right_arrow = 0x7f08106a;
    public static final int space_service_all_device_right_arrow_dark = 0x7f08106b;
    public static final int space_service_all_device_tip = 0x7f08106e;
    public static final int space_service_all_device_tip_dark = 0x7f08106f;
    public static final int space_service_apply_after_sale_large_banner = 0x7f081071;
    public static final int space_service_ctservice_eval_head = 0x7f0810de;
    public static final int space_service_ctservice_final_price = 0x7f0810df;
    public static final int space_service_ctservice_send_error = 0x7f0810fc;
    public static final int space_service_ctservice_track_normal = 0x7f081103;
    public static final int space_service_ctservice_waiting_view_back = 0x7f08110a;
    /**
     * This value sits between space_service_cts_parts_map_icon_dark (0x7f0810b1) and
     * space_service_cts_phone_map_icon (0x7f0810b3) in the sorted group below. Both groups draw
     * from one number range, so any new value must be checked against both.
     */
    public static final int space_service_cts_people_guide_left_icon_bg = 0x7f0810b2;
    public static final int space_service_customer_hot_issue_hot_tag = 0x7f081127;
    /**
     * 0x7f08110b and 0x7f08110c fill the space between space_service_ctservice_waiting_view_back
     * (0x7f08110a) and space_service_custom_commodity_activity_bg (0x7f08110d). The run only looks
     * broken in the group below because these two are listed here.
     */
    public static final int space_service_cus_ser_eval_star_selected = 0x7f08110b;
    public static final int space_service_cus_ser_eval_star_unselect = 0x7f08110c;
    public static final int space_service_dialog_close_btn_img = 0x7f08112c;
    public static final int space_service_eval_rating = 0x7f08112d;
    public static final int space_service_feedback_answer_selector = 0x7f081132;
    public static final int space_service_fragment_horizontal_line = 0x7f081142;
    public static final int space_service_fragment_horizontal_line_dark = 0x7f081143;
    public static final int space_service_grid_bottom_radius_bg = 0x7f081147;
    public static final int space_service_grid_bottom_radius_bg_night = 0x7f081148;
    public static final int space_service_grid_top_radius_bg = 0x7f081149;
    public static final int space_service_grid_top_radius_bg_night = 0x7f08114a;
    public static final int space_service_header_unlogin_button_bg = 0x7f08114d;
    public static final int space_service_hot_head = 0x7f08114e;
    public static final int space_service_icon_service_center_feedback = 0x7f08114f;
    public static final int space_service_icon_service_online = 0x7f081150;
    public static final int space_service_iqoo_question_text_bg_selected = 0x7f081158;
    public static final int space_service_iqoo_question_text_bg_selected_night = 0x7f081159;
    public static final int space_service_key_word_bg = 0x7f08115d;
    public static final int space_service_locate_app_dark = 0x7f081164;
    public static final int space_service_locate_app_light = 0x7f081165;
    public static final int space_service_login = 0x7f081166;
    public static final int space_service_login_drak = 0x7f081167;
    public static final int space_service_message_center_login = 0x7f081172;
    public static final int space_service_message_center_login_night = 0x7f081173;
    public static final int space_service_message_center_notify_bg = 0x7f081174;
    public static final int space_service_my_page_icon = 0x7f08117f;
    public static final int space_service_my_page_icon_dark = 0x7f081180;
    public static final int space_service_my_page_right_arrow = 0x7f081181;
    public static final int space_service_nearby_dialog_qr_bg = 0x7f081182;
    public static final int space_service_nearby_dialog_qr_dark_bg = 0x7f081183;
    public static final int space_service_nearby_store_no_net = 0x7f081184;
    public static final int space_service_nearby_store_phone_dialog = 0x7f081185;
    public static final int space_service_nearby_store_phone_dialog_dark = 0x7f081186;
    public static final int space_service_nearby_store_tag_assist_maintain_bg = 0x7f081187;
    public static final int space_service_nearby_store_tag_maintain_detect_bg = 0x7f081188;
    public static final int space_service_nearby_store_vchat_vector = 0x7f081189;
    public static final int space_service_notify_close_img = 0x7f08118e;
    public static final int space_service_page_new_label = 0x7f081195;
    public static final int space_service_personal_page_bg = 0x7f081196;
    public static final int space_service_personal_page_bg_dark = 0x7f081197;
    public static final int space_service_pop_selector_bg = 0x7f081199;
    public static final int space_service_progress_cts_circle = 0x7f08119a;
    /**
     * The bad and good entries take the values 0x7f08119f to 0x7f0811a2, interleaved with their
     * _enable counterparts in the group below. The order is bad_disable, bad_enable, good_disable,
     * good_enable, so the two disable IDs differ by 2 and are not adjacent.
     */
    public static final int space_service_question_evaluate_bad_disable = 0x7f08119f;
    public static final int space_service_question_evaluate_good_disable = 0x7f0811a1;
    public static final int space_service_question_text_bg_normal = 0x7f0811a4;
    public static final int space_service_question_text_bg_selected = 0x7f0811a5;
    public static final int space_service_question_text_bg_selected_night = 0x7f0811a6;
    public static final int space_service_quick_flag_bg = 0x7f0811a7;
    public static final int space_service_recommend_label_arrow = 0x7f0811a8;
    public static final int space_service_record_back = 0x7f0811a9;
    public static final int space_service_record_backtip_bg = 0x7f0811aa;
    public static final int space_service_red_background = 0x7f0811b3;
    public static final int space_service_right_arrow = 0x7f0811c2;
    public static final int space_service_right_arrow2 = 0x7f0811c3;
    public static final int space_service_see_detail_btn_bg = 0x7f0811c4;
    public static final int space_service_settting_radio_selector = 0x7f0811eb;
    public static final int space_service_shortcut_bg = 0x7f0811f4;
    public static final int space_service_simple_white_corner_shadow_bg = 0x7f0811f5;
    public static final int space_service_simple_white_corner_shadow_bg_night = 0x7f0811f6;
    public static final int space_service_store_no_store = 0x7f0811f9;
    public static final int space_service_store_rest_dark_flag = 0x7f0811fa;
    public static final int space_service_store_rest_flag = 0x7f0811fb;
    public static final int space_service_tab_indicator_drawable = 0x7f0811fd;
    public static final int space_service_video_web_play_bg = 0x7f081205;
    public static final int space_service_web_face_preview_bg = 0x7f081207;
    public static final int space_service_white_circle_progress = 0x7f08120a;

    /**
     * This second group is in ascending value order and starts at 0x7f081064, one below
     * space_service_ai_llm_views. Values missing from this run, such as 0x7f081065 to 0x7f081067,
     * belong to the first group, so gaps here do not mean an ID is free.
     */
    public static final int space_service_about = 0x7f081064;
    public static final int space_service_all_device_buy_bg = 0x7f081068;
    public static final int space_service_all_device_buy_bg_dark = 0x7f081069;
    public static final int space_service_all_device_share = 0x7f08106c;
    public static final int space_service_all_device_share_dark = 0x7f08106d;
    public static final int space_service_apply_after_sale = 0x7f081070;
    public static final int space_service_auth_query_icon = 0x7f081072;
    public static final int space_service_begin_queue_arrow = 0x7f081073;
    public static final int space_service_begin_queued_arrow = 0x7f081074;
    public static final int space_service_board_category_press_new = 0x7f081075;
    public static final int space_service_board_category_press_new_priority = 0x7f081076;
    public static final int space_service_board_category_press_new_questions = 0x7f081077;
    public static final int space_service_board_category_press_new_vip = 0x7f081078;
    public static final int space_service_bottom_slogan = 0x7f081079;
    public static final int space_service_bottom_slogan_dark = 0x7f08107a;
    public static final int space_service_button_background = 0x7f08107b;
    public static final int space_service_button_background_big_font = 0x7f08107c;
    public static final int space_service_buy_banner_bg = 0x7f08107d;
    public static final int space_service_card_arrow = 0x7f08107e;
    public static final int space_service_card_end = 0x7f08107f;
    public static final int space_service_card_img_bottom_background = 0x7f081080;
    public static final int space_service_card_item_line_background = 0x7f081081;
    public static final int space_service_card_middle = 0x7f081082;
    public static final int space_service_card_start = 0x7f081083;
    public static final int space_service_card_top_background = 0x7f081084;
    public static final int space_service_card_top_background_night = 0x7f081085;
    public static final int space_service_card_transparent_bg = 0x7f081086;
    public static final int space_service_carving_customization = 0x7f081087;
    public static final int space_service_center_banner = 0x7f081088;
    public static final int space_service_center_banner_pad = 0x7f081089;
    public static final int space_service_center_bg = 0x7f08108a;
    public static final int space_service_center_header = 0x7f08108b;
    public static final int space_service_center_local_device_flag_bg = 0x7f08108c;
    public static final int space_service_center_local_device_flag_bg_dark = 0x7f08108d;
    public static final int space_service_center_repair_order_bg = 0x7f08108e;
    public static final int space_service_center_repair_order_bg_dark = 0x7f08108f;
    public static final int space_service_center_shortcut_label_vector = 0x7f081090;
    public static final int space_service_center_xiaov = 0x7f081091;
    public static final int space_service_cleanup_space = 0x7f081092;
    public static final int space_service_common_qa = 0x7f081093;
    public static final int space_service_cover_view_background = 0x7f081094;
    public static final int space_service_cts_ai_llm_loading = 0x7f081095;
    public static final int space_service_cts_ai_llm_loading_dark = 0x7f081096;
    public static final int space_service_cts_ai_llm_static_loading = 0x7f081097;
    public static final int space_service_cts_ai_post_more_icon = 0x7f081098;
    public static final int space_service_cts_ai_post_more_icon_dark = 0x7f081099;
    public static final int space_service_cts_ai_scroll_to_end = 0x7f08109a;
    public static final int space_service_cts_ai_scroll_to_end_dark = 0x7f08109b;
    public static final int space_service_cts_auth_query_arrow_icon = 0x7f08109c;
    public static final int space_service_cts_auth_query_category_selector = 0x7f08109d;
    public static final int space_service_cts_auth_query_dark = 0x7f08109e;
    public static final int space_service_cts_auth_query_item_dark = 0x7f08109f;
    public static final int space_service_cts_auth_query_normal = 0x7f0810a0;
    public static final int space_service_cts_auth_query_press = 0x7f0810a1;
    public static final int space_service_cts_download_progressbar = 0x7f0810a2;
    public static final int space_service_cts_ear_map_icon = 0x7f0810a3;
    public static final int space_service_cts_ear_map_icon_dark = 0x7f0810a4;
    public static final int space_service_cts_edit_handle_all = 0x7f0810a5;
    public static final int space_service_cts_edit_handle_left = 0x7f0810a6;
    public static final int space_service_cts_edit_handle_right = 0x7f0810a7;
    public static final int space_service_cts_edittext_cursor = 0x7f0810a8;
    public static final int space_service_cts_end_service_btn_bg = 0x7f0810a9;
    public static final int space_service_cts_end_service_btn_bg_night = 0x7f0810aa;
    public static final int space_service_cts_issue_list_icon = 0x7f0810ab;
    public static final int space_service_cts_issue_list_icon_dark = 0x7f0810ac;
    public static final int space_service_cts_issue_list_icon_vector = 0x7f0810ad;
    public static final int space_service_cts_pad_map_icon = 0x7f0810ae;
    public static final int space_service_cts_pad_map_icon_dark = 0x7f0810af;
    public static final int space_service_cts_parts_map_icon = 0x7f0810b0;
    public static final int space_service_cts_parts_map_icon_dark = 0x7f0810b1;
    public static final int space_service_cts_phone_map_icon = 0x7f0810b3;
    public static final int space_service_cts_phone_map_icon_dark = 0x7f0810b4;
    public static final int space_service_cts_pull_icon = 0x7f0810b5;
    public static final int space_service_cts_question_arrow = 0x7f0810b6;
    public static final int space_service_cts_quick_item_normal_dark_priority = 0x7f0810b7;
    public static final int space_service_cts_quick_item_normal_dark_vip = 0x7f0810b8;
    public static final int space_service_cts_quick_item_normal_priority = 0x7f0810b9;
    public static final int space_service_cts_quick_item_normal_questions_dark = 0x7f0810ba;
    public static final int space_service_cts_quick_item_normal_vip = 0x7f0810bb;
    public static final int space_service_cts_quick_item_selector = 0x7f0810bc;
    public static final int space_service_cts_quick_item_selector_border_priority = 0x7f0810bd;
    public static final int space_service_cts_quick_item_selector_border_vip = 0x7f0810be;
    public static final int space_service_cts_quick_item_selector_dark = 0x7f0810bf;
    public static final int space_service_cts_quick_item_selector_dark_border_priority = 0x7f0810c0;
    public static final int space_service_cts_quick_item_selector_dark_border_vip = 0x7f0810c1;
    public static final int space_service_cts_quick_item_selector_questions_dark = 0x7f0810c2;
    public static final int space_service_cts_send_button = 0x7f0810c3;
    public static final int space_service_cts_skin_style = 0x7f0810c4;
    public static final int space_service_cts_solved_selected_dark_vector = 0x7f0810c5;
    public static final int space_service_cts_solved_selected_vector = 0x7f0810c6;
    public static final int space_service_cts_solved_selector = 0x7f0810c7;
    public static final int space_service_cts_solved_selector_dark = 0x7f0810c8;
    public static final int space_service_cts_solved_unselect_dark_vector = 0x7f0810c9;
    public static final int space_service_cts_solved_unselect_vector = 0x7f0810ca;
    public static final int space_service_cts_specification_arrow = 0x7f0810cb;
    public static final int space_service_cts_true_phone_icon = 0x7f0810cc;
    public static final int space_service_cts_unsolved_selected_dark_vector = 0x7f0810cd;
    public static final int space_service_cts_unsolved_selected_vector = 0x7f0810ce;
    public static final int space_service_cts_unsolved_selector = 0x7f0810cf;
    public static final int space_service_cts_unsolved_selector_dark = 0x7f0810d0;
    public static final int space_service_cts_unsolved_unselect_dark_vector = 0x7f0810d1;
    public static final int space_service_cts_unsolved_unselect_vector = 0x7f0810d2;
    public static final int space_service_cts_video_cover_bg = 0x7f0810d3;
    public static final int space_service_cts_video_start_btn = 0x7f0810d4;
    public static final int space_service_cts_watch_map_icon = 0x7f0810d5;
    public static final int space_service_cts_watch_map_icon_dark = 0x7f0810d6;
    public static final int space_service_ctservice_collapse = 0x7f0810d7;
    public static final int space_service_ctservice_diamond_tag_left_icon = 0x7f0810d8;
    public static final int space_service_ctservice_diamond_tag_left_icon_dark = 0x7f0810d9;
    public static final int space_service_ctservice_diamond_tag_middle_icon = 0x7f0810da;
    public static final int space_service_ctservice_diamond_tag_middle_icon_dark = 0x7f0810db;
    public static final int space_service_ctservice_diamond_tag_right_icon = 0x7f0810dc;
    public static final int space_service_ctservice_diamond_tag_right_icon_dark = 0x7f0810dd;
    /**
     * The gold tag icons start at 0x7f0810e0. The two values skipped after the diamond tags,
     * 0x7f0810de and 0x7f0810df, are space_service_ctservice_eval_head and
     * space_service_ctservice_final_price in the first group.
     */
    public static final int space_service_ctservice_gold_tag_left_icon = 0x7f0810e0;
    public static final int space_service_ctservice_gold_tag_left_icon_dark = 0x7f0810e1;
    public static final int space_service_ctservice_gold_tag_middle_icon = 0x7f0810e2;
    public static final int space_service_ctservice_gold_tag_middle_icon_dark = 0x7f0810e3;
    public static final int space_service_ctservice_gold_tag_right_icon = 0x7f0810e4;
    public static final int space_service_ctservice_gold_tag_right_icon_dark = 0x7f0810e5;
    public static final int space_service_ctservice_icon_rebot = 0x7f0810e6;
    public static final int space_service_ctservice_image_failed = 0x7f0810e7;
    public static final int space_service_ctservice_ordinary_tag_left_icon = 0x7f0810e8;
    public static final int space_service_ctservice_ordinary_tag_left_icon_dark = 0x7f0810e9;
    public static final int space_service_ctservice_ordinary_tag_middle_icon = 0x7f0810ea;
    public static final int space_service_ctservice_ordinary_tag_middle_icon_dark = 0x7f0810eb;
    public static final int space_service_ctservice_ordinary_tag_right_icon = 0x7f0810ec;
    public static final int space_service_ctservice_ordinary_tag_right_icon_dark = 0x7f0810ed;
    /**
     * people_0 to people_4 hold the consecutive values 0x7f0810ee to 0x7f0810f2, so people_0 + n
     * equals people_n for n from 0 to 4. Any code that indexes by adding to people_0 depends on
     * this run. n = 5 already gives people_default (0x7f0810f3), so an out-of-range index returns
     * a different drawable and does not fail.
     */
    public static final int space_service_ctservice_people_0 = 0x7f0810ee;
    public static final int space_service_ctservice_people_1 = 0x7f0810ef;
    public static final int space_service_ctservice_people_2 = 0x7f0810f0;
    public static final int space_service_ctservice_people_3 = 0x7f0810f1;
    public static final int space_service_ctservice_people_4 = 0x7f0810f2;
    public static final int space_service_ctservice_people_default = 0x7f0810f3;
    public static final int space_service_ctservice_people_diamond_exclusive_default = 0x7f0810f4;
    public static final int space_service_ctservice_people_exclusive_head = 0x7f0810f5;
    public static final int space_service_ctservice_people_gold_exclusive_default = 0x7f0810f6;
    public static final int space_service_ctservice_people_ordinary_exclusive_default = 0x7f0810f7;
    public static final int space_service_ctservice_priority_gold_picture = 0x7f0810f8;
    public static final int space_service_ctservice_quescategory_normal = 0x7f0810f9;
    public static final int space_service_ctservice_quescategory_selector = 0x7f0810fa;
    public static final int space_service_ctservice_send_commodity_vector = 0x7f0810fb;
    public static final int space_service_ctservice_send_face_vector = 0x7f0810fd;
    public static final int space_service_ctservice_send_order_vector = 0x7f0810fe;
    public static final int space_service_ctservice_send_picture_vector = 0x7f0810ff;
    public static final int space_service_ctservice_show_more = 0x7f081100;
    public static final int space_service_ctservice_tool_more_func_atmosphere_vector = 0x7f081101;
    public static final int space_service_ctservice_tool_more_func_close_vector = 0x7f081102;
    public static final int space_service_ctservice_track_receipt = 0x7f081104;
    public static final int space_service_ctservice_vip_diamond_picture = 0x7f081105;
    public static final int space_service_ctservice_voicebtn_normal = 0x7f081106;
    public static final int space_service_ctservice_voicebtn_normal_dark = 0x7f081107;
    public static final int space_service_ctservice_voicebtn_press = 0x7f081108;
    public static final int space_service_ctservice_voicebtn_press_dark = 0x7f081109;
    public static final int space_service_custom_commodity_activity_bg = 0x7f08110d;
    public static final int space_service_custom_commodity_activity_bg_night = 0x7f08110e;
    public static final int space_service_custom_edit_bg = 0x7f08110f;
    public static final int space_service_custom_feedback_content_full_bg = 0x7f081110;
    public static final int space_service_custom_people_atmosphere_diamond_bg = 0x7f081111;
    public static final int space_service_custom_people_atmosphere_diamond_bg_dark = 0x7f081112;
    public static final int space_service_custom_people_atmosphere_gold_bg = 0x7f081113;
    public static final int space_service_custom_people_atmosphere_gold_bg_dark = 0x7f081114;
    public static final int space_service_custom_people_atmosphere_ordinary_bg = 0x7f081115;
    public static final int space_service_custom_people_atmosphere_ordinary_bg_dark = 0x7f081116;
    public static final int space_service_custom_people_identify_diamond = 0x7f081117;
    public static final int space_service_custom_people_identify_diamond_dark = 0x7f081118;
    public static final int space_service_custom_people_identify_gold = 0x7f081119;
    public static final int space_service_custom_people_identify_gold_dark = 0x7f08111a;
    public static final int space_service_custom_people_identify_gold_high_model = 0x7f08111b;
    public static final int space_service_custom_people_identify_gold_high_model_dark = 0x7f08111c;
    public static final int space_service_custom_people_waiting_diamond_bg = 0x7f08111d;
    public static final int space_service_custom_people_waiting_diamond_bg_dark = 0x7f08111e;
    public static final int space_service_custom_people_waiting_gold_bg = 0x7f08111f;
    public static final int space_service_custom_people_waiting_gold_bg_dark = 0x7f081120;
    public static final int space_service_custom_people_waiting_ordinary_bg = 0x7f081121;
    public static final int space_service_custom_people_waiting_ordinary_bg_dark = 0x7f081122;
    public static final int space_service_customer_close_btn = 0x7f081123;
    public static final int space_service_customer_func_blue = 0x7f081124;
    public static final int space_service_customer_func_dark = 0x7f081125;
    public static final int space_service_customer_func_enable_bg = 0x7f081126;
    public static final int space_service_customer_online_service = 0x7f081128;
    public static final int space_service_customer_reply_message_long_press_bg = 0x7f081129;
    public static final int space_service_customer_send_message_bg = 0x7f08112a;
    public static final int space_service_customer_send_message_long_press_bg = 0x7f08112b;
    public static final int space_service_ew_product_bg_dark = 0x7f08112e;
    public static final int space_service_experience_shop = 0x7f08112f;
    public static final int space_service_faq_home_banner_bg = 0x7f081130;
    public static final int space_service_faq_home_banner_large_bg = 0x7f081131;
    public static final int space_service_feedback_item_selected_bg = 0x7f081133;
    public static final int space_service_feedback_item_unclickable_bg_dark = 0x7f081134;
    public static final int space_service_feedback_item_unselected_bg = 0x7f081135;
    public static final int space_service_feedback_item_unselected_bg_dark = 0x7f081136;
    public static final int space_service_file_download = 0x7f081137;
    public static final int space_service_file_open = 0x7f081138;
    public static final int space_service_flow_free = 0x7f081139;
    public static final int space_service_forum_history = 0x7f08113a;
    public static final int space_service_forum_history_dark = 0x7f08113b;
    public static final int space_service_forum_mygift = 0x7f08113c;
    public static final int space_service_forum_mygift_dark = 0x7f08113d;
    public static final int space_service_forum_question = 0x7f08113e;
    public static final int space_service_forum_question_dark = 0x7f08113f;
    public static final int space_service_forum_rec = 0x7f081140;
    public static final int space_service_forum_rec_dark = 0x7f081141;
    public static final int space_service_free_screen_protector = 0x7f081144;
    public static final int space_service_go_to_write_arrow = 0x7f081145;
    public static final int space_service_gold_start = 0x7f081146;
    public static final int space_service_grid_top_recentage_bg = 0x7f08114b;
    public static final int space_service_grid_top_recentage_bg_night = 0x7f08114c;
    public static final int space_service_image_default_radius = 0x7f081151;
    public static final int space_service_input_bar_keyboard_service_vector = 0x7f081152;
    public static final int space_service_input_bar_voice_atmosphere_vector = 0x7f081153;
    public static final int space_service_intelligent_reply_message_long_press_bg_dark = 0x7f081154;
    public static final int space_service_intelligent_reply_message_long_press_no_radius_bg = 0x7f081155;
    public static final int space_service_iqoo_question_category_text_bg = 0x7f081156;
    public static final int space_service_iqoo_question_category_text_bg_night = 0x7f081157;
    public static final int space_service_iqoo_self_floor_key1 = 0x7f08115a;
    public static final int space_service_iqoo_self_floor_key2 = 0x7f08115b;
    public static final int space_service_iqoo_unread_num_bg = 0x7f08115c;
    public static final int space_service_king_all_device_share = 0x7f08115e;
    public static final int space_service_king_card_bg = 0x7f08115f;
    public static final int space_service_king_my_arrow = 0x7f081160;
    public static final int space_service_local_device_flag_iqoo_bg = 0x7f081161;
    public static final int space_service_local_device_flag_iqoo_bg_dark = 0x7f081162;
    public static final int space_service_local_device_flag_iqoo_bg_king = 0x7f081163;
    public static final int space_service_lookup_mobile = 0x7f081168;
    public static final int space_service_maintain_backup_cloud = 0x7f081169;
    public static final int space_service_maintain_backup_cloud_dark = 0x7f08116a;
    public static final int space_service_maintain_backup_easyshare = 0x7f08116b;
    public static final int space_service_maintain_backup_easyshare_dark = 0x7f08116c;
    public static final int space_service_maintain_backup_storage = 0x7f08116d;
    public static final int space_service_maintain_backup_storage_dark = 0x7f08116e;
    public static final int space_service_maintain_mode = 0x7f08116f;
    public static final int space_service_maintainmode_explain_img_off = 0x7f081170;
    public static final int space_service_maintainmode_explain_img_on = 0x7f081171;
    public static final int space_service_message_detail_info_arrow = 0x7f081175;
    public static final int space_service_mine_level_arrow = 0x7f081176;
    public static final int space_service_mine_level_arrow_dark = 0x7f081177;
    public static final int space_service_mine_level_arrow_right = 0x7f081178;
    public static final int space_service_mine_level_high_arrow = 0x7f081179;
    public static final int space_service_mine_phone_default_img = 0x7f08117a;
    public static final int space_service_mine_phone_default_img_dark = 0x7f08117b;
    public static final int space_service_mine_right_arrow = 0x7f08117c;
    public static final int space_service_mobile_butler = 0x7f08117d;
    public static final int space_service_mobile_detect = 0x7f08117e;
    public static final int space_service_new_bag = 0x7f08118a;
    public static final int space_service_new_phone_change = 0x7f08118b;
    public static final int space_service_not_login_avatar = 0x7f08118c;
    public static final int space_service_not_login_avatar_dark = 0x7f08118d;
    public static final int space_service_official_icon_small = 0x7f08118f;
    public static final int space_service_order_floor_rejected_icon = 0x7f081190;
    public static final int space_service_order_floor_unevaluated_icon = 0x7f081191;
    public static final int space_service_order_floor_unpaid_icon = 0x7f081192;
    public static final int space_service_order_floor_unreceived_icon = 0x7f081193;
    public static final int space_service_order_floor_wait_deliver_icon = 0x7f081194;
    public static final int space_service_phone_recharge = 0x7f081198;
    public static final int space_service_question_category_text_bg = 0x7f08119b;
    public static final int space_service_question_category_text_bg_night = 0x7f08119c;
    public static final int space_service_question_detail_answer = 0x7f08119d;
    public static final int space_service_question_detail_question = 0x7f08119e;
    /**
     * bad_enable (0x7f0811a0) and good_enable (0x7f0811a2) are each one above the matching
     * _disable entry in the first group: 0x7f08119f + 1 and 0x7f0811a1 + 1.
     */
    public static final int space_service_question_evaluate_bad_enable = 0x7f0811a0;
    public static final int space_service_question_evaluate_good_enable = 0x7f0811a2;
    public static final int space_service_question_reason_tab_bg = 0x7f0811a3;
    public static final int space_service_record_dialog_bg = 0x7f0811ab;
    public static final int space_service_record_tooshort_icon = 0x7f0811ac;
    /**
     * record_v1 to record_v6 are consecutive, 0x7f0811ad to 0x7f0811b2, so record_v1 + 5 equals
     * record_v6. One step further, 0x7f0811b3 is space_service_red_background from the first
     * group, not another record frame.
     */
    public static final int space_service_record_v1 = 0x7f0811ad;
    public static final int space_service_record_v2 = 0x7f0811ae;
    public static final int space_service_record_v3 = 0x7f0811af;
    public static final int space_service_record_v4 = 0x7f0811b0;
    public static final int space_service_record_v5 = 0x7f0811b1;
    public static final int space_service_record_v6 = 0x7f0811b2;
    public static final int space_service_remote_assistance = 0x7f0811b4;
    public static final int space_service_repair_appointment = 0x7f0811b5;
    public static final int space_service_repair_arrow_right = 0x7f0811b6;
    public static final int space_service_repair_detail_cancel_ok = 0x7f0811b7;
    public static final int space_service_repair_detail_cancel_ok_dark = 0x7f0811b8;
    public static final int space_service_repair_detail_error = 0x7f0811b9;
    public static final int space_service_repair_detail_error_dark = 0x7f0811ba;
    public static final int space_service_repair_detail_not_ok = 0x7f0811bb;
    public static final int space_service_repair_detail_not_ok_dark = 0x7f0811bc;
    public static final int space_service_repair_detail_ok = 0x7f0811bd;
    public static final int space_service_repair_post = 0x7f0811be;
    public static final int space_service_repair_price = 0x7f0811bf;
    public static final int space_service_repair_progress = 0x7f0811c0;
    public static final int space_service_replace_with_old_one = 0x7f0811c1;
    public static final int space_service_self_floor_key1 = 0x7f0811c5;
    public static final int space_service_self_floor_key2 = 0x7f0811c6;
    public static final int space_service_self_floor_one = 0x7f0811c7;
    public static final int space_service_self_floor_one_drak = 0x7f0811c8;
    /**
     * The regular entries alternate with their _dark partners, so regularN = regular1 + 2 × (N −
     * 1). For example, regular3 = 0x7f0811c9 + 4 = 0x7f0811cd. Only even offsets from regular1
     * land on base names; odd offsets land on the _dark ones.
     */
    public static final int space_service_self_floor_regular1 = 0x7f0811c9;
    public static final int space_service_self_floor_regular1_dark = 0x7f0811ca;
    public static final int space_service_self_floor_regular2 = 0x7f0811cb;
    public static final int space_service_self_floor_regular2_dark = 0x7f0811cc;
    public static final int space_service_self_floor_regular3 = 0x7f0811cd;
    public static final int space_service_self_floor_regular3_dark = 0x7f0811ce;
    public static final int space_service_self_floor_regular4 = 0x7f0811cf;
    public static final int space_service_self_floor_regular4_dark = 0x7f0811d0;
    public static final int space_service_self_floor_regular5 = 0x7f0811d1;
    public static final int space_service_self_floor_regular5_dark = 0x7f0811d2;
    public static final int space_service_self_floor_regular6 = 0x7f0811d3;
    public static final int space_service_self_floor_regular6_dark = 0x7f0811d4;
    public static final int space_service_self_floor_regular7 = 0x7f0811d5;
    public static final int space_service_self_floor_regular7_dark = 0x7f0811d6;
    public static final int space_service_self_floor_regular8 = 0x7f0811d7;
    public static final int space_service_self_floor_regular8_dark = 0x7f0811d8;
    /**
     * The self entries use the same stride of 2 and start at 0x7f0811d9, two above
     * space_service_self_floor_regular8 (0x7f0811d7). Stepping past regular8 by 2 therefore
     * reaches self1.
     */
    public static final int space_service_self_floor_self1 = 0x7f0811d9;
    public static final int space_service_self_floor_self1_dark = 0x7f0811da;
    public static final int space_service_self_floor_self2 = 0x7f0811db;
    public static final int space_service_self_floor_self2_dark = 0x7f0811dc;
    public static final int space_service_self_floor_self3 = 0x7f0811dd;
    public static final int space_service_self_floor_self3_dark = 0x7f0811de;
    public static final int space_service_self_floor_two = 0x7f0811df;
    public static final int space_service_self_floor_two_drak = 0x7f0811e0;
    public static final int space_service_service_center_battery = 0x7f0811e1;
    public static final int space_service_service_center_detect_storage = 0x7f0811e2;
    public static final int space_service_service_center_detect_temp = 0x7f0811e3;
    public static final int space_service_service_center_detecting = 0x7f0811e4;
    public static final int space_service_service_online_selector_bg = 0x7f0811e5;
    public static final int space_service_service_online_selector_bg_dark = 0x7f0811e6;
    public static final int space_service_service_policy = 0x7f0811e7;
    public static final int space_service_setting_about_red_icon = 0x7f0811e8;
    public static final int space_service_settings_selector_bg = 0x7f0811e9;
    public static final int space_service_settings_selector_dark_bg = 0x7f0811ea;
    public static final int space_service_shopping_baohu = 0x7f0811ec;
    public static final int space_service_shopping_baohu_dark = 0x7f0811ed;
    public static final int space_service_shopping_fenqi = 0x7f0811ee;
    public static final int space_service_shopping_fenqi_dark = 0x7f0811ef;
    public static final int space_service_shopping_gexing = 0x7f0811f0;
    public static final int space_service_shopping_gexing_dark = 0x7f0811f1;
    public static final int space_service_shopping_huanxin = 0x7f0811f2;
    public static final int space_service_shopping_huanxin_dark = 0x7f0811f3;
    public static final int space_service_small_card_transparent_bg = 0x7f0811f7;
    public static final int space_service_store_lookup = 0x7f0811f8;
    public static final int space_service_store_small_map_vector = 0x7f0811fc;
    public static final int space_service_title_setting_icon = 0x7f0811fe;
    public static final int space_service_title_setting_icon_dark = 0x7f0811ff;
    public static final int space_service_unread_num_bg = 0x7f081200;
    public static final int space_service_unread_num_bg_dark = 0x7f081201;
    public static final int space_service_usage_skills = 0x7f081202;
    public static final int space_service_user_manual = 0x7f081203;
    public static final int space_service_v_alliance = 0x7f081204;
    public static final int space_service_wallet_icon_vector = 0x7f081206;
    public static final int space_service_web_nav_menu = 0x7f081208;
    public static final int space_service_web_nav_menu_dark = 0x7f081209;
}
