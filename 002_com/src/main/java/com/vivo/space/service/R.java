package com.vivo.space.service;

public final class R {

    /**
     * Animator resource IDs, to be loaded with AnimatorInflater and never used as values.
     */
    public static final class animator {
      public static final int space_service_shortcut_label_anim = 0x7f020074;
      public static final int space_service_shortcut_tip_anim = 0x7f020075;

      private animator() {}
    }

    /**
     * Array resource IDs. Each int is a handle that Resources resolves at run time, and the array
     * contents live in the resource files. The build can renumber these handles, so they must not be
     * stored, sent elsewhere or compared with saved numbers.
     */
    public static final class array {
      public static final int space_service_ai_llm_out_reasons = 0x7f030038;

      public static final int space_service_ai_llm_recommend_question = 0x7f030039;

      public static final int space_service_center_shield_icon_names = 0x7f03003a;

      public static final int space_service_center_version_filter_names = 0x7f03003b;

      public static final int space_service_cts_eval_star_content = 0x7f03003c;

      public static final int space_service_ctservice_order_category = 0x7f03003d;

      public static final int space_service_ctservice_order_category2 = 0x7f03003e;

      public static final int space_service_ctservice_people_name = 0x7f03003f;

      public static final int space_service_ctservice_robot_key_commodity = 0x7f030040;

      public static final int space_service_customer_service_robot_satisfy_feedback = 0x7f030041;

      public static final int space_service_customer_service_robot_unsatisfy_feedback = 0x7f030042;

      public static final int space_service_customer_service_satisfy_feedback = 0x7f030043;

      public static final int space_service_customer_service_unsatisfy_feedback = 0x7f030044;

      public static final int space_service_instalment_pay_names = 0x7f030045;

      public static final int space_service_my_service_entrance = 0x7f030046;

      public static final int space_service_personal_message_info = 0x7f030047;

      public static final int space_service_question_feedback_reason = 0x7f030048;

      private array() {}
        public static final int space_lib_message_center_typeDetail = 0x7f030030;
        public static final int space_lib_message_center_typeName = 0x7f030031;
        public static final int space_lib_message_center_typeOrder = 0x7f030032;
        public static final int space_service_new_user_level = 0x7f030062;
        public static final int space_service_new_user_level_bg = 0x7f030063;
        public static final int space_service_settings_info = 0x7f030064;
    }

    /**
     * Custom attribute IDs, read through a view's AttributeSet or styled attributes. They are not
     * attribute values.
     */
    public static final class attr {
      public static final int dy = 0x7f04029e;

      public static final int space_service_auto_select_effect = 0x7f0406d6;

      public static final int space_service_gravity = 0x7f0406d7;

      public static final int space_service_isLeft = 0x7f0406d8;

      public static final int space_service_max_select = 0x7f0406d9;

      public static final int space_service_needLongClick = 0x7f0406da;

      private attr() {}
    }

    /**
     * Color resource IDs. The hex in each name is only part of the name. The constant holds an ID, so
     * the color itself must be read with getColor or ContextCompat.getColor. Passing one of these ints
     * where a color int is expected paints an unrelated color and raises no error.
     */
    public static final class color {
      /**
       * The IDs follow the 0xPPTTEEEE layout. 0x7f is the app package, 0x06 is the type byte shared by
       * every color here, and the low half is the entry index, counting up one per name from 0x0a32.
       */
      public static final int space_service_color_00ffffff = 0x7f060a32;

      /**
       * Entries are numbered in name order, with uppercase names sorting before lowercase. Adding or
       * removing a color therefore shifts the IDs of every later entry, so no ID may be kept across
       * builds.
       */
      public static final int space_service_color_040406 = 0x7f060a33;

      public static final int space_service_color_0a000000 = 0x7f060a34;

      public static final int space_service_color_14456fff = 0x7f060a35;

      public static final int space_service_color_1a000000 = 0x7f060a36;

      public static final int space_service_color_21d8d8d8 = 0x7f060a37;

      public static final int space_service_color_242933 = 0x7f060a38;

      public static final int space_service_color_262f40 = 0x7f060a39;

      public static final int space_service_color_26ff523d = 0x7f060a3a;

      public static final int space_service_color_332966 = 0x7f060a3b;

      public static final int space_service_color_415FFF = 0x7f060a3c;

      public static final int space_service_color_4c6391 = 0x7f060a3d;

      public static final int space_service_color_4c8c97cf = 0x7f060a3e;

      public static final int space_service_color_4cf0f3fa = 0x7f060a3f;

      public static final int space_service_color_4d000000 = 0x7f060a40;

      public static final int space_service_color_4d333333 = 0x7f060a41;

      public static final int space_service_color_4d456fff = 0x7f060a42;

      public static final int space_service_color_4d4d4d = 0x7f060a43;

      public static final int space_service_color_4dd0d0d0 = 0x7f060a44;

      /**
       * 575C66 and 575c66 are two separate resources with separate IDs, because resource names are
       * case sensitive. Changing the case in a reference silently picks the other entry.
       */
      public static final int space_service_color_575C66 = 0x7f060a45;

      public static final int space_service_color_575c66 = 0x7f060a46;

      public static final int space_service_color_66000000 = 0x7f060a47;

      public static final int space_service_color_66333333 = 0x7f060a48;

      public static final int space_service_color_66456fff = 0x7f060a49;

      public static final int space_service_color_66d0d0d0 = 0x7f060a4a;

      public static final int space_service_color_72370e = 0x7f060a4b;

      public static final int space_service_color_80000000 = 0x7f060a4c;

      public static final int space_service_color_828A99 = 0x7f060a4d;

      public static final int space_service_color_8A8F99 = 0x7f060a4e;

      public static final int space_service_color_8c97cf = 0x7f060a4f;

      public static final int space_service_color_AA000000 = 0x7f060a50;

      public static final int space_service_color_AA8C97CF = 0x7f060a51;

      public static final int space_service_color_C6935D = 0x7f060a52;

      public static final int space_service_color_D4DAE8 = 0x7f060a53;

      public static final int space_service_color_D8E1FF = 0x7f060a54;

      public static final int space_service_color_E6E6E6 = 0x7f060a55;

      public static final int space_service_color_E6EBF4 = 0x7f060a56;

      public static final int space_service_color_E6ECFA = 0x7f060a57;

      public static final int space_service_color_F3F5F8 = 0x7f060a58;

      /**
       * Like the 575C66 pair, this entry and ff2f59 further down are distinct resources, and each has
       * its own value in the resource files.
       */
      public static final int space_service_color_FF2F59 = 0x7f060a59;

      public static final int space_service_color_aa000000 = 0x7f060a5a;

      public static final int space_service_color_b1b1b1 = 0x7f060a5b;

      public static final int space_service_color_b38c97cf = 0x7f060a5c;

      public static final int space_service_color_b4b4b4 = 0x7f060a5d;

      public static final int space_service_color_c6c9d1 = 0x7f060a5e;

      public static final int space_service_color_cf5353 = 0x7f060a5f;

      public static final int space_service_color_cts_pull_tip = 0x7f060a60;

      public static final int space_service_color_cts_service_bar_tv = 0x7f060a61;

      public static final int space_service_color_cts_track_line = 0x7f060a62;

      public static final int space_service_color_cts_track_receipt = 0x7f060a63;

      public static final int space_service_color_d0d0d0 = 0x7f060a64;

      public static final int space_service_color_e1e9ff = 0x7f060a65;

      public static final int space_service_color_e2e6eb = 0x7f060a66;

      public static final int space_service_color_e2e6ee = 0x7f060a67;

      public static final int space_service_color_e3e6eb = 0x7f060a68;

      public static final int space_service_color_e3edff = 0x7f060a69;

      public static final int space_service_color_e8e3ff = 0x7f060a6a;

      public static final int space_service_color_f0456fff = 0x7f060a6b;

      public static final int space_service_color_f0f2f5 = 0x7f060a6c;

      public static final int space_service_color_f0f3fa = 0x7f060a6d;

      public static final int space_service_color_f1f4fb = 0x7f060a6e;

      public static final int space_service_color_f2f2f2 = 0x7f060a6f;

      public static final int space_service_color_f5f5f5 = 0x7f060a70;

      public static final int space_service_color_f7f8fa = 0x7f060a71;

      public static final int space_service_color_f81300 = 0x7f060a72;

      public static final int space_service_color_f88138 = 0x7f060a73;

      public static final int space_service_color_ff2033 = 0x7f060a74;

      public static final int space_service_color_ff2547 = 0x7f060a75;

      public static final int space_service_color_ff2f59 = 0x7f060a76;

      public static final int space_service_color_ffeee3 = 0x7f060a77;

      public static final int space_service_color_fff4e0 = 0x7f060a78;

      public static final int space_service_color_fff9e6 = 0x7f060a79;

      public static final int space_service_color_fff9f9 = 0x7f060a7a;

      public static final int space_service_color_ffff2f2f = 0x7f060a7b;

      public static final int space_service_cts_auth_query_category_btn_color = 0x7f060a7c;

      public static final int space_service_cts_quick_func_selector = 0x7f060a7d;

      public static final int space_service_ctservice_quescategory_btn_color = 0x7f060a7e;

      public static final int space_service_ctservice_unsolved_reason_btn_color = 0x7f060a7f;

      public static final int space_service_iqoo_question_category_text_color = 0x7f060a80;

      public static final int space_service_iqoo_question_category_text_color_night = 0x7f060a81;

      public static final int space_service_king_color_4548C6 = 0x7f060a82;

      public static final int space_service_king_color_4E4D99 = 0x7f060a83;

      public static final int space_service_pop_item_bg_color_click = 0x7f060a84;

      public static final int space_service_question_category_text_color = 0x7f060a85;

      public static final int space_service_question_category_text_color_night = 0x7f060a86;

      public static final int space_service_question_reason_color_selector = 0x7f060a87;

      public static final int space_service_recommend_hot_text_color = 0x7f060a88;

      public static final int space_service_record_dialog_backtip_bg_color = 0x7f060a89;

      public static final int space_service_record_dialog_bg_color = 0x7f060a8a;

      public static final int space_service_select_item_color = 0x7f060a8b;

      public static final int space_service_selector_text_color = 0x7f060a8c;

      public static final int space_service_service_online_item_pressed_color = 0x7f060a8d;

      /**
       * The private constructor leaves the class with constants only, so it is never instantiated.
       */
      private color() {}
        public static final int black = 0x7f06005f;
        public static final int color_e6ffffff = 0x7f060252;
        public static final int space_lib_list_item_bg = 0x7f0609d3;
        public static final int transparent = 0x7f060aec;
        public static final int white = 0x7f060c8b;
    }

    /**
     * Dimension resource IDs. The int is an ID, not a size. Read sizes with getDimension or
     * getDimensionPixelSize, which convert to pixels for the current density. Using the ID directly as
     * a width or margin yields a huge bogus value.
     */
    public static final class dimen {
      public static final int space_service_card_heigh = 0x7f071203;

      public static final int space_service_custom_service_bar_view_tv_space = 0x7f071204;

      public static final int space_service_custom_service_eval_image_size = 0x7f071205;

      public static final int space_service_custom_service_func_info_maxwidth = 0x7f071206;

      public static final int space_service_custom_service_guide_category_width = 0x7f071207;

      public static final int space_service_custom_service_iat_height = 0x7f071208;

      public static final int space_service_custom_service_iat_text_height = 0x7f071209;

      public static final int space_service_custom_service_iat_width = 0x7f07120a;

      public static final int space_service_custom_service_info_maxwidth = 0x7f07120b;

      public static final int space_service_custom_service_share_media_height = 0x7f07120c;

      public static final int space_service_custom_service_tip_padding_left = 0x7f07120d;

      /**
       * The number in a dpNNN name is only part of the name. The real size comes from the resource
       * entry and can differ per configuration qualifier, so code should not assume it.
       */
      public static final int space_service_dp300 = 0x7f07120e;

      public static final int space_service_dp316 = 0x7f07120f;

      public static final int space_service_dp412 = 0x7f071210;

      public static final int space_service_dp415 = 0x7f071211;

      public static final int space_service_dp418 = 0x7f071212;

      public static final int space_service_dp427 = 0x7f071213;

      public static final int space_service_dp428 = 0x7f071214;

      public static final int space_service_dp444 = 0x7f071215;

      public static final int space_service_dp452 = 0x7f071216;

      public static final int space_service_dp454 = 0x7f071217;

      public static final int space_service_dp460 = 0x7f071218;

      public static final int space_service_dp476 = 0x7f071219;

      public static final int space_service_dp552 = 0x7f07121a;

      public static final int space_service_dp568 = 0x7f07121b;

      public static final int space_service_dp592 = 0x7f07121c;

      public static final int space_service_dp600 = 0x7f07121d;

      public static final int space_service_dp616 = 0x7f07121e;

      public static final int space_service_key_board_default_height = 0x7f07121f;

      public static final int space_service_message_center_login_button_marginTop = 0x7f071220;

      public static final int space_service_message_center_login_text_marginTop = 0x7f071221;

      public static final int space_service_record_dialog_backtext_width = 0x7f071222;

      public static final int space_service_webview_popup_width = 0x7f071223;

      private dimen() {}
        public static final int dp0 = 0x7f0701d6;
        public static final int dp101 = 0x7f0701de;
        public static final int dp2 = 0x7f070262;
        public static final int dp4 = 0x7f07035f;
        public static final int dp53 = 0x7f070398;
        public static final int dp6 = 0x7f0703a8;
        public static final int sp11 = 0x7f070ff1;
        public static final int sp12 = 0x7f070ffd;
    }

    /**
     * Holds one int ID per drawable. Every field is a compile-time constant, so Java copies its value
     * into each class that reads it. A class built against other values keeps those values until it is
     * rebuilt, so changing an ID here only reaches callers compiled together with this file.
     */
    public static final class drawable {
        /**
         * The constructor is private and the class is final, so it is never instantiated or
         * subclassed. Fields are only read statically.
         */
        private drawable() {}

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
        public static final int space_lib_load_empty = 0x7f080f14;
        public static final int space_service_about_iqoo = 0x7f08183e;
        public static final int space_service_after_sale_item_background = 0x7f08183f;
        public static final int space_service_after_sale_item_background_dark = 0x7f081840;
        public static final int space_service_after_sale_status_cancel = 0x7f081841;
        public static final int space_service_after_sale_status_cancel_dark = 0x7f081842;
        public static final int space_service_after_sale_status_complete = 0x7f081843;
        public static final int space_service_after_sale_status_complete_dark = 0x7f081844;
        public static final int space_service_after_sale_status_over_time = 0x7f081845;
        public static final int space_service_after_sale_status_over_time_dark = 0x7f081846;
        public static final int space_service_after_sale_status_send_repair = 0x7f081847;
        public static final int space_service_after_sale_status_send_repair_dark = 0x7f081848;
        public static final int space_service_after_sale_status_subscribe = 0x7f081849;
        public static final int space_service_after_sale_status_subscribe_dark = 0x7f08184a;
        public static final int space_service_appointment_service = 0x7f08184b;
        public static final int space_service_appointment_service_large = 0x7f08184c;
        public static final int space_service_branotro_manual_detail = 0x7f08184d;
        public static final int space_service_card_img_background = 0x7f08184e;
        public static final int space_service_card_img_background_night = 0x7f08184f;
        public static final int space_service_card_item_background = 0x7f081850;
        public static final int space_service_card_item_background_night = 0x7f081851;
        public static final int space_service_center_header_dark = 0x7f081852;
        public static final int space_service_center_header_large = 0x7f081853;
        public static final int space_service_center_header_large_dark = 0x7f081854;
        public static final int space_service_center_hotline_logo = 0x7f081855;
        public static final int space_service_center_hotline_logo_night = 0x7f081856;
        public static final int space_service_ctservice_autoloading = 0x7f081857;
        public static final int space_service_customer_func_blue_atmosphere = 0x7f081858;
        public static final int space_service_customer_func_blue_night = 0x7f081859;
        public static final int space_service_customer_service_logo = 0x7f08185a;
        public static final int space_service_customer_service_logo_night = 0x7f08185b;
        public static final int space_service_iqoo_customer_func_blue = 0x7f08185c;
        public static final int space_service_iqoo_customer_func_blue_night = 0x7f08185d;
        public static final int space_service_list_blank_empty = 0x7f08185e;
        public static final int space_service_list_blank_empty_os6 = 0x7f08185f;
        public static final int space_service_list_blank_msg_empty_os6 = 0x7f081860;
        public static final int space_service_login_out_button_bg = 0x7f081861;
        public static final int space_service_login_out_button_bg_dark = 0x7f081862;
        public static final int space_service_message_detail_info_selection_bg = 0x7f081863;
        public static final int space_service_message_detail_info_selection_dark_mode_bg = 0x7f081864;
        public static final int space_service_my_page_item_card_bg = 0x7f081865;
        public static final int space_service_my_page_item_card_bg_dark = 0x7f081866;
        public static final int space_service_my_page_item_card_bg_night = 0x7f081867;
        public static final int space_service_product_est_price_unit = 0x7f081868;
        public static final int space_service_product_est_price_unit_dark = 0x7f081869;
        public static final int space_service_product_price_unit = 0x7f08186a;
        public static final int space_service_product_price_unit_dark = 0x7f08186b;
        public static final int space_service_repair_post_service = 0x7f08186c;
        public static final int space_service_repair_post_service_large = 0x7f08186d;
        public static final int space_service_setting_bind_number = 0x7f08186e;
        public static final int space_service_settings_account = 0x7f08186f;
        public static final int space_service_settings_address_manager = 0x7f081870;
        public static final int space_service_settings_bind_offline_member = 0x7f081871;
        public static final int space_service_settings_gender_female = 0x7f081872;
        public static final int space_service_settings_gender_male = 0x7f081873;
        public static final int space_service_settings_personal_info_divider = 0x7f081874;
        public static final int space_service_settings_private_cumication = 0x7f081875;
        public static final int space_service_strong_tag_green_bg = 0x7f081876;
        public static final int space_service_strong_tag_red_bg = 0x7f081877;
        public static final int space_service_telephone_icon_light = 0x7f081878;
    }

    /**
     * Holder of int view IDs, one per field. All are static final ints set to literals, so they are
     * compile-time constants and Java copies the number into every class that reads them. Changing a
     * value here does not reach classes built against the old one until those are recompiled too. The
     * class is final with a private constructor, so it is never instantiated or subclassed.
     */
    public static final class id {

        /**
         * In this file the values rise with each field, in the same order as the names sort by
         * character code. Neighbouring fields need not be one apart: account_id_tv is 2131296338 and
         * action_view is 2131296390, a gap of 52. No two fields here share a value, so each name can
         * be told apart by its number alone.
         */
        public static final int account_id_tv = 2131296338;

        /** Layout-only id of the FAQ answer's evaluation row (helper 4's range). */
        public static final int question_evaluate_buttons = 0x7f091f8e;

        public static final int action_view = 2131296390;

        public static final int activate_btn = 2131296393;

        public static final int activate_layout = 2131296396;

        public static final int activate_red_dot = 2131296397;

        public static final int address = 2131296414;

        /**
         * The ai_llm_* fields run from 2131296446 to 2131296502 with no gaps. i_llm_welcome_tips_text
         * at 2131298011 sits outside that run, so a range check over the ai_llm_* numbers would not
         * include it.
         */
        public static final int ai_llm_boundary_layout = 2131296446;

        public static final int ai_llm_boundary_line = 2131296447;

        public static final int ai_llm_boundary_question_1 = 2131296448;

        public static final int ai_llm_boundary_question_1_tv = 2131296449;

        public static final int ai_llm_boundary_question_2 = 2131296450;

        public static final int ai_llm_boundary_question_2_tv = 2131296451;

        public static final int ai_llm_boundary_tv = 2131296452;

        public static final int ai_llm_brief = 2131296453;

        public static final int ai_llm_comment = 2131296454;

        public static final int ai_llm_commodity_by_now = 2131296455;

        public static final int ai_llm_commodity_out_layout = 2131296456;

        public static final int ai_llm_commodity_simple_banner = 2131296457;

        public static final int ai_llm_contact_people_layout = 2131296458;

        public static final int ai_llm_content = 2131296459;

        public static final int ai_llm_exception_connect_people_layout = 2131296460;

        public static final int ai_llm_exception_connect_people_tv = 2131296461;

        public static final int ai_llm_exception_layout = 2131296462;

        public static final int ai_llm_exception_tv = 2131296463;

        public static final int ai_llm_func_layout = 2131296464;

        public static final int ai_llm_func_title = 2131296465;

        public static final int ai_llm_image = 2131296466;

        public static final int ai_llm_loading_iv = 2131296467;

        public static final int ai_llm_loading_layout = 2131296468;

        public static final int ai_llm_loading_tv = 2131296469;

        public static final int ai_llm_more_layout = 2131296470;

        public static final int ai_llm_more_post_title = 2131296471;

        public static final int ai_llm_more_text = 2131296472;

        public static final int ai_llm_name = 2131296473;

        public static final int ai_llm_post_dialog_rv = 2131296474;

        public static final int ai_llm_post_divider = 2131296475;

        public static final int ai_llm_post_img = 2131296476;

        public static final int ai_llm_post_line = 2131296477;

        public static final int ai_llm_post_more_root = 2131296478;

        public static final int ai_llm_post_rv = 2131296479;

        public static final int ai_llm_post_title = 2131296480;

        public static final int ai_llm_price = 2131296481;

        public static final int ai_llm_product_info = 2131296482;

        public static final int ai_llm_question_item_layout = 2131296483;

        public static final int ai_llm_question_layout = 2131296484;

        public static final int ai_llm_question_text = 2131296485;

        public static final int ai_llm_question_tv = 2131296486;

        public static final int ai_llm_recommend_question_head_icon = 2131296487;

        public static final int ai_llm_recommend_question_layout = 2131296488;

        public static final int ai_llm_recommend_question_line = 2131296489;

        public static final int ai_llm_recommend_question_recyclerView = 2131296490;

        public static final int ai_llm_recommend_question_title = 2131296491;

        public static final int ai_llm_root = 2131296492;

        public static final int ai_llm_stream_out_layout = 2131296493;

        public static final int ai_llm_text = 2131296494;

        public static final int ai_llm_tips_divider = 2131296495;

        public static final int ai_llm_tips_layout = 2131296496;

        public static final int ai_llm_tips_tv = 2131296497;

        public static final int ai_llm_unit = 2131296498;

        public static final int ai_llm_welcome_content_layout = 2131296499;

        public static final int ai_llm_welcome_line = 2131296500;

        public static final int ai_llm_welcome_root_layout = 2131296501;

        public static final int ai_llm_welcome_text = 2131296502;

        public static final int all_devices_arrow_iv = 2131296515;

        public static final int all_devices_tv = 2131296516;

        public static final int all_service_arrow_iv = 2131296519;

        public static final int all_service_tv = 2131296520;

        public static final int answer_bad = 2131296540;

        public static final int app_bar_layout = 2131296547;

        public static final int arrow = 2131296568;

        public static final int ask = 2131296576;

        public static final int ass_text = 2131296577;

        public static final int auth_header_left_login = 2131296583;

        public static final int auth_header_left_unlogin = 2131296584;

        public static final int auth_query_attention = 2131296585;

        public static final int auth_query_divide_line = 2131296586;

        public static final int auth_query_float_layout = 2131296587;

        public static final int auth_query_get_imei = 2131296588;

        public static final int auth_query_image = 2131296589;

        public static final int auth_query_image_layout = 2131296590;

        public static final int auth_query_layout = 2131296591;

        public static final int auth_query_method_layout = 2131296592;

        public static final int auth_query_method_tips_1 = 2131296593;

        public static final int auth_query_method_tips_2 = 2131296594;

        public static final int auth_query_privacy_tips = 2131296595;

        public static final int auth_query_success_layout = 2131296596;

        public static final int auth_query_title = 2131296597;

        public static final int back_title = 2131296638;

        public static final int banner = 2131296653;

        /**
         * Uppercase sorts before '_' by character code ('V' is 86, '_' is 95), so bannerViewPager
         * (2131296654) comes before banner_layout (2131296670) in both name and value.
         */
        public static final int bannerViewPager = 2131296654;

        public static final int banner_layout = 2131296670;

        public static final int blank = 2131296755;

        public static final int blue_point = 2131296772;

        public static final int blur_layout = 2131296779;

        public static final int bottom_btn_bg = 2131296804;

        public static final int bottom_layout = 2131296811;

        public static final int bottom_sheet_bg = 2131296818;

        public static final int bottom_simple_view = 2131296819;

        public static final int bottom_text = 2131296822;

        public static final int brief = 2131296848;

        public static final int business_layout = 2131296871;

        public static final int business_line = 2131296872;

        public static final int business_list_items = 2131296873;

        public static final int business_title = 2131296874;

        public static final int cancel = 2131296892;

        public static final int cancel_btn = 2131296895;

        public static final int cancel_order = 2131296901;

        public static final int cancel_order_arraw = 2131296902;

        public static final int cancel_order_layout = 2131296903;

        public static final int card_people_msg_click_tv = 2131296922;

        public static final int card_people_msg_tip = 2131296923;

        public static final int card_people_msg_tips_layout = 2131296924;

        public static final int card_people_msg_view_layout = 2131296925;

        public static final int category_question_card = 2131296933;

        public static final int category_question_head = 2131296934;

        public static final int category_question_head_image = 2131296935;

        public static final int category_question_head_sub_title = 2131296936;

        public static final int category_question_head_title = 2131296937;

        public static final int category_question_recycler_view = 2131296938;

        public static final int category_question_view_pager = 2131296939;

        public static final int center = 2131296943;

        public static final int center_sub_item_desc_tv = 2131296953;

        public static final int center_sub_item_img = 2131296954;

        public static final int center_sub_item_img_lottie = 2131296955;

        public static final int center_sub_item_title_arrow = 2131296956;

        public static final int center_sub_item_title_tv = 2131296957;

        public static final int change_text = 2131296969;

        public static final int change_view = 2131296970;

        public static final int close_view = 2131297082;

        public static final int collected_item_layout = 2131297091;

        public static final int collected_title_layout = 2131297092;

        public static final int commit_button = 2131297131;

        public static final int commit_text = 2131297134;

        public static final int commodity_item_layout = 2131297137;

        public static final int commodity_item_ll = 2131297138;

        public static final int commodity_recyclerview = 2131297139;

        public static final int common_grid_icon = 2131297161;

        public static final int common_grid_name = 2131297162;

        public static final int common_grid_new_label = 2131297163;

        public static final int common_listview = 2131297165;

        public static final int common_loadview = 2131297166;

        public static final int common_loadview_layout = 2131297167;

        public static final int common_root = 2131297175;

        /**
         * common_root3 is 2131297177, two above common_root (2131297175), not one. The trailing digit
         * does not mean there are fields named common_root1 or common_root2.
         */
        public static final int common_root3 = 2131297177;

        public static final int container_frag = 2131297199;

        public static final int container_view = 2131297200;

        public static final int content = 2131297201;

        public static final int content_clean = 2131297208;

        public static final int content_info = 2131297216;

        public static final int content_layout = 2131297218;

        public static final int content_main_layout = 2131297222;

        public static final int content_purpose = 2131297231;

        public static final int content_scene = 2131297235;

        public static final int content_state = 2131297236;

        public static final int content_time = 2131297237;

        public static final int cover_view = 2131297271;

        public static final int cts_activity_root = 2131297298;

        public static final int cts_commodity_dialog_view = 2131297299;

        public static final int cts_commodity_item_layout = 2131297300;

        public static final int cts_get_info_item_view = 2131297301;

        public static final int cts_major_menu_item = 2131297302;

        public static final int cts_minor_menu_item = 2131297303;

        public static final int cts_repair_dialog_view = 2131297304;

        public static final int cts_title_below_layout = 2131297305;

        public static final int cts_title_below_main_title = 2131297306;

        public static final int cts_title_below_sub_title = 2131297307;

        public static final int cts_title_content_layout = 2131297308;

        public static final int cts_title_root_layout = 2131297309;

        public static final int cts_title_status_bar = 2131297310;

        public static final int cts_title_up_img = 2131297311;

        public static final int cts_title_up_layout = 2131297312;

        public static final int cts_title_up_main_title = 2131297313;

        public static final int cts_title_up_sub_title = 2131297314;

        public static final int cts_title_v_tool_bar = 2131297315;

        public static final int custom_service_tv_category = 2131297325;

        public static final int customer_service_begin_layout = 2131297330;

        public static final int customer_service_end_layout = 2131297331;

        public static final int deal_question = 2131297344;

        public static final int deposit = 2131297375;

        public static final int desc = 2131297376;

        public static final int desc_layout = 2131297378;

        public static final int detail_item_layout = 2131297410;

        public static final int detect_layout = 2131297441;

        public static final int detect_model_layout = 2131297442;

        public static final int detect_recycle = 2131297444;

        public static final int device_accompany = 2131297446;

        public static final int device_accompany_layout = 2131297447;

        public static final int device_all_layout = 2131297448;

        public static final int device_base_layout = 2131297449;

        public static final int device_bluetooth_connect = 2131297450;

        public static final int device_class_icon = 2131297451;

        public static final int device_class_root_layout = 2131297452;

        public static final int device_class_title = 2131297453;

        public static final int device_img = 2131297455;

        public static final int device_info_layout = 2131297456;

        public static final int device_line = 2131297457;

        public static final int device_local_flag = 2131297458;

        public static final int device_name = 2131297459;

        public static final int device_num = 2131297461;

        public static final int device_right_arrow = 2131297462;

        public static final int device_root_layout = 2131297463;

        public static final int device_share_iv = 2131297464;

        public static final int device_share_layout = 2131297465;

        public static final int divide = 2131297486;

        public static final int divide_line = 2131297487;

        public static final int divide_line_view = 2131297488;

        public static final int divider = 2131297492;

        /**
         * divider1 and divider_line1 through divider_line3 are separate IDs from divider and
         * divider_line. A view tagged with one is not found by a lookup with another.
         */
        public static final int divider1 = 2131297493;

        public static final int divider_layout = 2131297496;

        public static final int divider_line = 2131297497;

        public static final int divider_line1 = 2131297498;

        public static final int divider_line2 = 2131297499;

        public static final int divider_line3 = 2131297500;

        public static final int download_container = 2131297509;

        public static final int download_divider = 2131297510;

        public static final int edit_msg = 2131297544;

        public static final int end_service = 2131297566;

        public static final int enter_store_tv = 2131297572;

        public static final int eval_image_head = 2131297583;

        public static final int eval_rating_bar = 2131297584;

        public static final int evaluation_layout = 2131297597;

        public static final int ew_product_buy_btn = 2131297602;

        public static final int ew_product_buy_layout = 2131297603;

        public static final int ew_product_buy_red_dot = 2131297604;

        public static final int ew_product_icon = 2131297605;

        public static final int ew_product_icon_iv = 2131297606;

        public static final int ew_product_title_tv = 2131297607;

        public static final int expend_collapsed_view = 2131297626;

        public static final int express_company = 2131297629;

        public static final int express_layout = 2131297630;

        public static final int express_list = 2131297631;

        public static final int express_log = 2131297632;

        public static final int express_status = 2131297634;

        public static final int express_time = 2131297635;

        public static final int fake_flow_iamge_cover_bg = 2131297655;

        public static final int fake_flow_image = 2131297656;

        public static final int fake_flow_image_view = 2131297657;

        public static final int fake_flow_menu_divider = 2131297658;

        public static final int fake_flow_menu_split_tv = 2131297659;

        public static final int fake_flow_menu_split_tv_layout = 2131297660;

        public static final int fake_flow_root_layout = 2131297661;

        public static final int fake_flow_text_content = 2131297662;

        public static final int fake_flow_video_container = 2131297663;

        public static final int fan_num = 2131297667;

        public static final int fan_num_iv = 2131297668;

        public static final int fan_num_name = 2131297669;

        public static final int fan_num_unit = 2131297670;

        public static final int faq_rv = 2131297679;

        public static final int feed_back_layout = 2131297681;

        public static final int feedback = 2131297682;

        public static final int feedback_content = 2131297684;

        public static final int feedback_edittext = 2131297685;

        public static final int feedback_edittext_layout = 2131297686;

        public static final int feedback_layout = 2131297693;

        public static final int feedback_text = 2131297701;

        public static final int final_price = 2131297710;

        public static final int first_line_layout = 2131297714;

        public static final int first_line_layout_bg = 2131297715;

        /**
         * Both floatLayout_* fields come before float_layout because 'L' (76) sorts below '_' (95).
         * Their values are 2131297731 and 2131297732, with float_layout at 2131297733.
         */
        public static final int floatLayout_multiple_select = 2131297731;

        public static final int floatLayout_single_select = 2131297732;

        public static final int float_layout = 2131297733;

        public static final int floor_title = 2131297737;

        public static final int flow_flag_badge = 2131297738;

        public static final int flow_layout = 2131297742;

        public static final int follow_fans_layout = 2131297750;

        public static final int follow_msg_layout = 2131297753;

        public static final int func_item_view_layout = 2131297824;

        public static final int get_info_up_down_item_view = 2131297829;

        public static final int go_settings_content = 2131297855;

        public static final int go_settings_view = 2131297856;

        public static final int good_number = 2131297862;

        public static final int good_number_layout = 2131297863;

        public static final int grid_icon = 2131297886;

        public static final int grid_layout = 2131297887;

        public static final int grid_name = 2131297888;

        public static final int grid_recycle = 2131297889;

        public static final int guide_divider = 2131297904;

        public static final int guide_img = 2131297905;

        public static final int guide_item_right_arrow = 2131297906;

        public static final int guide_main_title = 2131297908;

        public static final int guide_not_in_service_time = 2131297909;

        public static final int guide_right_view_layout = 2131297910;

        public static final int guide_sub_title = 2131297912;

        public static final int honor_of_king_num = 2131297963;

        public static final int hot_question_arrow = 2131297978;

        public static final int hot_question_item_layout = 2131297979;

        public static final int hot_question_tag = 2131297981;

        public static final int hot_question_text = 2131297982;

        public static final int i_llm_welcome_tips_text = 2131298011;

        public static final int iamge_cover_bg = 2131298013;

        public static final int icon = 2131298014;

        public static final int image = 2131298044;

        public static final int image_banner = 2131298047;

        public static final int image_change = 2131298050;

        public static final int image_commodity = 2131298052;

        public static final int image_head = 2131298055;

        public static final int image_head_layout = 2131298056;

        public static final int image_iat_picture = 2131298057;

        public static final int image_issues_head_icon = 2131298060;

        public static final int image_rebot_eva_like = 2131298070;

        public static final int image_rebot_eva_unlike = 2131298071;

        public static final int image_show_pic = 2131298075;

        public static final int image_text_layout = 2131298078;

        public static final int image_video_play = 2131298081;

        public static final int image_view = 2131298082;

        public static final int imageview = 2131298087;

        public static final int img = 2131298093;

        public static final int img_arrow = 2131298094;

        public static final int img_recoder = 2131298106;

        public static final int img_record_cancel = 2131298107;

        public static final int info_layout = 2131298116;

        public static final int input_area = 2131298119;

        public static final int input_bar_layout = 2131298122;

        public static final int interactive_num = 2131298149;

        public static final int interactive_num_iv = 2131298150;

        public static final int interactive_num_name = 2131298151;

        public static final int interactive_num_unit = 2131298152;

        public static final int issues_layout = 2131298171;

        public static final int item_blank = 2131298173;

        public static final int item_content = 2131298174;

        public static final int item_divider = 2131298176;

        public static final int item_image = 2131298178;

        public static final int item_layout = 2131298179;

        public static final int item_root = 2131298183;

        public static final int item_text = 2131298185;

        public static final int iv_arrow = 2131298190;

        public static final int iv_back = 2131298191;

        public static final int iv_banner = 2131298194;

        public static final int iv_commodity_img = 2131298197;

        public static final int iv_flag = 2131298201;

        public static final int iv_link = 2131298206;

        public static final int iv_scroll_to_end = 2131298221;

        public static final int iv_service_setting = 2131298222;

        public static final int iv_share_phone = 2131298224;

        public static final int iv_wallet = 2131298235;

        public static final int key_word_recycleview = 2131298247;

        public static final int layout = 2131298260;

        /**
         * layout_People_english_view holds the smallest layout_* value (2131298264) because uppercase
         * 'P' (80) sorts below every lowercase letter. Java names are case-sensitive, so a field
         * spelled layout_people_english_view would be a different name that does not exist here.
         */
        public static final int layout_People_english_view = 2131298264;

        public static final int layout_about_view = 2131298265;

        public static final int layout_act_tag = 2131298266;

        public static final int layout_additional_bottom = 2131298267;

        public static final int layout_additional_top = 2131298268;

        public static final int layout_after_sale = 2131298269;

        public static final int layout_after_sale_child = 2131298270;

        public static final int layout_bottom_left = 2131298273;

        public static final int layout_bottom_left_icon = 2131298274;

        public static final int layout_bottom_left_image = 2131298275;

        public static final int layout_bottom_left_text = 2131298276;

        public static final int layout_bottom_right = 2131298277;

        public static final int layout_bottom_right_icon = 2131298278;

        public static final int layout_bottom_right_image = 2131298279;

        public static final int layout_bottom_right_text = 2131298280;

        public static final int layout_card_bg_view = 2131298283;

        public static final int layout_card_pag_view = 2131298284;

        public static final int layout_card_view = 2131298285;

        public static final int layout_change = 2131298286;

        public static final int layout_commodity = 2131298287;

        public static final int layout_commodity_content = 2131298288;

        public static final int layout_commodity_info = 2131298289;

        public static final int layout_commodity_list = 2131298290;

        public static final int layout_common_send_content = 2131298291;

        public static final int layout_consult = 2131298292;

        public static final int layout_consult_root = 2131298293;

        public static final int layout_contact = 2131298294;

        public static final int layout_container = 2131298295;

        public static final int layout_content = 2131298296;

        public static final int layout_cts_send_info = 2131298297;

        public static final int layout_expand_or_collapse = 2131298305;

        public static final int layout_func_area = 2131298307;

        public static final int layout_func_item_view = 2131298308;

        public static final int layout_head_up = 2131298309;

        public static final int layout_image = 2131298310;

        public static final int layout_input_bar_right = 2131298311;

        public static final int layout_issues = 2131298312;

        public static final int layout_link = 2131298315;

        public static final int layout_link_root = 2131298316;

        public static final int layout_locate_app = 2131298318;

        public static final int layout_locate_app_clone = 2131298319;

        public static final int layout_logistics_info = 2131298320;

        public static final int layout_main_content = 2131298322;

        public static final int layout_order_floor = 2131298328;

        public static final int layout_order_title = 2131298329;

        public static final int layout_pic_hd = 2131298331;

        public static final int layout_pic_ld = 2131298332;

        public static final int layout_pic_wlan_hd = 2131298333;

        public static final int layout_picture = 2131298334;

        public static final int layout_question_item = 2131298340;

        public static final int layout_quick_issues_tip = 2131298341;

        public static final int layout_rebot_eva = 2131298342;

        public static final int layout_return_order_list = 2131298344;

        public static final int layout_scroll = 2131298346;

        public static final int layout_send_info_failed = 2131298347;

        public static final int layout_service_name = 2131298348;

        public static final int layout_service_waiting = 2131298349;

        public static final int layout_share = 2131298350;

        public static final int layout_sv = 2131298355;

        public static final int layout_tip_view = 2131298358;

        public static final int layout_track_circle_icon = 2131298360;

        public static final int layout_track_detail_info = 2131298361;

        public static final int layout_track_detail_more_info = 2131298362;

        public static final int layout_track_line = 2131298363;

        public static final int layout_vchat = 2131298365;

        public static final int left = 2131298369;

        public static final int left_layout = 2131298391;

        public static final int left_list_layout = 2131298393;

        public static final int left_service_floor_content = 2131298401;

        public static final int left_service_floor_title = 2131298402;

        public static final int lien_view = 2131298424;

        public static final int line = 2131298436;

        public static final int line_view = 2131298445;

        public static final int linear_cts_quick_question_back = 2131298448;

        public static final int list = 2131298451;

        public static final int list_footer_label_view = 2131298454;

        public static final int list_footer_progressbar = 2131298455;

        public static final int list_view = 2131298467;

        public static final int live_msg_layout = 2131298505;

        public static final int ll_collect = 2131298534;

        public static final int ll_coupon = 2131298536;

        public static final int ll_gulijin = 2131298539;

        public static final int ll_head_down_auth = 2131298540;

        public static final int ll_jifen = 2131298542;

        public static final int ll_layout = 2131298543;

        public static final int ll_more = 2131298544;

        public static final int ll_order = 2131298547;

        public static final int ll_shortcut = 2131298550;

        public static final int ll_wallet = 2131298551;

        /**
         * loadView (2131298552) and load_view (2131298565) are two distinct IDs, 13 apart. Code that
         * sets one and looks up the other gets no match.
         */
        public static final int loadView = 2131298552;

        public static final int load_category = 2131298553;

        public static final int load_history_layout = 2131298558;

        public static final int load_view = 2131298565;

        public static final int locate_app_desc = 2131298580;

        public static final int locate_app_icon = 2131298581;

        public static final int locate_app_item_view = 2131298582;

        public static final int locate_app_name = 2131298583;

        public static final int locate_clone_app_desc = 2131298584;

        public static final int locate_clone_app_icon = 2131298585;

        public static final int locate_clone_app_name = 2131298586;

        public static final int locate_clone_img = 2131298587;

        public static final int locate_img = 2131298588;

        public static final int location_layout = 2131298591;

        public static final int logistics_info_item_layout = 2131298605;

        public static final int main_layout = 2131298667;

        public static final int maintain_mode_container = 2131298672;

        public static final int maintain_mode_explain_img = 2131298673;

        public static final int maintain_mode_explain_txt = 2131298674;

        public static final int maintain_mode_guide_txt = 2131298675;

        public static final int maintain_mode_home_title_bar = 2131298676;

        public static final int maintain_mode_linear = 2131298677;

        public static final int maintain_mode_switch_button = 2131298678;

        public static final int maintain_price = 2131298679;

        public static final int maintain_process = 2131298680;

        public static final int manager_item_layout = 2131298681;

        public static final int message_detail_info_click = 2131298764;

        public static final int message_detail_info_desc = 2131298765;

        public static final int message_detail_info_img = 2131298766;

        public static final int message_detail_info_line = 2131298767;

        public static final int message_detail_info_time = 2131298768;

        public static final int message_detail_info_title = 2131298769;

        public static final int message_list = 2131298770;

        public static final int message_parent_layout = 2131298772;

        public static final int middle = 2131298774;

        public static final int mine_phone_root_layout = 2131298795;

        public static final int more = 2131298823;

        public static final int more_layout = 2131298828;

        public static final int more_tv = 2131298830;

        public static final int multiple_select = 2131298866;

        public static final int multiple_select_question = 2131298867;

        public static final int my_interactive_grid_item_layout = 2131298869;

        public static final int my_repair_arraw = 2131298870;

        public static final int my_repair_layout = 2131298871;

        public static final int my_repair_tv = 2131298872;

        public static final int name = 2131298874;

        public static final int nearby_store_floor_layout = 2131298905;

        public static final int nearby_store_list_root = 2131298906;

        public static final int nearby_store_location_open_btn_tv = 2131298907;

        public static final int nearby_store_location_progress_tip_tv = 2131298908;

        public static final int nearby_store_location_progressbar = 2131298909;

        public static final int nearby_store_location_tip_tv = 2131298910;

        public static final int nearby_store_ly = 2131298911;

        public static final int nearby_store_more_inner_layout = 2131298912;

        public static final int nearby_store_more_layout = 2131298913;

        public static final int nearby_store_more_layout_divider = 2131298914;

        public static final int nearby_store_no_store_iv = 2131298915;

        public static final int nearby_store_no_store_tv = 2131298916;

        public static final int nearby_store_tab_layout = 2131298917;

        public static final int no_app_tips = 2131298973;

        public static final int notify_item_layout = 2131299023;

        public static final int notify_layout = 2131299024;

        public static final int notity_divider = 2131299025;

        public static final int official_icon_middle = 2131299040;

        public static final int ok = 2131299054;

        public static final int order_detail_arraw = 2131299083;

        public static final int order_detail_layout = 2131299084;

        public static final int order_detail_tv = 2131299085;

        public static final int order_divider = 2131299086;

        public static final int order_floor_more = 2131299087;

        public static final int order_floor_more_iv = 2131299088;

        public static final int order_floor_title = 2131299089;

        public static final int order_icon = 2131299090;

        public static final int order_list_rv = 2131299092;

        public static final int order_name = 2131299093;

        public static final int other_repair_arraw = 2131299183;

        public static final int other_repair_layout = 2131299184;

        public static final int other_repair_tv = 2131299185;

        public static final int pager_indicator = 2131299198;

        public static final int people_guide_dialog_root = 2131299232;

        public static final int people_guide_dialog_rv = 2131299233;

        public static final int people_guide_first_level_layout = 2131299234;

        public static final int people_guide_second_level_layout = 2131299235;

        public static final int people_guide_sub_rv = 2131299236;

        public static final int personal_devices_loadView = 2131299248;

        public static final int personal_devices_recycler = 2131299249;

        public static final int personal_devices_title = 2131299250;

        public static final int personal_page_bg = 2131299251;

        public static final int personal_page_iv = 2131299252;

        public static final int personal_page_tv = 2131299253;

        public static final int phone = 2131299256;

        public static final int phone_brand = 2131299257;

        public static final int phone_img = 2131299262;

        public static final int phone_img_mengban = 2131299263;

        public static final int phone_layout = 2131299266;

        public static final int phone_num_divider = 2131299270;

        public static final int phone_num_edit = 2131299271;

        public static final int phone_num_error = 2131299272;

        public static final int phone_number = 2131299274;

        public static final int phone_number_layout = 2131299275;

        public static final int pic_bg = 2131299285;

        public static final int popup_list = 2131299337;

        public static final int post_view_container = 2131299362;

        public static final int post_view_num = 2131299363;

        public static final int post_views = 2131299364;

        public static final int price = 2131299379;

        public static final int problem_type = 2131299411;

        public static final int progress_des = 2131299464;

        public static final int progress_icon = 2131299466;

        public static final int progress_line = 2131299469;

        public static final int qr = 2131299500;

        public static final int qr_background = 2131299501;

        public static final int query_success_commodity_arrow = 2131299502;

        public static final int query_success_commodity_color = 2131299503;

        public static final int query_success_commodity_desc = 2131299504;

        public static final int query_success_commodity_img = 2131299505;

        public static final int query_success_commodity_name = 2131299506;

        public static final int query_success_icon = 2131299507;

        public static final int query_success_img_layout = 2131299508;

        public static final int query_success_item_layout = 2131299509;

        public static final int query_success_line = 2131299510;

        public static final int query_success_title = 2131299511;

        public static final int query_success_title_layout = 2131299512;

        public static final int question_detail_evaluate_bad = 2131299515;

        public static final int question_detail_evaluate_bad_container = 2131299516;

        public static final int question_detail_evaluate_good = 2131299517;

        public static final int question_detail_evaluate_good_container = 2131299518;

        public static final int question_detail_feedback_other = 2131299519;

        public static final int question_detail_item_content = 2131299520;

        public static final int question_detail_item_feedback = 2131299521;

        public static final int question_detail_item_feedback_now = 2131299522;

        public static final int question_detail_item_related_content = 2131299523;

        public static final int question_detail_item_related_line = 2131299524;

        public static final int question_detail_item_related_text = 2131299525;

        public static final int question_detail_item_title = 2131299526;

        public static final int question_detail_item_title_text = 2131299527;

        public static final int question_evaluate_reason_container = 2131299529;

        public static final int question_evaluate_reasons_first = 2131299530;

        public static final int question_evaluate_reasons_second = 2131299531;

        public static final int question_evaluate_tips = 2131299532;

        public static final int question_line = 2131299533;

        public static final int question_list_items = 2131299535;

        public static final int question_recyclerView = 2131299537;

        public static final int questions_back_title_layout = 2131299541;

        public static final int questions_layout = 2131299542;

        public static final int quick_question_item_view = 2131299545;

        public static final int quick_question_layout = 2131299546;

        public static final int quick_tool_bottom_divider = 2131299548;

        public static final int quick_view_button = 2131299549;

        public static final int quick_view_flag = 2131299550;

        public static final int quick_view_icon_layout = 2131299551;

        public static final int quick_view_layout = 2131299552;

        public static final int quick_view_product = 2131299553;

        public static final int quick_view_subtitle = 2131299554;

        public static final int quick_view_time = 2131299555;

        public static final int quick_view_title = 2131299556;

        public static final int rank_layout = 2131299558;

        public static final int rank_text = 2131299559;

        public static final int read_num = 2131299566;

        public static final int read_num_iv = 2131299567;

        public static final int read_num_name = 2131299568;

        public static final int read_num_unit = 2131299569;

        public static final int real_time_blur_view = 2131299571;

        public static final int rebot_eva_like = 2131299582;

        public static final int rebound_scroll_layout = 2131299583;

        public static final int recommend_iamge = 2131299597;

        public static final int recommend_layout = 2131299601;

        public static final int recommend_right_arrow_iv = 2131299605;

        public static final int recommend_txt = 2131299606;

        public static final int recycler = 2131299614;

        /**
         * recycler, recyclerView, recycler_view and recyclerview are four different IDs: 2131299614,
         * 2131299615, 2131299617 and 2131299619. Names that differ only in case or underscore must be
         * copied exactly, or a lookup targets a different view.
         */
        public static final int recyclerView = 2131299615;

        public static final int recycler_view = 2131299617;

        public static final int recyclerview = 2131299619;

        public static final int red_dot_tip = 2131299623;

        /**
         * refreshLayout (2131299625) and refresh_layout (2131299627) are separate IDs; the spelling
         * decides which view is meant.
         */
        public static final int refreshLayout = 2131299625;

        public static final int refresh_layout = 2131299627;

        public static final int repair_item_rv = 2131299644;

        public static final int repair_layout_bottom = 2131299645;

        public static final int repair_layout_experiment_a = 2131299646;

        public static final int repair_layout_experiment_b = 2131299647;

        public static final int repair_order_button = 2131299648;

        public static final int repair_order_img = 2131299649;

        public static final int repair_order_layout = 2131299650;

        public static final int repair_order_rv = 2131299651;

        public static final int repair_order_sub_title = 2131299652;

        public static final int repair_order_title = 2131299653;

        public static final int repair_second_desc_tv = 2131299654;

        public static final int repair_second_img = 2131299655;

        public static final int repair_second_title_arrow = 2131299656;

        public static final int repair_second_title_tv = 2131299657;

        public static final int repair_simple_banner = 2131299670;

        /**
         * These five fields sort by the spelling of the ordinal word, not its rank. fifth is
         * 2131299671, first 2131299672, fourth 2131299673, second 2131299674 and third 2131299675.
         * Code that needs them first to fifth must list them by name, not order them by value.
         */
        public static final int repair_sub_item_view_fifth = 2131299671;

        public static final int repair_sub_item_view_first = 2131299672;

        public static final int repair_sub_item_view_fourth = 2131299673;

        public static final int repair_sub_item_view_second = 2131299674;

        public static final int repair_sub_item_view_third = 2131299675;

        public static final int repair_title_tv = 2131299676;

        public static final int request_check_btn = 2131299687;

        public static final int resolve_text = 2131299688;

        public static final int resolve_text_count = 2131299689;

        public static final int rest_desc = 2131299690;

        public static final int right = 2131299720;

        public static final int right_arrow_iv = 2131299725;

        public static final int right_image = 2131299739;

        public static final int right_layout = 2131299741;

        public static final int right_list_layout = 2131299744;

        public static final int right_recycler_view = 2131299755;

        public static final int right_service_floor_content = 2131299758;

        public static final int right_service_floor_title = 2131299759;

        public static final int rl_service_feedback = 2131299793;

        public static final int rl_service_online = 2131299794;

        public static final int rl_title = 2131299798;

        public static final int robot_arrow = 2131299802;

        public static final int robot_custom_desc_tv = 2131299803;

        public static final int robot_custom_img = 2131299804;

        public static final int robot_custom_layout = 2131299805;

        public static final int robot_custom_title_divide = 2131299806;

        public static final int robot_custom_title_img = 2131299807;

        public static final int robot_custom_title_tv = 2131299808;

        public static final int robot_tips_rv = 2131299809;

        public static final int robot_title_tv = 2131299810;

        public static final int rom13_title_textview = 2131299811;

        public static final int root_layout = 2131299817;

        public static final int row_float_layout = 2131299825;

        public static final int rv_cts_get_menu = 2131299836;

        public static final int sale_service_self_item_layout = 2131299841;

        public static final int scrollView = 2131299869;

        public static final int scroll_view_quick_tool = 2131299881;

        public static final int second_title = 2131299976;

        public static final int select_word_text = 2131300017;

        public static final int send_button = 2131300025;

        public static final int send_info_error = 2131300026;

        public static final int send_info_item_view = 2131300027;

        public static final int send_info_progressbar = 2131300028;

        public static final int send_media_title = 2131300029;

        public static final int sercvice_username = 2131300032;

        public static final int service_bottom_sheet_name = 2131300033;

        public static final int service_card_tag_container = 2131300034;

        public static final int service_center_sub_item = 2131300046;

        public static final int service_center_tool_bar = 2131300048;

        public static final int service_close = 2131300049;

        public static final int service_commodity_layout = 2131300050;

        public static final int service_cts_tv_category = 2131300051;

        public static final int service_floor = 2131300052;

        public static final int service_floor_content = 2131300053;

        public static final int service_floor_content_key = 2131300054;

        public static final int service_floor_content_ly = 2131300055;

        public static final int service_floor_content_regular = 2131300056;

        public static final int service_floor_content_self = 2131300057;

        public static final int service_floor_title = 2131300058;

        public static final int service_head = 2131300059;

        public static final int service_info_layout = 2131300060;

        public static final int service_input_bar_edit = 2131300061;

        public static final int service_input_bar_more = 2131300062;

        public static final int service_input_bar_send = 2131300063;

        public static final int service_input_bar_voice = 2131300064;

        public static final int service_input_bar_voice_tip = 2131300065;

        public static final int service_mutil_commodity_layout = 2131300068;

        public static final int service_my_interactive_layout = 2131300069;

        public static final int service_new_bag = 2131300070;

        public static final int service_new_bag_layout = 2131300071;

        public static final int service_new_bag_tv = 2131300072;

        public static final int service_order_detail_layout = 2131300073;

        public static final int service_order_progress_layout = 2131300074;

        public static final int service_people_connect_check_error_view = 2131300075;

        public static final int service_people_exclusive_head_layout = 2131300076;

        public static final int service_people_exclusive_image_head = 2131300077;

        public static final int service_people_identify = 2131300078;

        public static final int service_picture_layout = 2131300079;

        public static final int service_question_list_item_view = 2131300087;

        public static final int service_recyclerview = 2131300088;

        public static final int service_setting = 2131300089;

        public static final int service_setting_red_dot = 2131300090;

        public static final int service_title_bar = 2131300092;

        public static final int setting_guide_line = 2131300100;

        public static final int shadow_line = 2131300109;

        public static final int shop_address = 2131300176;

        public static final int shop_connect = 2131300183;

        public static final int shop_content_layout = 2131300184;

        public static final int shop_divider = 2131300185;

        public static final int shop_map = 2131300190;

        public static final int shop_time_icon = 2131300200;

        public static final int shop_time_tv = 2131300201;

        public static final int shop_title = 2131300202;

        public static final int shopping_service_inside_bg = 2131300204;

        public static final int shopping_service_layout = 2131300205;

        public static final int simple_banner = 2131300228;

        public static final int simple_title_bar = 2131300230;

        public static final int site_type = 2131300233;

        public static final int space_bottom_sheet_icon = 2131300271;

        public static final int space_multi_media = 2131300299;

        public static final int space_people_remind = 2131300300;

        public static final int space_record_dialog_layout = 2131300302;

        public static final int space_resolve = 2131300303;

        public static final int space_service_after_sale_layout = 2131300304;

        public static final int space_service_after_sale_title_tv = 2131300305;

        public static final int space_service_custom_service_bottom_view_type = 2131300306;

        public static final int space_service_customer_change_layout = 2131300307;

        public static final int space_service_customer_reply_message = 2131300308;

        public static final int space_service_drawable_tag = 2131300309;

        public static final int space_service_eval_rating_des = 2131300310;

        /**
         * The digit in space_service_forum_N_lay matches the value order: 1 is 2131300311 and 4 is
         * 2131300314, each one apart.
         */
        public static final int space_service_forum_1_lay = 2131300311;

        public static final int space_service_forum_2_lay = 2131300312;

        public static final int space_service_forum_3_lay = 2131300313;

        public static final int space_service_forum_4_lay = 2131300314;

        public static final int space_service_input_face_preview = 2131300315;

        public static final int space_service_keyboard_clickview_need_pop = 2131300316;

        public static final int space_service_keyboard_clickview_res_color = 2131300317;

        public static final int space_service_keyboard_clickview_res_default = 2131300318;

        public static final int space_service_keyboard_clickview_res_select = 2131300319;

        public static final int space_service_left_nearby_store_item_layout_id = 2131300320;

        public static final int space_service_multi_media_download_btn = 2131300321;

        public static final int space_service_multi_media_download_progress_bar = 2131300322;

        public static final int space_service_multi_media_progress_tv = 2131300323;

        public static final int space_service_my_interactive_flow = 2131300324;

        public static final int space_service_notify = 2131300325;

        public static final int space_service_people_guide = 2131300326;

        public static final int space_service_right_nearby_store_item_layout_id = 2131300327;

        /**
         * Each space_service_shopping_N group has three fields in _iv, _lay, _tv order. Group N starts
         * at 2131300328 + 3 × (N − 1). For N = 4 that gives 2131300337, matching
         * space_service_shopping_4_iv.
         */
        public static final int space_service_shopping_1_iv = 2131300328;

        public static final int space_service_shopping_1_lay = 2131300329;

        public static final int space_service_shopping_1_tv = 2131300330;

        public static final int space_service_shopping_2_iv = 2131300331;

        public static final int space_service_shopping_2_lay = 2131300332;

        public static final int space_service_shopping_2_tv = 2131300333;

        public static final int space_service_shopping_3_iv = 2131300334;

        public static final int space_service_shopping_3_lay = 2131300335;

        public static final int space_service_shopping_3_tv = 2131300336;

        public static final int space_service_shopping_4_iv = 2131300337;

        public static final int space_service_shopping_4_lay = 2131300338;

        public static final int space_service_shopping_4_tv = 2131300339;

        public static final int space_service_tag_common_item = 2131300340;

        public static final int space_service_waiting = 2131300341;

        public static final int space_view = 2131300342;

        public static final int status = 2131300386;

        public static final int status_bar = 2131300388;

        public static final int status_bar_holder = 2131300394;

        public static final int store_address_des_tv = 2131300401;

        public static final int store_call = 2131300402;

        public static final int store_call_arrow = 2131300403;

        public static final int store_call_click_hot_area = 2131300404;

        public static final int store_call_icon = 2131300405;

        public static final int store_call_vertical_line = 2131300407;

        public static final int store_delay_time = 2131300408;

        public static final int store_distance_tv = 2131300409;

        public static final int store_experience_layout = 2131300410;

        public static final int store_img = 2131300415;

        public static final int store_item_line = 2131300416;

        public static final int store_layout = 2131300417;

        public static final int store_map = 2131300419;

        public static final int store_map_arrow = 2131300420;

        public static final int store_map_click_hot_area = 2131300421;

        public static final int store_map_icon = 2131300422;

        public static final int store_name_tv = 2131300424;

        public static final int store_rest_icon = 2131300426;

        public static final int store_rest_layout = 2131300427;

        public static final int store_right_rl = 2131300428;

        public static final int store_service_hot_area = 2131300429;

        public static final int store_service_icon = 2131300430;

        public static final int store_service_lable = 2131300431;

        public static final int store_service_layout = 2131300432;

        public static final int store_service_name = 2131300433;

        public static final int store_tag_layout = 2131300434;

        public static final int store_time = 2131300435;

        public static final int store_time_icon = 2131300436;

        public static final int store_time_layout = 2131300437;

        public static final int store_time_tv = 2131300438;

        public static final int store_vchat = 2131300439;

        public static final int store_vchat_click_hot_area = 2131300440;

        public static final int store_vchat_icon = 2131300441;

        public static final int sub_guide_item_right_arrow = 2131300454;

        public static final int sub_guide_main_title = 2131300455;

        public static final int sub_guide_not_in_service_time = 2131300456;

        public static final int sub_guide_right_view_layout = 2131300457;

        public static final int sub_guide_sub_title = 2131300458;

        public static final int subtitle_container = 2131300475;

        public static final int suggestion_feedback = 2131300479;

        public static final int suggestion_feedback_text = 2131300480;

        public static final int switch_account = 2131300493;

        public static final int switch_account_layout = 2131300494;

        /**
         * tabLayout (2131300502) and tabLayout_subtitle_no_icon (2131300504) come before
         * tab_layout_order (2131300515) because 'L' sorts below '_'. Each of the three is its own ID.
         */
        public static final int tabLayout = 2131300502;

        public static final int tabLayout_subtitle_no_icon = 2131300504;

        public static final int tab_layout_order = 2131300515;

        public static final int tab_root_layout = 2131300520;

        public static final int tag_commodity_deposit = 2131300538;

        public static final int tag_container_layout = 2131300542;

        public static final int tag_divider_one = 2131300544;

        public static final int tag_divider_two = 2131300545;

        public static final int tag_flowlayout = 2131300547;

        public static final int tag_left_icon = 2131300554;

        public static final int tag_left_tv = 2131300555;

        public static final int tag_middle_icon = 2131300556;

        public static final int tag_middle_tv = 2131300557;

        public static final int tag_right_icon = 2131300567;

        public static final int tag_right_tv = 2131300568;

        public static final int task_bar_holder = 2131300583;

        public static final int text = 2131300592;

        public static final int text_num = 2131300619;

        public static final int tip_info_layout = 2131300648;

        public static final int title = 2131300667;

        public static final int title_bg = 2131300680;

        public static final int title_button = 2131300682;

        public static final int title_content = 2131300684;

        public static final int title_cover = 2131300685;

        public static final int title_layout = 2131300693;

        public static final int title_main_layout = 2131300695;

        public static final int title_second = 2131300706;

        public static final int title_tv = 2131300711;

        public static final int top_text = 2131300755;

        public static final int top_title_shop_cart = 2131300774;

        /**
         * tv_Layout (2131300831) sits right after tv (2131300830) and before tv_act_tag (2131300837)
         * because uppercase 'L' sorts below lowercase 'a'.
         */
        public static final int tv = 2131300830;

        public static final int tv_Layout = 2131300831;

        public static final int tv_act_tag = 2131300837;

        public static final int tv_additional_info = 2131300838;

        public static final int tv_addr = 2131300839;

        public static final int tv_addr_contract = 2131300840;

        public static final int tv_addr_desc = 2131300841;

        public static final int tv_category1 = 2131300847;

        public static final int tv_change_list = 2131300849;

        public static final int tv_change_list_img = 2131300850;

        public static final int tv_commodity_count = 2131300854;

        public static final int tv_commodity_deposit = 2131300855;

        public static final int tv_commodity_help_info = 2131300856;

        public static final int tv_commodity_main_info = 2131300857;

        public static final int tv_commodity_name = 2131300858;

        public static final int tv_commodity_price = 2131300859;

        public static final int tv_commodity_price_layout = 2131300860;

        public static final int tv_commodity_price_unit = 2131300861;

        public static final int tv_commodity_send = 2131300862;

        public static final int tv_commodity_spec = 2131300863;

        public static final int tv_commodity_spec_container = 2131300864;

        public static final int tv_commodity_spec_layout = 2131300865;

        public static final int tv_commodity_title_status = 2131300866;

        public static final int tv_commodity_title_text = 2131300867;

        public static final int tv_coupon_count = 2131300871;

        public static final int tv_coupon_count_unlogin = 2131300872;

        public static final int tv_coupon_text = 2131300873;

        public static final int tv_cts_get_basic_info = 2131300874;

        public static final int tv_cts_major_menu = 2131300875;

        public static final int tv_cts_minor_menu = 2131300876;

        public static final int tv_cts_send_basic_info = 2131300877;

        public static final int tv_description = 2131300882;

        public static final int tv_description_long = 2131300883;

        public static final int tv_dialog_cancel_txt = 2131300893;

        public static final int tv_dialog_txt = 2131300898;

        public static final int tv_expand_or_collapse = 2131300901;

        public static final int tv_express_name = 2131300902;

        public static final int tv_fav_count = 2131300903;

        public static final int tv_fav_count_unlogin = 2131300904;

        public static final int tv_fav_text = 2131300905;

        public static final int tv_func_tip = 2131300909;

        public static final int tv_gulijin = 2131300912;

        public static final int tv_gulijin_text = 2131300913;

        public static final int tv_gulijin_unlogin = 2131300914;

        public static final int tv_iat_text = 2131300917;

        public static final int tv_issues_change_more = 2131300919;

        public static final int tv_issues_title = 2131300920;

        public static final int tv_link_title = 2131300926;

        public static final int tv_logistics_info = 2131300930;

        public static final int tv_order_no = 2131300943;

        public static final int tv_order_status = 2131300944;

        public static final int tv_order_time = 2131300945;

        public static final int tv_people_connect_check_tip = 2131300949;

        public static final int tv_people_english_tips = 2131300950;

        public static final int tv_people_english_view_func = 2131300951;

        public static final int tv_points = 2131300957;

        public static final int tv_points_text = 2131300958;

        public static final int tv_points_unlogin = 2131300959;

        public static final int tv_question_divider = 2131300967;

        public static final int tv_quick_issues_tip = 2131300968;

        public static final int tv_quick_menu = 2131300969;

        public static final int tv_send_info_failed = 2131300976;

        public static final int tv_send_info_resend = 2131300977;

        public static final int tv_service_eval_tip = 2131300978;

        public static final int tv_service_name = 2131300979;

        public static final int tv_service_no = 2131300980;

        public static final int tv_service_notify = 2131300981;

        public static final int tv_service_waiting = 2131300982;

        public static final int tv_show_all = 2131300991;

        public static final int tv_tip_view_func = 2131300999;

        public static final int tv_tip_view_tips = 2131301000;

        public static final int tv_title = 2131301005;

        public static final int tv_track_info = 2131301008;

        public static final int tv_track_jump = 2131301009;

        public static final int tv_track_no = 2131301010;

        public static final int tv_track_time = 2131301011;

        public static final int tv_unlogin_tip_down = 2131301013;

        public static final int tv_unlogin_tip_up = 2131301014;

        public static final int tv_wallet_text = 2131301021;

        public static final int unit = 2131301055;

        public static final int useful_action_view = 2131301081;

        public static final int useful_commit_text = 2131301082;

        public static final int useful_feed_back_layout = 2131301083;

        public static final int user_avatar = 2131301086;

        public static final int user_info_layout_top = 2131301096;

        public static final int user_name = 2131301098;

        public static final int user_radio_btn = 2131301101;

        public static final int username_account_id_area = 2131301107;

        public static final int verify_num_divider = 2131301128;

        public static final int verify_num_edit = 2131301129;

        public static final int verify_num_error = 2131301130;

        public static final int verify_num_send = 2131301131;

        public static final int video_start_btn = 2131301176;

        /**
         * viewPager (2131301186) and viewpager (2131301216) differ only in the case of one letter but
         * are distinct IDs, 30 apart.
         */
        public static final int viewPager = 2131301186;

        public static final int view_commodity_divider = 2131301188;

        /**
         * The view_id_* fields sort as four, one, three, two, from 2131301197 to 2131301200. Their
         * values do not follow the number in the name.
         */
        public static final int view_id_four = 2131301197;

        public static final int view_id_one = 2131301198;

        public static final int view_id_three = 2131301199;

        public static final int view_id_two = 2131301200;

        public static final int view_more = 2131301202;

        public static final int view_pic_layout = 2131301207;

        public static final int view_track_line = 2131301209;

        public static final int viewpager = 2131301216;

        public static final int vivo_badge = 2131301255;

        public static final int vivo_flag = 2131301283;

        public static final int vivospace_question_answer_container = 2131301333;

        public static final int vivospace_question_title_container = 2131301334;

        public static final int wait_user_role = 2131301373;

        public static final int waiting_rank_layout = 2131301374;

        public static final int warranty_time = 2131301379;

        /**
         * Private so no instance can be made. The class exists only to carry the constants above.
         */
        private id() {
        }
        public static final int about_business_license = 0x7f091d16;
        public static final int about_data_logout = 0x7f091d17;
        public static final int about_data_logout_divider = 0x7f091d18;
        public static final int about_fullscreen_business_license = 0x7f091d19;
        public static final int about_fullscreen_data_logout = 0x7f091d1a;
        public static final int about_fullscreen_data_logout_divider = 0x7f091d1b;
        public static final int about_fullscreen_private = 0x7f091d1c;
        public static final int about_fullscreen_private_divider = 0x7f091d1d;
        public static final int about_fullscreen_protocol = 0x7f091d1e;
        public static final int about_fullscreen_protocol_divider = 0x7f091d1f;
        public static final int about_fullscreen_recommend = 0x7f091d20;
        public static final int about_fullscreen_recommend_divider = 0x7f091d21;
        public static final int about_fullscreen_third_party_data = 0x7f091d22;
        public static final int about_fullscreen_third_party_data_divider = 0x7f091d23;
        public static final int about_fullscreen_user_infor = 0x7f091d24;
        public static final int about_open_source = 0x7f091d25;
        public static final int about_private = 0x7f091d26;
        public static final int about_private_divider = 0x7f091d27;
        public static final int about_protocol = 0x7f091d28;
        public static final int about_protocol_divider = 0x7f091d29;
        public static final int about_recommend = 0x7f091d2a;
        public static final int about_third_party_data = 0x7f091d2b;
        public static final int about_third_party_data_divider = 0x7f091d2c;
        public static final int about_user_info_divider = 0x7f091d2d;
        public static final int about_user_infor = 0x7f091d2e;
        public static final int accessory_insurance_recycler_view = 0x7f091d2f;
        public static final int accessory_insurance_tab_layout = 0x7f091d30;
        public static final int accessory_insurance_view_pager = 0x7f091d31;
        public static final int after_sale_dialog_close_btn = 0x7f091d32;
        public static final int after_sale_dialog_layout = 0x7f091d33;
        public static final int after_sale_dialog_rv = 0x7f091d34;
        public static final int after_sale_icon = 0x7f091d35;
        public static final int ai_llm_tips_helper_btn = 0x7f091d36;
        public static final int ai_llm_tips_helper_btn_text = 0x7f091d37;
        public static final int ai_llm_tips_helper_desc = 0x7f091d38;
        public static final int ai_llm_tips_helper_divider = 0x7f091d39;
        public static final int ai_llm_tips_helper_icon = 0x7f091d3a;
        public static final int ai_llm_tips_helper_image = 0x7f091d3b;
        public static final int ai_llm_tips_helper_layout = 0x7f091d3c;
        public static final int ai_llm_tips_helper_name = 0x7f091d3d;
        public static final int ai_llm_tips_helper_title = 0x7f091d3e;
        public static final int app_box = 0x7f091d3f;
        public static final int auth_query_bottom_layout = 0x7f091d40;
        public static final int barrier = 0x7f0901af;
        public static final int bottom_divide = 0x7f091d41;
        public static final int btn_login = 0x7f091d42;
        public static final int card_layout = 0x7f090293;
        public static final int center_hot_line_root = 0x7f091d43;
        public static final int center_page_view_pager = 0x7f091d44;
        public static final int change_imageview = 0x7f091d45;
        public static final int change_layout_divider = 0x7f091d46;
        public static final int change_layout_textview = 0x7f091d47;
        public static final int cover = 0x7f0903f3;
        public static final int cts_avatar_img = 0x7f091d48;
        public static final int cts_avatar_name = 0x7f091d49;
        public static final int cts_card_content_slot = 0x7f091d4a;
        public static final int detail_root_layout = 0x7f09168a;
        public static final int detail_toolbar = 0x7f09168e;
        public static final int divide_nex = 0x7f091d4b;
        public static final int divide_normal = 0x7f091d4c;
        public static final int edit_button = 0x7f091d4d;
        public static final int first_line = 0x7f091d4e;
        public static final int fullscreen_about_open_source = 0x7f091d4f;
        public static final int fullscreen_line = 0x7f091d50;
        public static final int fullscreen_line_three = 0x7f091d51;
        public static final int fullscreen_line_two = 0x7f091d52;
        public static final int header_divide = 0x7f091d53;
        public static final int hot_line_icon = 0x7f091d54;
        public static final int hot_line_right_arrow = 0x7f091d55;
        public static final int hotline_layout = 0x7f091d56;
        public static final int icon1 = 0x7f091731;
        public static final int icon2 = 0x7f091d57;
        public static final int icon3 = 0x7f091d58;
        public static final int icon4 = 0x7f091d59;
        public static final int icon5 = 0x7f091d5a;
        public static final int icon_1 = 0x7f091d5b;
        public static final int icon_2 = 0x7f091d5c;
        public static final int img_icon = 0x7f091d5d;
        public static final int img_icon_clone = 0x7f091d5e;
        public static final int item_right_text = 0x7f091d5f;
        public static final int iv_message_large = 0x7f091d60;
        public static final int label_arrow = 0x7f091d61;
        public static final int layout_hot_line = 0x7f091d62;
        public static final int layout_online = 0x7f091d63;
        public static final int left_img = 0x7f090855;
        public static final int level = 0x7f091d64;
        public static final int list_right_icon = 0x7f091d65;
        public static final int locate_app_container_layout = 0x7f091d66;
        public static final int location_barrier = 0x7f091d67;
        public static final int login_text = 0x7f091d68;
        public static final int login_view = 0x7f091d69;
        public static final int manager_item_content_view = 0x7f091d6a;
        public static final int manager_item_left_icon = 0x7f091d6b;
        public static final int manager_item_left_text = 0x7f091d6c;
        public static final int manager_item_progressbar = 0x7f091d6d;
        public static final int manager_item_red_dot = 0x7f091d6e;
        public static final int manager_item_right_icon = 0x7f091d6f;
        public static final int manager_item_right_text = 0x7f091d70;
        public static final int manual_webview = 0x7f090981;
        public static final int message_history = 0x7f091d71;
        public static final int message_icon = 0x7f091d72;
        public static final int message_new = 0x7f091d73;
        public static final int message_receive_time = 0x7f091d74;
        public static final int message_title = 0x7f091d75;
        public static final int message_type_name = 0x7f091d76;
        public static final int message_unread_num = 0x7f091d77;
        public static final int move_bool_btn = 0x7f091d78;
        public static final int msg_age = 0x7f091d79;
        public static final int msg_constellation = 0x7f091d7a;
        public static final int msg_gender = 0x7f091d7b;
        public static final int msg_location = 0x7f091d7c;
        public static final int msg_red_dot = 0x7f091d7d;
        public static final int multi_after_sale_notify_title = 0x7f091d7e;
        public static final int multi_after_sale_service_notify = 0x7f091d7f;
        public static final int nearby_store_list_recycler_view_rv = 0x7f091d80;
        public static final int normal_news_header = 0x7f091d81;
        public static final int number_0_text = 0x7f091d82;
        public static final int online_layout = 0x7f091d83;
        public static final int option_rv = 0x7f091d84;
        public static final int option_title = 0x7f091d85;
        public static final int play = 0x7f09187e;
        public static final int product_desc = 0x7f091d86;
        public static final int product_image = 0x7f0918a8;
        public static final int product_image_layout = 0x7f091d87;
        public static final int product_image_tag = 0x7f091d88;
        public static final int product_item = 0x7f091d89;
        public static final int product_name = 0x7f0918b4;
        public static final int product_price = 0x7f090c7c;
        public static final int product_price_float_layout = 0x7f091d8a;
        public static final int product_price_root = 0x7f091d8b;
        public static final int product_price_unit = 0x7f091d8c;
        public static final int product_spec = 0x7f091d8d;
        public static final int product_suitable_desc = 0x7f091d8e;
        public static final int product_suitable_image = 0x7f091d8f;
        public static final int product_suitable_layout = 0x7f091d90;
        public static final int product_tag_layout = 0x7f091d91;
        public static final int push_item_line = 0x7f091d92;
        public static final int push_layout = 0x7f091d93;
        public static final int registration_number = 0x7f091d94;
        public static final int repair_part_info = 0x7f091d95;
        public static final int repair_part_limit_tag = 0x7f091d96;
        public static final int repair_part_name = 0x7f091d97;
        public static final int repair_part_price = 0x7f091d98;
        public static final int repair_part_price_original = 0x7f091d99;
        public static final int repair_price_device_color = 0x7f091d9a;
        public static final int repair_price_device_image = 0x7f091d9b;
        public static final int repair_price_device_image_bg = 0x7f091d9c;
        public static final int repair_price_device_info_div = 0x7f091d9d;
        public static final int repair_price_device_name = 0x7f091d9e;
        public static final int repair_price_device_param_div = 0x7f091d9f;
        public static final int repair_price_device_spec = 0x7f091da0;
        public static final int repair_price_manual_fee_tip = 0x7f091da1;
        public static final int repair_price_nearby_center = 0x7f091da2;
        public static final int repair_price_nearby_center_arrow = 0x7f091da3;
        public static final int repair_price_parts_info_div = 0x7f091da4;
        public static final int repair_price_phone_tag = 0x7f091da5;
        public static final int repair_price_start_repair = 0x7f091da6;
        public static final int repair_price_start_repair_arrow = 0x7f091da7;
        public static final int repair_price_tab_layout = 0x7f091da8;
        public static final int repair_price_view_pager = 0x7f091da9;
        public static final int repair_price_warranty_tag = 0x7f091daa;
        public static final int right_img = 0x7f090d9c;
        public static final int second = 0x7f091b69;
        public static final int second_line = 0x7f091dab;
        public static final int service_center_grid_layout = 0x7f091dac;
        public static final int service_center_header = 0x7f091dad;
        public static final int service_center_image = 0x7f091dae;
        public static final int service_center_more = 0x7f090eca;
        public static final int service_center_sub_title_1 = 0x7f091daf;
        public static final int service_input_bar_right_area = 0x7f091db0;
        public static final int service_locate_layout = 0x7f090ee2;
        public static final int settings_avatar = 0x7f091db1;
        public static final int settings_head_frame = 0x7f091db2;
        public static final int single_after_sale_service_notify = 0x7f091db3;
        public static final int single_after_sale_service_notify_date = 0x7f091db4;
        public static final int single_after_sale_service_notify_des = 0x7f091db5;
        public static final int single_after_sale_service_notify_name = 0x7f091db6;
        public static final int sku_btn_commit = 0x7f091db7;
        public static final int sku_fl_color = 0x7f091db8;
        public static final int sku_fl_ram = 0x7f091db9;
        public static final int sku_ram_div = 0x7f091dba;
        public static final int sku_title_div = 0x7f091dbb;
        public static final int sku_tv_selected = 0x7f091dbc;
        public static final int sku_tv_title = 0x7f091dbd;
        public static final int small_news_header = 0x7f091dbe;
        public static final int space_service_about = 0x7f091dbf;
        public static final int space_service_call_phone_tv = 0x7f091dc0;
        public static final int space_service_multi_media_download_container = 0x7f091dc1;
        public static final int space_service_multi_media_info_complete = 0x7f091dc2;
        public static final int space_service_multi_media_text = 0x7f091dc3;
        public static final int space_service_product_info = 0x7f091dc4;
        public static final int space_service_related_question = 0x7f091dc5;
        public static final int space_service_related_question_list = 0x7f091dc6;
        public static final int space_service_simple_banner = 0x7f091dc7;
        public static final int store_distance_tag_tv = 0x7f091dc8;
        public static final int store_more_line = 0x7f091dc9;
        public static final int store_slogan_layout = 0x7f091dca;
        public static final int store_title_tv = 0x7f091dcb;
        public static final int sub_title_1 = 0x7f091dcc;
        public static final int sub_title_2 = 0x7f091dcd;
        public static final int third_line = 0x7f091dce;
        public static final int title_1 = 0x7f091dcf;
        public static final int title_2 = 0x7f091dd0;
        public static final int tv_description_short = 0x7f091dd1;
        public static final int tv_name = 0x7f091248;
        public static final int tv_name_clone = 0x7f091dd2;
        public static final int tv_time = 0x7f091a57;
        public static final int unlogin = 0x7f091dd3;
        public static final int unlogin_tips = 0x7f091dd4;
        public static final int user_gender_icon = 0x7f091dd5;
        public static final int user_info = 0x7f091dd6;
        public static final int user_info_inner_layout = 0x7f091dd7;
        public static final int user_info_layout = 0x7f091dd8;
        public static final int user_level = 0x7f091ba2;
        public static final int user_location = 0x7f091dd9;
        public static final int version = 0x7f091a64;
        public static final int view_pic_hd = 0x7f091dda;
        public static final int view_pic_ld = 0x7f091ddb;
        public static final int view_pic_wlan_hd = 0x7f091ddc;
        public static final int warranty_result_activate_date = 0x7f091ddd;
        public static final int warranty_result_commodity_arrow = 0x7f091dde;
        public static final int warranty_result_commodity_color = 0x7f091ddf;
        public static final int warranty_result_commodity_img = 0x7f091de0;
        public static final int warranty_result_commodity_name = 0x7f091de1;
        public static final int warranty_result_icon = 0x7f091de2;
        public static final int warranty_result_img_bg = 0x7f091de3;
        public static final int warranty_result_line = 0x7f091de4;
        public static final int warranty_result_title = 0x7f091de5;
        public static final int warranty_result_warranty_date = 0x7f091de6;
        public static final int web_rebound = 0x7f091de7;
        public static final int widget_item_action = 0x7f091de8;
        public static final int widget_item_divider_line = 0x7f091de9;
        public static final int widget_item_title = 0x7f091dea;
        public static final int widget_manager_listview = 0x7f091deb;
        public static final int widget_preview_icon = 0x7f091dec;
        public static final int widget_preview_icon_container = 0x7f091ded;
        public static final int recall_close = 0x7f091f50;
        public static final int recall_open = 0x7f091f51;
        public static final int recall_title = 0x7f091f52;
        public static final int order_floor_item_count = 0x7f091f53;
        public static final int order_floor_item_icon = 0x7f091f54;
        public static final int order_floor_item_name = 0x7f091f55;
        public static final int bottom_divider = 0x7f090227;
        public static final int detail_container = 0x7f091f67;
        public static final int first_option = 0x7f091f68;
        public static final int first_option_title = 0x7f091f69;
        public static final int progress_list = 0x7f091f6a;
        public static final int repair_title = 0x7f091f6b;
        public static final int rest_day_line = 0x7f091f6c;
        public static final int rest_day_text = 0x7f091f6d;
        public static final int second_option = 0x7f091f6e;
        public static final int second_option_title = 0x7f091f6f;
        public static final int shop_name = 0x7f091b85;
        public static final int king_background = 0x7f091f70;
        public static final int king_layout = 0x7f091f71;
        public static final int buy_tip_view = 0x7f091f72;
        public static final int card_bg_layout = 0x7f091f73;
        public static final int card_tip_view = 0x7f091f74;
        public static final int extra_view = 0x7f091f75;
    }

    /**
     * Holds one int per layout resource of this module. Callers pass these to LayoutInflater.inflate,
     * setContentView and similar calls, which look the layout up by this value at run time. Each field
     * is a static final int set from a literal, so it is a compile-time constant. The Java compiler
     * copies the number into every class that reads it, and the fields can serve as switch case
     * labels. Changing a value here has no effect on callers already compiled against the old one
     * until those callers are rebuilt as well.
     */
    public static final class layout {
       /**
        * Entries are sorted by name, and each value is one above the previous: 2131493803 here,
        * 2131493804 on the next line. Lookups match the exact value, so no two layouts in this class
        * may share one.
        */
       public static final int space_service_apply_after_sale = 2131493803;
       public static final int space_service_apply_after_sale_item = 2131493804;
       public static final int space_service_bottom_sheet_item = 2131493805;
       public static final int space_service_center_banner_item = 2131493806;
       public static final int space_service_center_new_grid_item = 2131493807;
       public static final int space_service_center_new_grid_layout = 2131493808;
       public static final int space_service_center_repair_item = 2131493809;
       public static final int space_service_center_repair_order_quickview_item = 2131493810;
       public static final int space_service_center_repair_sub_item = 2131493811;
       public static final int space_service_center_repair_sub_one_item = 2131493812;
       public static final int space_service_center_repair_subitem_view = 2131493813;
       public static final int space_service_center_robot_item = 2131493814;
       public static final int space_service_center_robot_subitem_view = 2131493815;
       public static final int space_service_center_service_right = 2131493816;
       public static final int space_service_center_service_right_item = 2131493817;
       public static final int space_service_center_top_card_item = 2131493818;
       public static final int space_service_common_tab_layout = 2131493819;
       public static final int space_service_consult_order_addr = 2131493820;
       public static final int space_service_consult_order_dialog = 2131493821;
       public static final int space_service_consult_order_item = 2131493822;
       public static final int space_service_cts_ai_llm_commodity_quick_view_item = 2131493823;
       public static final int space_service_cts_ai_llm_post_list_dialog = 2131493824;
       public static final int space_service_cts_ai_llm_post_view_item = 2131493825;
       public static final int space_service_cts_ai_llm_post_view_item_dialog = 2131493826;
       public static final int space_service_cts_ai_llm_recommend_view = 2131493827;
       public static final int space_service_cts_ai_llm_welcome_view = 2131493828;
       public static final int space_service_cts_ai_placeholder_view = 2131493829;
       public static final int space_service_cts_auth_query_category_item = 2131493830;
       public static final int space_service_cts_auth_query_indentify_view = 2131493831;
       public static final int space_service_cts_auth_query_success_view = 2131493832;
       public static final int space_service_cts_commodity_dialog_item = 2131493833;
       public static final int space_service_cts_fake_flow_view = 2131493834;
       public static final int space_service_cts_list_header_view = 2131493835;
       public static final int space_service_cts_option_viewholder = 2131493836;
       public static final int space_service_cts_people_guide_item_view = 2131493837;
       public static final int space_service_cts_people_guide_sub_item_view = 2131493838;
       public static final int space_service_cts_select_commodity_dialog_view = 2131493839;
       public static final int space_service_cts_select_repair_dialog_view = 2131493840;
       public static final int space_service_cts_service_network_view = 2131493841;
       public static final int space_service_cts_service_people_guide_dialog = 2131493842;
       public static final int space_service_cts_title_view = 2131493843;
       public static final int space_service_custom_banner_item = 2131493844;
       public static final int space_service_custom_card_people_msg_view = 2131493845;
       public static final int space_service_custom_category_question_pager_item = 2131493846;
       public static final int space_service_custom_check_order_repair = 2131493847;
       public static final int space_service_custom_mutil_commodity_item = 2131493848;
       public static final int space_service_custom_order_repair_detail = 2131493849;
       public static final int space_service_custom_order_repair_detail_item = 2131493850;
       public static final int space_service_custom_order_repair_list_item = 2131493851;
       public static final int space_service_custom_service_activity = 2131493852;
       public static final int space_service_custom_service_category_questionlist = 2131493853;
       public static final int space_service_custom_service_commodity_view = 2131493854;
       public static final int space_service_custom_service_evaluation = 2131493855;
       public static final int space_service_custom_service_evaluation_dialog = 2131493856;
       public static final int space_service_custom_service_func_view = 2131493857;
       public static final int space_service_custom_service_get_normal = 2131493858;
       public static final int space_service_custom_service_get_updown = 2131493859;
       public static final int space_service_custom_service_image_and_text = 2131493860;
       public static final int space_service_custom_service_keywords_item = 2131493861;
       public static final int space_service_custom_service_logistics_trackitem = 2131493862;
       public static final int space_service_custom_service_logistics_view = 2131493863;
       public static final int space_service_custom_service_major_menu = 2131493864;
       public static final int space_service_custom_service_minor_menu = 2131493865;
       public static final int space_service_custom_service_multimedia = 2131493866;
       public static final int space_service_custom_service_notify = 2131493867;
       public static final int space_service_custom_service_people_connect_check_error = 2131493868;
       public static final int space_service_custom_service_people_guide = 2131493869;
       public static final int space_service_custom_service_people_guide_list_item = 2131493870;
       public static final int space_service_custom_service_people_quick_access = 2131493871;
       public static final int space_service_custom_service_people_remind = 2131493872;
       public static final int space_service_custom_service_picture = 2131493873;
       public static final int space_service_custom_service_popup_list = 2131493874;
       public static final int space_service_custom_service_quick_access = 2131493875;
       public static final int space_service_custom_service_quick_access_item = 2131493876;
       public static final int space_service_custom_service_quickquestion = 2131493877;
       public static final int space_service_custom_service_resolve_item = 2131493878;
       public static final int space_service_custom_service_select_order_all = 2131493879;
       public static final int space_service_custom_service_send_info = 2131493880;
       public static final int space_service_custom_service_send_tag_commodity_item = 2131493881;
       public static final int space_service_custom_service_shopinfo_simple = 2131493882;
       public static final int space_service_custom_service_tag_commodity = 2131493883;
       public static final int space_service_custom_service_tag_container = 2131493884;
       public static final int space_service_custom_service_tip_view = 2131493885;
       public static final int space_service_custom_service_waiting = 2131493886;
       public static final int space_service_custom_service_waiting_new = 2131493887;
       public static final int space_service_custom_service_waiting_rank = 2131493888;
       public static final int space_service_custom_single_commodity_item = 2131493889;
       public static final int space_service_device_class_title_floor = 2131493890;
       public static final int space_service_device_info_floor = 2131493891;
       public static final int space_service_faq_detail_list_layout = 2131493892;
       public static final int space_service_faq_home_activity = 2131493893;
       public static final int space_service_faq_question_category_view = 2131493894;
       public static final int space_service_faq_question_item_view = 2131493895;
       public static final int space_service_feedback_selection_item = 2131493896;
       public static final int space_service_head_down_auth = 2131493897;
       public static final int space_service_head_up = 2131493898;
       public static final int space_service_header = 2131493899;
       public static final int space_service_hot_question_item = 2131493900;
       public static final int space_service_information_collected_detail_layout = 2131493901;
       public static final int space_service_information_collected_item_layout = 2131493902;
       public static final int space_service_information_collected_layout = 2131493903;
       public static final int space_service_information_collected_title_layout = 2131493904;
       public static final int space_service_link_item = 2131493905;
       public static final int space_service_live_notice_item = 2131493906;
       public static final int space_service_locate_app = 2131493907;
       public static final int space_service_logistics_card_fragment = 2131493908;
       public static final int space_service_logistics_card_item = 2131493909;
       public static final int space_service_maintain_backup_activity_layout = 2131493910;
       public static final int space_service_maintain_backup_item_view = 2131493911;
       public static final int space_service_maintainmode_activity = 2131493912;
       public static final int space_service_message_and_notify_divider_item = 2131493913;
       public static final int space_service_message_and_notify_item = 2131493914;
       public static final int space_service_message_detail_page_info_item = 2131493915;
       public static final int space_service_message_nofity_recall_layout = 2131493916;
       public static final int space_service_message_notify_layout = 2131493917;
       public static final int space_service_mine_phone_item = 2131493918;
       public static final int space_service_my_interactive_grid_item = 2131493919;
       public static final int space_service_my_interactive_layout = 2131493920;
       public static final int space_service_my_page_after_sale_item_view = 2131493921;
       public static final int space_service_my_page_after_sale_service_key_item_child_view = 2131493922;
       public static final int space_service_my_page_after_sale_service_key_item_view = 2131493923;
       public static final int space_service_my_page_after_sale_service_regular_item_child_view = 2131493924;
       public static final int space_service_my_page_after_sale_service_regular_item_view = 2131493925;
       public static final int space_service_my_page_after_sale_service_self_item_child_view = 2131493926;
       public static final int space_service_my_page_after_sale_service_self_item_view = 2131493927;
       public static final int space_service_my_page_shopping_service_item_view = 2131493928;
       public static final int space_service_nearby_layout = 2131493929;
       public static final int space_service_nearby_store_location_layout = 2131493930;
       public static final int space_service_nearby_tab_item_layout = 2131493931;
       public static final int space_service_nearby_tab_layout = 2131493932;
       public static final int space_service_nearby_vchat_dialog = 2131493933;
       public static final int space_service_nearby_vchat_dialog_item = 2131493934;
       public static final int space_service_nearby_vchat_dialog_view = 2131493935;
       public static final int space_service_new_center_activity = 2131493936;
       public static final int space_service_new_center_tool_bar = 2131493937;
       public static final int space_service_new_settings_layout = 2131493938;
       public static final int space_service_normal_list_layout = 2131493939;
       public static final int space_service_order_floor = 2131493940;
       public static final int space_service_order_floor_item = 2131493941;
       public static final int space_service_order_list_dialog = 2131493942;
       public static final int space_service_order_quickview_item = 2131493943;
       public static final int space_service_other_repair_check_dialog = 2131493944;
       public static final int space_service_page_grid_item = 2131493945;
       public static final int space_service_page_grid_layout = 2131493946;
       public static final int space_service_page_grid_layout_nex = 2131493947;
       public static final int space_service_personal_devices_activity = 2131493948;
       public static final int space_service_personal_rec_detail_activity_layout = 2131493949;
       public static final int space_service_personal_rec_setting_activity_layout = 2131493950;
       public static final int space_service_question_detail_view = 2131493951;
       public static final int space_service_question_evaluate_view = 2131493952;
       public static final int space_service_question_feedback_view = 2131493953;
       public static final int space_service_question_related_view = 2131493954;
       public static final int space_service_quick_menu_item = 2131493955;
       public static final int space_service_quickview_pager = 2131493956;
       public static final int space_service_record_dialog = 2131493957;
       public static final int space_service_related_question_item = 2131493958;
       public static final int space_service_resolve = 2131493959;
       public static final int space_service_save_flow = 2131493960;
       public static final int space_service_send_media_dialog_view = 2131493961;
       public static final int space_service_service_fragment_layout = 2131493962;
       public static final int space_service_service_input_bar = 2131493963;
       public static final int space_service_servicelogistics_card_activity_layout = 2131493964;
       public static final int space_service_setting_live_notice = 2131493965;
       public static final int space_service_settings_about = 2131493966;
       public static final int space_service_settings_single_button_layout = 2131493967;
       public static final int space_service_settings_text_item = 2131493968;
       public static final int space_service_slogan_floor = 2131493969;
       public static final int space_service_subscribe_notify_layout = 2131493970;
       public static final int space_service_tab_fragment = 2131493971;
       public static final int space_service_tab_order_dialog = 2131493972;
       /**
        * The last value, 2131493973, is 170 above the first, 2131493803. That matches the 171 entries
        * counted inclusively, so the run has no gaps. Code should still read these fields rather than
        * copy the numbers, because only the field name stays tied to the layout. If a value has no
        * layout behind it in the resources the Context reads, inflate throws
        * Resources.NotFoundException rather than returning null. Callers never get an empty view back
        * to check.
        */
       public static final int space_service_title_bar = 2131493973;

       /**
        * Private and empty so the class cannot be instantiated. It serves only as a namespace for the
        * constants above and holds no state.
        */
       private layout() {
       }
        public static final int space_service_accessory_insurance_item = 0x7f0c0687;
        public static final int space_service_account_center_activity = 0x7f0c0688;
        public static final int space_service_after_sale_dialog_divider = 0x7f0c0689;
        public static final int space_service_after_sale_dialog_item_view = 0x7f0c068a;
        public static final int space_service_center_banner_list = 0x7f0c068b;
        public static final int space_service_center_grid_layout = 0x7f0c068c;
        public static final int space_service_center_header = 0x7f0c068d;
        public static final int space_service_center_hot_line_item_view = 0x7f0c068e;
        public static final int space_service_center_locate_title = 0x7f0c068f;
        public static final int space_service_common_product_item_view = 0x7f0c0690;
        public static final int space_service_cts_avatar_name_container = 0x7f0c0691;
        public static final int space_service_cts_card_repair_part_item = 0x7f0c0692;
        public static final int space_service_cts_device_query_result_view = 0x7f0c0693;
        public static final int space_service_cts_input_bar = 0x7f0c0694;
        public static final int space_service_custom_accessory_insurance = 0x7f0c0695;
        public static final int space_service_custom_accessory_insurance_pager_item = 0x7f0c0696;
        public static final int space_service_custom_item_widget_view = 0x7f0c0697;
        public static final int space_service_customer_center = 0x7f0c0698;
        public static final int space_service_detail_list_activity = 0x7f0c0699;
        public static final int space_service_end_service_button = 0x7f0c069a;
        public static final int space_service_locate_loading = 0x7f0c069b;
        public static final int space_service_manager_base_item = 0x7f0c069c;
        public static final int space_service_message_home_page = 0x7f0c069d;
        public static final int space_service_my_page_after_sale_dialog = 0x7f0c069e;
        public static final int space_service_my_page_after_sale_notify_item_view = 0x7f0c069f;
        public static final int space_service_nearby_store_list_item = 0x7f0c06a0;
        public static final int space_service_nearby_store_list_layout = 0x7f0c06a1;
        public static final int space_service_nex_center_banner_list = 0x7f0c06a2;
        public static final int space_service_online = 0x7f0c06a3;
        public static final int space_service_online_hotline = 0x7f0c06a4;
        public static final int space_service_page_banner_list = 0x7f0c06a5;
        public static final int space_service_quick_menu_view = 0x7f0c06a6;
        public static final int space_service_resolve_unlike_reason = 0x7f0c06a7;
        public static final int space_service_settings_header = 0x7f0c06a8;
        public static final int space_service_settings_header_layout = 0x7f0c06a9;
        public static final int space_service_settings_layout = 0x7f0c06aa;
        public static final int space_service_settings_left_text_layout = 0x7f0c06ab;
        public static final int space_service_settings_right_radio_layout = 0x7f0c06ac;
        public static final int space_service_settings_right_text_layout = 0x7f0c06ad;
        public static final int space_service_small_button = 0x7f0c06ae;
        public static final int space_service_widget_manager_item = 0x7f0c06af;
        public static final int space_service_widget_manager_layout = 0x7f0c06b0;
        public static final int space_service_customer_center_item = 0x7f0c0713;
    }

    /**
     * Passed to getQuantityString, which picks the text form from the count.
     */
    public static final class plurals {
       public static final int space_service_ctservice_qc_coupon_tip_has_some = 2131689483;
       public static final int space_service_good_number = 2131689484;
       public static final int space_service_goods_num = 2131689485;
       public static final int space_service_timer_day = 2131689486;

       private plurals() {
       }
        public static final int space_service_user_age = 0x7f0f0016;
        public static final int space_service_you_have_multi_notify = 0x7f0f0017;
    }

    public static final class string {

    	/**
    	 * First field in the file, but not the lowest id. At 0x0f64 (3940) it is one above 0x0f63,
    	 * which belongs to the double-underscore field further down. Ids otherwise rise by exactly one
    	 * per field in file order. From here to the next field the step is 0x0f64 to 0x0f65.
    	 */
    	public static final int space_service_about_business_license = 0x7f110f64;
    	/** Labels of the FAQ answer's evaluation buttons (helper 4's range). */
    	public static final int space_service_question_evaluate_good = 0x7f11195d;
    	public static final int space_service_question_evaluate_bad = 0x7f11195e;
    	public static final int space_service_about_private2 = 0x7f110f65;
    	public static final int space_service_about_private3 = 0x7f110f66;
    	public static final int space_service_about_private_part4 = 0x7f110f67;
    	public static final int space_service_about_private_part5 = 0x7f110f68;
    	public static final int space_service_about_recommend_part = 0x7f110f69;
    	public static final int space_service_about_user_infor = 0x7f110f6a;
    	public static final int space_service_account_badge = 0x7f110f6b;
    	public static final int space_service_account_center = 0x7f110f6c;
    	public static final int space_service_account_id = 0x7f110f6d;
    	public static final int space_service_account_id_content_desc = 0x7f110f6e;
    	public static final int space_service_account_img = 0x7f110f6f;
    	public static final int space_service_account_notify_flag = 0x7f110f70;
    	public static final int space_service_add_desktop = 0x7f110f71;
    	public static final int space_service_address_success_tip = 0x7f110f72;
    	public static final int space_service_advance_sale = 0x7f110f73;
    	public static final int space_service_agreement_policy = 0x7f110f74;
    	public static final int space_service_all_devices = 0x7f110f75;
    	public static final int space_service_all_devices_bt = 0x7f110f76;
    	public static final int space_service_all_devices_number = 0x7f110f77;
    	public static final int space_service_all_msg_readed = 0x7f110f78;
    	public static final int space_service_all_question = 0x7f110f79;
    	public static final int space_service_all_service = 0x7f110f7a;
    	public static final int space_service_all_service_bt = 0x7f110f7b;
    	public static final int space_service_allow_added_friend = 0x7f110f7c;
    	public static final int space_service_apply_after_sale = 0x7f110f7d;
    	public static final int space_service_apply_invoice_success_tip = 0x7f110f7e;
    	public static final int space_service_apply_price_success_tip = 0x7f110f7f;
    	public static final int space_service_apply_service_success_tip = 0x7f110f80;
    	public static final int space_service_are_you_sure_logout = 0x7f110f81;
    	public static final int space_service_bluetooth_connect_status = 0x7f110f82;
    	public static final int space_service_browse_any_products = 0x7f110f83;
    	public static final int space_service_buy_now = 0x7f110f84;
    	public static final int space_service_cancel = 0x7f110f85;
    	public static final int space_service_cancel_account = 0x7f110f86;
    	public static final int space_service_cancel_fail = 0x7f110f87;
    	public static final int space_service_cancel_success = 0x7f110f88;
    	public static final int space_service_center_nearest_store_loading = 0x7f110f89;
    	public static final int space_service_center_nearest_store_network_error_button = 0x7f110f8a;
    	public static final int space_service_center_nearest_store_open_location_button = 0x7f110f8b;
    	public static final int space_service_center_other_customer_service_center = 0x7f110f8c;
    	public static final int space_service_center_tips = 0x7f110f8d;
    	public static final int space_service_change_text = 0x7f110f8e;
    	public static final int space_service_change_voice = 0x7f110f8f;
    	public static final int space_service_clear_cache = 0x7f110f90;
    	public static final int space_service_close_tain_now = 0x7f110f91;
    	public static final int space_service_common_progress_tips = 0x7f110f92;
    	public static final int space_service_confirm_switch_on = 0x7f110f93;
    	public static final int space_service_consule_apply_price_pro_title = 0x7f110f94;
    	public static final int space_service_consult_modify_bill_title = 0x7f110f95;
    	public static final int space_service_consult_multiple_orders_tip = 0x7f110f96;
    	public static final int space_service_consult_no_data_tip = 0x7f110f97;
    	public static final int space_service_consult_no_order_tip = 0x7f110f98;
    	public static final int space_service_consult_no_product_tip = 0x7f110f99;
    	public static final int space_service_consult_no_recommend_tip = 0x7f110f9a;
    	public static final int space_service_consult_no_universal_tip = 0x7f110f9b;
    	public static final int space_service_consult_one_order_tip = 0x7f110f9c;
    	public static final int space_service_consult_open_bill_title = 0x7f110f9d;
    	public static final int space_service_consult_people_msg_card_pre_text = 0x7f110f9e;
    	public static final int space_service_consult_select_addr_title = 0x7f110f9f;
    	public static final int space_service_consult_select_commodity_title = 0x7f110fa0;
    	public static final int space_service_consult_select_order_title = 0x7f110fa1;
    	public static final int space_service_consult_select_reason_title = 0x7f110fa2;
    	public static final int space_service_cts_abandon_queue = 0x7f110fa3;
    	public static final int space_service_cts_abandon_queue_tips = 0x7f110fa4;
    	public static final int space_service_cts_ai_add_bot_msg_tip = 0x7f110fa5;
    	public static final int space_service_cts_ai_add_bot_msg_tip_from_bluellm = 0x7f110fa6;
    	public static final int space_service_cts_ai_boundary_tip = 0x7f110fa7;
    	public static final int space_service_cts_ai_exception_overtime_people = 0x7f110fa8;
    	public static final int space_service_cts_ai_exception_overtime_people_button = 0x7f110fa9;
    	public static final int space_service_cts_ai_exception_overtime_people_tip = 0x7f110faa;
    	public static final int space_service_cts_ai_more = 0x7f110fab;
    	public static final int space_service_cts_ai_outing_stop = 0x7f110fac;
    	public static final int space_service_cts_ai_people_tip = 0x7f110fad;
    	public static final int space_service_cts_ai_recommend_post = 0x7f110fae;
    	public static final int space_service_cts_ai_recommend_report = 0x7f110faf;
    	public static final int space_service_cts_ai_relate_post = 0x7f110fb0;
    	public static final int space_service_cts_ai_resolve_answer = 0x7f110fb1;
    	public static final int space_service_cts_ai_resolve_feedback = 0x7f110fb2;
    	public static final int space_service_cts_ai_resolve_title = 0x7f110fb3;
    	public static final int space_service_cts_ai_start_ai_guide = 0x7f110fb4;
    	public static final int space_service_cts_ai_stop_out = 0x7f110fb5;
    	public static final int space_service_cts_ai_welcome = 0x7f110fb6;
    	public static final int space_service_cts_ai_welcome_with_question = 0x7f110fb7;
    	public static final int space_service_cts_app_uninstall_tips = 0x7f110fb8;
    	public static final int space_service_cts_auth_query_tip = 0x7f110fb9;
    	public static final int space_service_cts_blue_llm_tips = 0x7f110fba;
    	public static final int space_service_cts_connect_by_other_channel_tips = 0x7f110fbb;
    	public static final int space_service_cts_connect_people_title = 0x7f110fbc;
    	public static final int space_service_cts_connect_select_channel_tips_pre = 0x7f110fbd;
    	public static final int space_service_cts_continue_queue = 0x7f110fbe;
    	public static final int space_service_cts_direct_query = 0x7f110fbf;
    	public static final int space_service_cts_end_session_tips = 0x7f110fc0;
    	/**
    	 * The satisfied-evaluation texts form a nine-entry series, content_1 to content_9, at 0x0fc1
    	 * to 0x0fc9. Their ids are consecutive only because the names sort next to each other. Nothing
    	 * in this class promises the series stays contiguous, so read each entry through its own field
    	 * rather than adding an offset to content_1. In byte order "content_10" would sort between
    	 * "content_1" and "content_2". So a tenth entry would not follow content_9, and if ids keep
    	 * following name order it would move content_2 through content_9 up by one.
    	 */
    	public static final int space_service_cts_eval_stisfy_content_1 = 0x7f110fc1;
    	public static final int space_service_cts_eval_stisfy_content_2 = 0x7f110fc2;
    	public static final int space_service_cts_eval_stisfy_content_3 = 0x7f110fc3;
    	public static final int space_service_cts_eval_stisfy_content_4 = 0x7f110fc4;
    	public static final int space_service_cts_eval_stisfy_content_5 = 0x7f110fc5;
    	public static final int space_service_cts_eval_stisfy_content_6 = 0x7f110fc6;
    	public static final int space_service_cts_eval_stisfy_content_7 = 0x7f110fc7;
    	public static final int space_service_cts_eval_stisfy_content_8 = 0x7f110fc8;
    	public static final int space_service_cts_eval_stisfy_content_9 = 0x7f110fc9;
    	/**
    	 * Five star labels at 0x0fca to 0x0fce, so today star_n equals 0x0fc9 + n; star_3 is 0x0fcc,
    	 * for example. That arithmetic holds only while no other name sorts into this run. A star
    	 * rating mapped to a label should go through the fields themselves, for example an array of
    	 * the five constants indexed by rating minus one. A rating of 0 or above 5 has no field here.
    	 */
    	public static final int space_service_cts_eval_stisfy_star_1 = 0x7f110fca;
    	public static final int space_service_cts_eval_stisfy_star_2 = 0x7f110fcb;
    	public static final int space_service_cts_eval_stisfy_star_3 = 0x7f110fcc;
    	public static final int space_service_cts_eval_stisfy_star_4 = 0x7f110fcd;
    	public static final int space_service_cts_eval_stisfy_star_5 = 0x7f110fce;
    	/**
    	 * The unsatisfied series has seven entries, content_1 to content_7 at 0x0fcf to 0x0fd5, not
    	 * nine like the satisfied series above it. Code that walks both series needs a separate count
    	 * for each. Using nine for this series would read two ids past content_7. Those ids belong to
    	 * cts_is_true_product and cts_main_title, so the result would be an unrelated string rather
    	 * than a failure.
    	 */
    	public static final int space_service_cts_eval_unstisfy_content_1 = 0x7f110fcf;
    	public static final int space_service_cts_eval_unstisfy_content_2 = 0x7f110fd0;
    	public static final int space_service_cts_eval_unstisfy_content_3 = 0x7f110fd1;
    	public static final int space_service_cts_eval_unstisfy_content_4 = 0x7f110fd2;
    	public static final int space_service_cts_eval_unstisfy_content_5 = 0x7f110fd3;
    	public static final int space_service_cts_eval_unstisfy_content_6 = 0x7f110fd4;
    	public static final int space_service_cts_eval_unstisfy_content_7 = 0x7f110fd5;
    	public static final int space_service_cts_is_true_product = 0x7f110fd6;
    	public static final int space_service_cts_main_title = 0x7f110fd7;
    	public static final int space_service_cts_menu_contact_exclusive_service = 0x7f110fd8;
    	public static final int space_service_cts_menu_human_service = 0x7f110fd9;
    	public static final int space_service_cts_menu_priority_service = 0x7f110fda;
    	public static final int space_service_cts_multi_phone_inservice = 0x7f110fdb;
    	public static final int space_service_cts_not_in_service_time = 0x7f110fdc;
    	public static final int space_service_cts_not_in_service_time_toast = 0x7f110fdd;
    	public static final int space_service_cts_official_promise = 0x7f110fde;
    	public static final int space_service_cts_open_file = 0x7f110fdf;
    	public static final int space_service_cts_order_repair_call_phone = 0x7f110fe0;
    	public static final int space_service_cts_order_repair_checked = 0x7f110fe1;
    	public static final int space_service_cts_order_repair_checking = 0x7f110fe2;
    	public static final int space_service_cts_order_repair_detail_connect = 0x7f110fe3;
    	public static final int space_service_cts_order_repair_detail_map = 0x7f110fe4;
    	public static final int space_service_cts_order_repair_detail_more = 0x7f110fe5;
    	public static final int space_service_cts_order_repair_detail_order_num = 0x7f110fe6;
    	public static final int space_service_cts_order_repair_detail_problem = 0x7f110fe7;
    	public static final int space_service_cts_order_repair_detail_product = 0x7f110fe8;
    	public static final int space_service_cts_order_repair_detail_re_send = 0x7f110fe9;
    	public static final int space_service_cts_order_repair_detail_shop = 0x7f110fea;
    	public static final int space_service_cts_order_repair_detail_title = 0x7f110feb;
    	public static final int space_service_cts_order_repair_dialog_check = 0x7f110fec;
    	public static final int space_service_cts_order_repair_dialog_check_num = 0x7f110fed;
    	public static final int space_service_cts_order_repair_dialog_check_num_error = 0x7f110fee;
    	public static final int space_service_cts_order_repair_dialog_input_num = 0x7f110fef;
    	public static final int space_service_cts_order_repair_dialog_num = 0x7f110ff0;
    	public static final int space_service_cts_order_repair_dialog_num_error = 0x7f110ff1;
    	public static final int space_service_cts_order_repair_dialog_request = 0x7f110ff2;
    	public static final int space_service_cts_order_repair_dialog_send_num = 0x7f110ff3;
    	public static final int space_service_cts_order_repair_name = 0x7f110ff4;
    	public static final int space_service_cts_order_repair_phone_num = 0x7f110ff5;
    	public static final int space_service_cts_other_parts_attention = 0x7f110ff6;
    	public static final int space_service_cts_page_neigou = 0x7f110ff7;
    	public static final int space_service_cts_page_recycle = 0x7f110ff8;
    	public static final int space_service_cts_page_shop = 0x7f110ff9;
    	public static final int space_service_cts_pc_mode_not_support = 0x7f110ffa;
    	public static final int space_service_cts_people_access_tip = 0x7f110ffb;
    	public static final int space_service_cts_people_guide_dialog_sub_title = 0x7f110ffc;
    	public static final int space_service_cts_people_guide_dialog_title = 0x7f110ffd;
    	public static final int space_service_cts_people_in_service_time_range = 0x7f110ffe;
    	public static final int space_service_cts_people_not_in_service_time = 0x7f110fff;
    	/**
    	 * The step from 0x0fff to 0x1000 is an ordinary increment of the 16-bit entry index, from 4095
    	 * to 4096. The package and type bytes stay 0x7f and 0x11. The entry field goes up to 0xffff,
    	 * so the last value shown, 0x1212 (4626), is well inside it.
    	 */
    	public static final int space_service_cts_people_title = 0x7f111000;
    	public static final int space_service_cts_privacy = 0x7f111001;
    	public static final int space_service_cts_query_method = 0x7f111002;
    	public static final int space_service_cts_rest_day = 0x7f111003;
    	public static final int space_service_cts_rest_day_delay = 0x7f111004;
    	/**
    	 * Robot evaluation texts come as two six-entry series: satisfied at 0x1005 to 0x100a and
    	 * unsatisfied at 0x100b to 0x1010. The last satisfied id and the first unsatisfied id are
    	 * adjacent. So running one step past either end of the satisfied series lands on the other
    	 * series instead of failing.
    	 */
    	public static final int space_service_cts_robot_eval_stisfy_content_1 = 0x7f111005;
    	public static final int space_service_cts_robot_eval_stisfy_content_2 = 0x7f111006;
    	public static final int space_service_cts_robot_eval_stisfy_content_3 = 0x7f111007;
    	public static final int space_service_cts_robot_eval_stisfy_content_4 = 0x7f111008;
    	public static final int space_service_cts_robot_eval_stisfy_content_5 = 0x7f111009;
    	public static final int space_service_cts_robot_eval_stisfy_content_6 = 0x7f11100a;
    	public static final int space_service_cts_robot_eval_unstisfy_content_1 = 0x7f11100b;
    	public static final int space_service_cts_robot_eval_unstisfy_content_2 = 0x7f11100c;
    	public static final int space_service_cts_robot_eval_unstisfy_content_3 = 0x7f11100d;
    	public static final int space_service_cts_robot_eval_unstisfy_content_4 = 0x7f11100e;
    	public static final int space_service_cts_robot_eval_unstisfy_content_5 = 0x7f11100f;
    	public static final int space_service_cts_robot_eval_unstisfy_content_6 = 0x7f111010;
    	public static final int space_service_cts_role_enjoy_membership = 0x7f111011;
    	public static final int space_service_cts_role_gold_membership = 0x7f111012;
    	public static final int space_service_cts_role_high_model = 0x7f111013;
    	public static final int space_service_cts_role_stone_membership = 0x7f111014;
    	public static final int space_service_cts_service_center = 0x7f111015;
    	public static final int space_service_cts_service_point = 0x7f111016;
    	public static final int space_service_cts_timeout_tips = 0x7f111017;
    	public static final int space_service_cts_watch_and_ear_attention = 0x7f111018;
    	public static final int space_service_cts_xiao_v_title = 0x7f111019;
    	public static final int space_service_ctservice_all = 0x7f11101a;
    	public static final int space_service_ctservice_category_hot_list_change = 0x7f11101b;
    	public static final int space_service_ctservice_change_more = 0x7f11101c;
    	public static final int space_service_ctservice_chat_video = 0x7f11101d;
    	public static final int space_service_ctservice_commodity_color_format = 0x7f11101e;
    	public static final int space_service_ctservice_continue_later = 0x7f11101f;
    	public static final int space_service_ctservice_deal_question = 0x7f111020;
    	public static final int space_service_ctservice_end_people_service = 0x7f111021;
    	public static final int space_service_ctservice_exit = 0x7f111022;
    	public static final int space_service_ctservice_feedback = 0x7f111023;
    	public static final int space_service_ctservice_feedback_commit = 0x7f111024;
    	public static final int space_service_ctservice_feedback_commit_failed = 0x7f111025;
    	public static final int space_service_ctservice_feedback_commit_resolve_text = 0x7f111026;
    	public static final int space_service_ctservice_feedback_commit_resolve_text2 = 0x7f111027;
    	public static final int space_service_ctservice_feedback_commit_success = 0x7f111028;
    	public static final int space_service_ctservice_feedback_dialog_clean = 0x7f111029;
    	public static final int space_service_ctservice_feedback_dialog_content = 0x7f11102a;
    	public static final int space_service_ctservice_feedback_dialog_content_preserve = 0x7f11102b;
    	public static final int space_service_ctservice_feedback_dialog_negative = 0x7f11102c;
    	public static final int space_service_ctservice_feedback_dialog_num = 0x7f11102d;
    	public static final int space_service_ctservice_feedback_dialog_num_max = 0x7f11102e;
    	public static final int space_service_ctservice_feedback_dialog_positive = 0x7f11102f;
    	public static final int space_service_ctservice_feedback_dialog_text = 0x7f111030;
    	public static final int space_service_ctservice_feedback_dialog_text2 = 0x7f111031;
    	public static final int space_service_ctservice_feedback_overtime = 0x7f111032;
    	public static final int space_service_ctservice_feedback_text_ask = 0x7f111033;
    	public static final int space_service_ctservice_feedback_text_complete = 0x7f111034;
    	public static final int space_service_ctservice_feedback_text_deal = 0x7f111035;
    	public static final int space_service_ctservice_feedback_text_tips = 0x7f111036;
    	public static final int space_service_ctservice_feedback_text_undeal = 0x7f111037;
    	public static final int space_service_ctservice_feedback_thank_feedback_tip = 0x7f111038;
    	public static final int space_service_ctservice_logistics_collapse_track = 0x7f111039;
    	public static final int space_service_ctservice_logistics_commodity_info = 0x7f11103a;
    	public static final int space_service_ctservice_logistics_detail_tip = 0x7f11103b;
    	public static final int space_service_ctservice_logistics_expand_alltrack = 0x7f11103c;
    	public static final int space_service_ctservice_logistics_logistics_info = 0x7f11103d;
    	public static final int space_service_ctservice_logistics_no_logistics = 0x7f11103e;
    	public static final int space_service_ctservice_logistics_order_info = 0x7f11103f;
    	public static final int space_service_ctservice_logistics_other_express = 0x7f111040;
    	public static final int space_service_ctservice_logistics_other_express_tip = 0x7f111041;
    	public static final int space_service_ctservice_multiple_select_question = 0x7f111042;
    	public static final int space_service_ctservice_no_feedback_text = 0x7f111043;
    	public static final int space_service_ctservice_no_order = 0x7f111044;
    	public static final int space_service_ctservice_open_order_error = 0x7f111045;
    	public static final int space_service_ctservice_order_all = 0x7f111046;
    	public static final int space_service_ctservice_order_all_bt = 0x7f111047;
    	public static final int space_service_ctservice_order_unpay = 0x7f111048;
    	public static final int space_service_ctservice_order_unsend = 0x7f111049;
    	public static final int space_service_ctservice_order_untake = 0x7f11104a;
    	public static final int space_service_ctservice_people_begin_tip = 0x7f11104b;
    	public static final int space_service_ctservice_people_commodity_prev = 0x7f11104c;
    	public static final int space_service_ctservice_people_connect_fail_normal = 0x7f11104d;
    	public static final int space_service_ctservice_people_connect_fail_normal_func = 0x7f11104e;
    	public static final int space_service_ctservice_people_connect_fail_time = 0x7f11104f;
    	public static final int space_service_ctservice_people_connect_finish = 0x7f111050;
    	public static final int space_service_ctservice_people_connect_in_space = 0x7f111051;
    	public static final int space_service_ctservice_people_connected_advance_tip = 0x7f111052;
    	public static final int space_service_ctservice_people_connected_save_time_min = 0x7f111053;
    	public static final int space_service_ctservice_people_connected_save_time_second = 0x7f111054;
    	public static final int space_service_ctservice_people_connected_tip = 0x7f111055;
    	public static final int space_service_ctservice_people_default_member = 0x7f111056;
    	public static final int space_service_ctservice_people_default_username = 0x7f111057;
    	public static final int space_service_ctservice_people_eval_bad = 0x7f111058;
    	public static final int space_service_ctservice_people_eval_bad_commit = 0x7f111059;
    	public static final int space_service_ctservice_people_eval_good = 0x7f11105a;
    	public static final int space_service_ctservice_people_eval_good_commit = 0x7f11105b;
    	public static final int space_service_ctservice_people_eval_normal = 0x7f11105c;
    	public static final int space_service_ctservice_people_eval_normal_commit = 0x7f11105d;
    	public static final int space_service_ctservice_people_guide_beg_queue = 0x7f11105e;
    	public static final int space_service_ctservice_people_guide_title = 0x7f11105f;
    	public static final int space_service_ctservice_people_guide_waiting_count = 0x7f111060;
    	public static final int space_service_ctservice_people_guide_waiting_tip = 0x7f111061;
    	public static final int space_service_ctservice_people_has_connect = 0x7f111062;
    	public static final int space_service_ctservice_people_identify_diamond = 0x7f111063;
    	public static final int space_service_ctservice_people_identify_diamond_advance = 0x7f111064;
    	public static final int space_service_ctservice_people_identify_diamond_advance_ct = 0x7f111065;
    	public static final int space_service_ctservice_people_identify_gold = 0x7f111066;
    	public static final int space_service_ctservice_people_identify_gold_advance = 0x7f111067;
    	public static final int space_service_ctservice_people_identify_high_model = 0x7f111068;
    	public static final int space_service_ctservice_people_identify_high_model_advance = 0x7f111069;
    	public static final int space_service_ctservice_people_identify_normal = 0x7f11106a;
    	public static final int space_service_ctservice_people_notify_default = 0x7f11106b;
    	public static final int space_service_ctservice_people_notify_image = 0x7f11106c;
    	public static final int space_service_ctservice_people_order_no_format = 0x7f11106d;
    	public static final int space_service_ctservice_people_send_picture = 0x7f11106e;
    	/**
    	 * Five entries numbered from 0 rather than 1, at 0x106f to 0x1073, so service_n is 0x106f + n
    	 * in the current numbering. A value outside 0 to 4 has no field here. Select by field rather
    	 * than by offset, for the same reason as the numbered series above.
    	 */
    	public static final int space_service_ctservice_people_service_0 = 0x7f11106f;
    	public static final int space_service_ctservice_people_service_1 = 0x7f111070;
    	public static final int space_service_ctservice_people_service_2 = 0x7f111071;
    	public static final int space_service_ctservice_people_service_3 = 0x7f111072;
    	public static final int space_service_ctservice_people_service_4 = 0x7f111073;
    	public static final int space_service_ctservice_people_service_eval_error = 0x7f111074;
    	public static final int space_service_ctservice_people_service_eval_finish = 0x7f111075;
    	public static final int space_service_ctservice_people_service_eval_tip = 0x7f111076;
    	public static final int space_service_ctservice_people_service_name = 0x7f111077;
    	public static final int space_service_ctservice_people_waiting = 0x7f111078;
    	public static final int space_service_ctservice_people_waiting_advance_tip = 0x7f111079;
    	public static final int space_service_ctservice_people_waiting_error_tip = 0x7f11107a;
    	public static final int space_service_ctservice_pull_for_histroy = 0x7f11107b;
    	public static final int space_service_ctservice_pull_for_histroy_failed = 0x7f11107c;
    	/**
    	 * The coupon entries interleave each funcN with its tips, so the funcN ids are not evenly
    	 * spaced. func1 is 0x107d, func2 is 0x107f and func3 is 0x1081, two apart each time. func3 has
    	 * two followers, tip and tip_more, so func4 is 0x1084, three past func3. Any rule that derives
    	 * funcN from func1 by a fixed step gives the wrong id from func4 on.
    	 */
    	public static final int space_service_ctservice_qc_coupon_func1 = 0x7f11107d;
    	public static final int space_service_ctservice_qc_coupon_func1_tip = 0x7f11107e;
    	public static final int space_service_ctservice_qc_coupon_func2 = 0x7f11107f;
    	public static final int space_service_ctservice_qc_coupon_func2_tip = 0x7f111080;
    	public static final int space_service_ctservice_qc_coupon_func3 = 0x7f111081;
    	public static final int space_service_ctservice_qc_coupon_func3_tip = 0x7f111082;
    	public static final int space_service_ctservice_qc_coupon_func3_tip_more = 0x7f111083;
    	public static final int space_service_ctservice_qc_coupon_func4 = 0x7f111084;
    	public static final int space_service_ctservice_qc_coupon_func4_tip = 0x7f111085;
    	public static final int space_service_ctservice_qc_coupon_tip_end = 0x7f111086;
    	public static final int space_service_ctservice_qc_coupon_tip_has_none = 0x7f111087;
    	public static final int space_service_ctservice_qc_coupon_tip_logout = 0x7f111088;
    	public static final int space_service_ctservice_qc_finish_tip = 0x7f111089;
    	public static final int space_service_ctservice_qc_login = 0x7f11108a;
    	public static final int space_service_ctservice_qc_logistics_login_tip = 0x7f11108b;
    	public static final int space_service_ctservice_qc_logistics_response_for_none = 0x7f11108c;
    	public static final int space_service_ctservice_qc_no_order_unpay = 0x7f11108d;
    	public static final int space_service_ctservice_qc_no_order_untake = 0x7f11108e;
    	public static final int space_service_ctservice_qc_order_no_rebot_tip = 0x7f11108f;
    	public static final int space_service_ctservice_qc_return = 0x7f111090;
    	public static final int space_service_ctservice_qc_return_login_tip = 0x7f111091;
    	public static final int space_service_ctservice_qc_return_response_for_none = 0x7f111092;
    	public static final int space_service_ctservice_qc_return_tip = 0x7f111093;
    	public static final int space_service_ctservice_qc_select_order = 0x7f111094;
    	public static final int space_service_ctservice_qc_select_order_tip = 0x7f111095;
    	public static final int space_service_ctservice_quick_func_coupon = 0x7f111096;
    	public static final int space_service_ctservice_quick_func_logistics = 0x7f111097;
    	public static final int space_service_ctservice_quick_func_people = 0x7f111098;
    	public static final int space_service_ctservice_quick_func_people_tip = 0x7f111099;
    	public static final int space_service_ctservice_quick_func_people_tip_1 = 0x7f11109a;
    	public static final int space_service_ctservice_quick_func_return = 0x7f11109b;
    	public static final int space_service_ctservice_robot_biz_name = 0x7f11109c;
    	public static final int space_service_ctservice_robot_express_name_format = 0x7f11109d;
    	public static final int space_service_ctservice_robot_game_name = 0x7f11109e;
    	public static final int space_service_ctservice_robot_game_package = 0x7f11109f;
    	public static final int space_service_ctservice_robot_game_viplevel = 0x7f1110a0;
    	public static final int space_service_ctservice_robot_goto_people_tip = 0x7f1110a1;
    	public static final int space_service_ctservice_robot_guess_want_ask = 0x7f1110a2;
    	public static final int space_service_ctservice_robot_guess_your_ques = 0x7f1110a3;
    	/**
    	 * Six commodity keys, commodity_1 to commodity_6, at 0x10a6 to 0x10ab. They sit between
    	 * close_param_2 and refund_param only because of name order, so read them through their own
    	 * fields rather than by position.
    	 */
    	public static final int space_service_ctservice_robot_key_close_param_1 = 0x7f1110a4;
    	public static final int space_service_ctservice_robot_key_close_param_2 = 0x7f1110a5;
    	public static final int space_service_ctservice_robot_key_commodity_1 = 0x7f1110a6;
    	public static final int space_service_ctservice_robot_key_commodity_2 = 0x7f1110a7;
    	public static final int space_service_ctservice_robot_key_commodity_3 = 0x7f1110a8;
    	public static final int space_service_ctservice_robot_key_commodity_4 = 0x7f1110a9;
    	public static final int space_service_ctservice_robot_key_commodity_5 = 0x7f1110aa;
    	public static final int space_service_ctservice_robot_key_commodity_6 = 0x7f1110ab;
    	public static final int space_service_ctservice_robot_key_refund_param = 0x7f1110ac;
    	public static final int space_service_ctservice_robot_key_unpay_param = 0x7f1110ad;
    	public static final int space_service_ctservice_robot_list_questiones_tip = 0x7f1110ae;
    	public static final int space_service_ctservice_robot_match_solve_ex = 0x7f1110af;
    	public static final int space_service_ctservice_robot_order_status_format = 0x7f1110b0;
    	public static final int space_service_ctservice_robot_order_time_format = 0x7f1110b1;
    	public static final int space_service_ctservice_robot_page_name = 0x7f1110b2;
    	public static final int space_service_ctservice_robot_phone_system_ver = 0x7f1110b3;
    	public static final int space_service_ctservice_robot_recommend_for_you = 0x7f1110b4;
    	public static final int space_service_ctservice_robot_relate_answer_bad = 0x7f1110b5;
    	public static final int space_service_ctservice_robot_relate_questiones = 0x7f1110b6;
    	public static final int space_service_ctservice_robot_track_no_format = 0x7f1110b7;
    	public static final int space_service_ctservice_select_commodity = 0x7f1110b8;
    	public static final int space_service_ctservice_select_order = 0x7f1110b9;
    	public static final int space_service_ctservice_send_commodity = 0x7f1110ba;
    	public static final int space_service_ctservice_send_face = 0x7f1110bb;
    	public static final int space_service_ctservice_send_failed = 0x7f1110bc;
    	public static final int space_service_ctservice_send_order = 0x7f1110bd;
    	public static final int space_service_ctservice_send_picture = 0x7f1110be;
    	public static final int space_service_ctservice_send_resend = 0x7f1110bf;
    	public static final int space_service_ctservice_service_people_internet = 0x7f1110c0;
    	public static final int space_service_ctservice_service_people_prev = 0x7f1110c1;
    	public static final int space_service_ctservice_service_people_suff = 0x7f1110c2;
    	public static final int space_service_ctservice_service_phone = 0x7f1110c3;
    	public static final int space_service_ctservice_service_qq = 0x7f1110c4;
    	public static final int space_service_ctservice_share_menu_name = 0x7f1110c5;
    	public static final int space_service_ctservice_share_view_send = 0x7f1110c6;
    	public static final int space_service_ctservice_share_view_tip = 0x7f1110c7;
    	public static final int space_service_ctservice_share_view_title = 0x7f1110c8;
    	public static final int space_service_ctservice_shop_commodity_default_answer = 0x7f1110c9;
    	public static final int space_service_ctservice_shop_commodity_ready = 0x7f1110ca;
    	public static final int space_service_ctservice_shop_commodity_ready_conn = 0x7f1110cb;
    	public static final int space_service_ctservice_shop_order_default_answer = 0x7f1110cc;
    	public static final int space_service_ctservice_show_all = 0x7f1110cd;
    	public static final int space_service_ctservice_show_no_commodity = 0x7f1110ce;
    	public static final int space_service_ctservice_show_no_order = 0x7f1110cf;
    	/**
    	 * The capital L is part of the field and resource name, and Java identifiers are
    	 * case-sensitive. A reference spelled with a lower-case l does not name this field. In byte
    	 * order "to_Login" still sorts before "top_", because '_' is 0x5F and 'p' is 0x70. That is why
    	 * these three fields come just before top_people_waiting.
    	 */
    	public static final int space_service_ctservice_to_Login = 0x7f1110d0;
    	public static final int space_service_ctservice_to_Login_help = 0x7f1110d1;
    	public static final int space_service_ctservice_to_Login_tips = 0x7f1110d2;
    	public static final int space_service_ctservice_top_people_waiting = 0x7f1110d3;
    	public static final int space_service_ctservice_unsatisfy_select_question = 0x7f1110d4;
    	public static final int space_service_ctservice_welcome = 0x7f1110d5;
    	public static final int space_service_custom_center_question_nodata_tips = 0x7f1110d6;
    	public static final int space_service_custom_more_description = 0x7f1110d7;
    	public static final int space_service_custom_service_online = 0x7f1110d8;
    	public static final int space_service_customer_service_title_nex = 0x7f1110d9;
    	public static final int space_service_data_logout = 0x7f1110da;
    	public static final int space_service_default_error = 0x7f1110db;
    	public static final int space_service_default_nickname = 0x7f1110dc;
    	public static final int space_service_delete = 0x7f1110dd;
    	public static final int space_service_deleteing = 0x7f1110de;
    	public static final int space_service_deposit = 0x7f1110df;
    	public static final int space_service_diamond_await_welcome_tip = 0x7f1110e0;
    	public static final int space_service_download_error_tips = 0x7f1110e1;
    	public static final int space_service_download_file_open_failed = 0x7f1110e2;
    	public static final int space_service_download_more_than_one = 0x7f1110e3;
    	public static final int space_service_download_progress = 0x7f1110e4;
    	public static final int space_service_edit = 0x7f1110e5;
    	public static final int space_service_edit_invoice = 0x7f1110e6;
    	public static final int space_service_ellipsis = 0x7f1110e7;
    	public static final int space_service_end_people_service = 0x7f1110e8;
    	public static final int space_service_ew = 0x7f1110e9;
    	public static final int space_service_ew_due_to = 0x7f1110ea;
    	public static final int space_service_ew_expire = 0x7f1110eb;
    	public static final int space_service_fan_num = 0x7f1110ec;
    	public static final int space_service_fault_check_result1 = 0x7f1110ed;
    	public static final int space_service_fault_check_result2 = 0x7f1110ee;
    	public static final int space_service_fault_check_result3 = 0x7f1110ef;
    	public static final int space_service_fault_check_result4 = 0x7f1110f0;
    	public static final int space_service_fault_check_result5 = 0x7f1110f1;
    	public static final int space_service_fault_check_result_suffix = 0x7f1110f2;
    	public static final int space_service_feedback_record = 0x7f1110f3;
    	public static final int space_service_forum_message_system_author = 0x7f1110f4;
    	public static final int space_service_forum_notify = 0x7f1110f5;
    	public static final int space_service_forum_notify_des = 0x7f1110f6;
    	public static final int space_service_go_to_switch_on = 0x7f1110f7;
    	public static final int space_service_group_chat_notify = 0x7f1110f8;
    	/**
    	 * This field is out of place in id order. It sits beside group_chat_notify by its wording, but
    	 * its id 0x0f63 is the lowest in the class. The name has a double underscore after
    	 * "space_service". '_' is 0x5F and 'a' is 0x61, so "space_service__group..." sorts ahead of
    	 * "space_service_about..." and takes the index one below the first field's 0x0f64. The
    	 * neighbours on either side are 0x10f8 and 0x10f9, which leave no gap for it. Keep its own
    	 * value rather than renumbering it to fit them. This name is distinct from group_chat_notify,
    	 * which has a single underscore, and the two must not be treated as the same string.
    	 */
    	public static final int space_service__group_chat_notify_des = 0x7f110f63;
    	public static final int space_service_guliji = 0x7f1110f9;
    	public static final int space_service_help_and_feedback = 0x7f1110fa;
    	public static final int space_service_hot_question = 0x7f1110fb;
    	public static final int space_service_information_collected_info = 0x7f1110fc;
    	public static final int space_service_information_collected_number = 0x7f1110fd;
    	public static final int space_service_information_collected_purpose = 0x7f1110fe;
    	public static final int space_service_information_collected_scene = 0x7f1110ff;
    	public static final int space_service_information_collected_state = 0x7f111100;
    	public static final int space_service_information_collected_time = 0x7f111101;
    	public static final int space_service_information_collected_time_desc = 0x7f111102;
    	public static final int space_service_information_fail = 0x7f111103;
    	public static final int space_service_interactive = 0x7f111104;
    	public static final int space_service_iqoo_point_highlight = 0x7f111105;
    	public static final int space_service_iqoo_point_highlight_dark = 0x7f111106;
    	public static final int space_service_konw_maintain_price = 0x7f111107;
    	public static final int space_service_konw_maintain_process = 0x7f111108;
    	public static final int space_service_label_more = 0x7f111109;
    	public static final int space_service_last_login_time = 0x7f11110a;
    	public static final int space_service_limit = 0x7f11110b;
    	public static final int space_service_live_floating_outside_switch = 0x7f11110c;
    	public static final int space_service_live_floating_outside_switch_close = 0x7f11110d;
    	public static final int space_service_live_floating_outside_switch_open = 0x7f11110e;
    	public static final int space_service_live_notify_flag = 0x7f11110f;
    	public static final int space_service_live_notify_switch_close = 0x7f111110;
    	public static final int space_service_live_notify_switch_open = 0x7f111111;
    	public static final int space_service_local_device = 0x7f111112;
    	public static final int space_service_lock_screen_password = 0x7f111113;
    	public static final int space_service_lock_screen_password_tip = 0x7f111114;
    	public static final int space_service_login_and_ew = 0x7f111115;
    	public static final int space_service_login_in = 0x7f111116;
    	public static final int space_service_login_reg = 0x7f111117;
    	public static final int space_service_maintain_backup_cloud_item_description = 0x7f111118;
    	public static final int space_service_maintain_backup_cloud_item_title = 0x7f111119;
    	public static final int space_service_maintain_backup_easyshare_item_description = 0x7f11111a;
    	public static final int space_service_maintain_backup_easyshare_item_title = 0x7f11111b;
    	public static final int space_service_maintain_backup_page_title = 0x7f11111c;
    	public static final int space_service_maintain_backup_storage_item_description = 0x7f11111d;
    	public static final int space_service_maintain_backup_storage_item_title = 0x7f11111e;
    	public static final int space_service_maintain_backup_storage_warn_toast = 0x7f11111f;
    	public static final int space_service_maintain_mode_close_mode = 0x7f111120;
    	public static final int space_service_maintain_mode_entrance = 0x7f111121;
    	public static final int space_service_maintain_mode_explain_txt_off = 0x7f111122;
    	public static final int space_service_maintain_mode_explain_txt_on = 0x7f111123;
    	public static final int space_service_maintain_mode_guide_txt = 0x7f111124;
    	public static final int space_service_maintain_mode_open_mode = 0x7f111125;
    	public static final int space_service_maintain_mode_title = 0x7f111126;
    	public static final int space_service_maintain_sure = 0x7f111127;
    	public static final int space_service_maintain_sure2 = 0x7f111128;
    	public static final int space_service_message_and_notify = 0x7f111129;
    	public static final int space_service_message_and_notify_subscribe_notify = 0x7f11112a;
    	public static final int space_service_message_center_delete_messgae = 0x7f11112b;
    	public static final int space_service_message_center_detail_home_page_title = 0x7f11112c;
    	public static final int space_service_message_center_home_page_title = 0x7f11112d;
    	public static final int space_service_message_center_new_message_toast = 0x7f11112e;
    	public static final int space_service_message_center_notify_at = 0x7f11112f;
    	public static final int space_service_message_center_notify_moderate_digest = 0x7f111130;
    	public static final int space_service_message_center_notify_pcomment = 0x7f111131;
    	public static final int space_service_message_center_notify_post = 0x7f111132;
    	public static final int space_service_message_center_notify_quote = 0x7f111133;
    	public static final int space_service_message_center_notify_rate = 0x7f111134;
    	public static final int space_service_message_center_notify_settings_content = 0x7f111135;
    	public static final int space_service_message_center_notify_settings_content_with_unread = 0x7f111136;
    	public static final int space_service_message_center_page_default = 0x7f111137;
    	public static final int space_service_message_center_page_type_default = 0x7f111138;
    	public static final int space_service_message_center_view_details = 0x7f111139;
    	public static final int space_service_message_detail_info_click = 0x7f11113a;
    	public static final int space_service_message_detail_title_person = 0x7f11113b;
    	public static final int space_service_message_detail_title_private = 0x7f11113c;
    	public static final int space_service_mobile_net_tips_cancel = 0x7f11113d;
    	public static final int space_service_mobile_net_tips_content = 0x7f11113e;
    	public static final int space_service_mobile_net_tips_download = 0x7f11113f;
    	public static final int space_service_mobile_net_tips_title = 0x7f111140;
    	public static final int space_service_modify_invoice_success_tip = 0x7f111141;
    	public static final int space_service_more_interaction = 0x7f111142;
    	public static final int space_service_msg_content_copy_error = 0x7f111143;
    	public static final int space_service_msg_content_copy_tips = 0x7f111144;
    	public static final int space_service_msg_copy_tips = 0x7f111145;
    	public static final int space_service_mutil_commodity_title = 0x7f111146;
    	public static final int space_service_my_device_earbuds_tip = 0x7f111147;
    	public static final int space_service_my_interactive_wan_unit = 0x7f111148;
    	public static final int space_service_my_interactive_yi_unit = 0x7f111149;
    	public static final int space_service_my_service_find_phone = 0x7f11114a;
    	public static final int space_service_my_service_network_service = 0x7f11114b;
    	public static final int space_service_my_service_old_new = 0x7f11114c;
    	public static final int space_service_my_service_phone_detect = 0x7f11114d;
    	public static final int space_service_my_service_phone_keeper = 0x7f11114e;
    	public static final int space_service_my_service_repair_service = 0x7f11114f;
    	public static final int space_service_my_service_reservation_service = 0x7f111150;
    	public static final int space_service_nearby_store_all_network = 0x7f111151;
    	public static final int space_service_nearby_store_all_store = 0x7f111152;
    	public static final int space_service_nearby_store_assist_maintain = 0x7f111153;
    	public static final int space_service_nearby_store_auth_store = 0x7f111154;
    	public static final int space_service_nearby_store_exclusive = 0x7f111155;
    	public static final int space_service_nearby_store_experience_store = 0x7f111156;
    	public static final int space_service_nearby_store_lable = 0x7f111157;
    	public static final int space_service_nearby_store_last = 0x7f111158;
    	public static final int space_service_nearby_store_more_network = 0x7f111159;
    	public static final int space_service_nearby_store_more_store = 0x7f11115a;
    	public static final int space_service_nearby_store_no_store = 0x7f11115b;
    	public static final int space_service_nearby_store_open_location = 0x7f11115c;
    	public static final int space_service_nearby_store_service_center = 0x7f11115d;
    	public static final int space_service_nearby_store_time_icon = 0x7f11115e;
    	public static final int space_service_nearby_vchat_text1 = 0x7f11115f;
    	public static final int space_service_nearby_vchat_text2 = 0x7f111160;
    	public static final int space_service_need_upgrade_android = 0x7f111161;
    	public static final int space_service_new_user_gift = 0x7f111162;
    	public static final int space_service_new_user_gift_bt = 0x7f111163;
    	public static final int space_service_no_personal_message = 0x7f111164;
    	public static final int space_service_no_personal_private_message = 0x7f111165;
    	public static final int space_service_no_personal_private_send_message = 0x7f111166;
    	public static final int space_service_no_personal_public_message = 0x7f111167;
    	public static final int space_service_no_personal_remind_message = 0x7f111168;
    	public static final int space_service_not_restart_rank = 0x7f111169;
    	public static final int space_service_notify_close_notify = 0x7f11116a;
    	public static final int space_service_notify_close_sys_notify_title = 0x7f11116b;
    	public static final int space_service_notify_dialog_btn_go = 0x7f11116c;
    	public static final int space_service_notify_dialog_title = 0x7f11116d;
    	public static final int space_service_notify_remain_notify = 0x7f11116e;
    	public static final int space_service_notify_service_tips = 0x7f11116f;
    	public static final int space_service_notify_system_notify_setting = 0x7f111170;
    	public static final int space_service_off_maintenance_mode = 0x7f111171;
    	public static final int space_service_off_maintenance_mode_tip = 0x7f111172;
    	public static final int space_service_offline_devices = 0x7f111173;
    	public static final int space_service_offline_devices_tips = 0x7f111174;
    	public static final int space_service_offline_ew_no_register = 0x7f111175;
    	public static final int space_service_online_devices = 0x7f111176;
    	public static final int space_service_online_devices_tips = 0x7f111177;
    	public static final int space_service_open_maintenance_mode = 0x7f111178;
    	public static final int space_service_open_maintenance_mode_tip = 0x7f111179;
    	public static final int space_service_open_source_notice = 0x7f11117a;
    	public static final int space_service_order = 0x7f11117b;
    	public static final int space_service_order_fail = 0x7f11117c;
    	public static final int space_service_order_floor_more = 0x7f11117d;
    	public static final int space_service_order_floor_recovery = 0x7f11117e;
    	public static final int space_service_order_floor_rejected = 0x7f11117f;
    	public static final int space_service_order_floor_title = 0x7f111180;
    	public static final int space_service_order_floor_unevaluated = 0x7f111181;
    	public static final int space_service_order_floor_unpaid = 0x7f111182;
    	public static final int space_service_order_floor_unreceived = 0x7f111183;
    	public static final int space_service_order_loading = 0x7f111184;
    	public static final int space_service_order_number = 0x7f111185;
    	public static final int space_service_people_link_before_tip = 0x7f111186;
    	public static final int space_service_personal_devices_title = 0x7f111187;
    	public static final int space_service_personal_edit_page_age = 0x7f111188;
    	public static final int space_service_personal_info_collect_commodity = 0x7f111189;
    	public static final int space_service_personal_message_private = 0x7f11118a;
    	public static final int space_service_personal_message_public = 0x7f11118b;
    	public static final int space_service_personal_message_remind = 0x7f11118c;
    	public static final int space_service_personal_page = 0x7f11118d;
    	public static final int space_service_personal_rec_detail_info_description = 0x7f11118e;
    	public static final int space_service_personal_rec_detail_info_switch_title = 0x7f11118f;
    	public static final int space_service_personal_rec_detail_product_description = 0x7f111190;
    	public static final int space_service_personal_rec_detail_product_switch_title = 0x7f111191;
    	public static final int space_service_personal_rec_detail_service_description = 0x7f111192;
    	public static final int space_service_personal_rec_detail_service_switch_title = 0x7f111193;
    	public static final int space_service_personal_rec_setting_title = 0x7f111194;
    	public static final int space_service_please_wait_hint = 0x7f111195;
    	public static final int space_service_point_highlight = 0x7f111196;
    	public static final int space_service_point_highlight_dark = 0x7f111197;
    	public static final int space_service_points = 0x7f111198;
    	public static final int space_service_product = 0x7f111199;
    	public static final int space_service_question_choose_reason = 0x7f11119a;
    	public static final int space_service_question_detail_bad = 0x7f11119b;
    	public static final int space_service_question_detail_feedback_now = 0x7f11119c;
    	public static final int space_service_question_detail_good = 0x7f11119d;
    	public static final int space_service_question_detail_related_list = 0x7f11119e;
    	public static final int space_service_question_detail_title = 0x7f11119f;
    	public static final int space_service_question_feedback_chat_service = 0x7f1111a0;
    	public static final int space_service_question_feedback_start_text = 0x7f1111a1;
    	public static final int space_service_question_input_tips = 0x7f1111a2;
    	public static final int space_service_question_no_answer_tips = 0x7f1111a3;
    	public static final int space_service_question_reason_no_use = 0x7f1111a4;
    	public static final int space_service_question_reason_not_clear = 0x7f1111a5;
    	public static final int space_service_question_reason_wrong = 0x7f1111a6;
    	public static final int space_service_question_thanks_for_evaluate_bad = 0x7f1111a7;
    	public static final int space_service_question_thanks_for_evaluate_good = 0x7f1111a8;
    	public static final int space_service_quickview_final_payment_end_title = 0x7f1111a9;
    	public static final int space_service_quickview_final_payment_start_title = 0x7f1111aa;
    	public static final int space_service_quickview_payment_end_title = 0x7f1111ab;
    	public static final int space_service_quickview_viewdetails = 0x7f1111ac;
    	public static final int space_service_quickview_viewprocess = 0x7f1111ad;
    	public static final int space_service_read_all_msg = 0x7f1111ae;
    	public static final int space_service_read_num = 0x7f1111af;
    	public static final int space_service_reboot_phone = 0x7f1111b0;
    	public static final int space_service_recommend = 0x7f1111b1;
    	public static final int space_service_record_count_down_finish = 0x7f1111b2;
    	public static final int space_service_record_dialog_cacel = 0x7f1111b3;
    	public static final int space_service_record_dialog_recoding = 0x7f1111b4;
    	public static final int space_service_record_dialog_too_short = 0x7f1111b5;
    	public static final int space_service_record_voice_error_client_error = 0x7f1111b6;
    	public static final int space_service_record_voice_error_microphone_permissions = 0x7f1111b7;
    	public static final int space_service_record_voice_error_no_network = 0x7f1111b8;
    	public static final int space_service_record_voice_error_not_recognize = 0x7f1111b9;
    	public static final int space_service_record_voice_input = 0x7f1111ba;
    	public static final int space_service_record_voice_input_canel = 0x7f1111bb;
    	public static final int space_service_record_voice_input_finish = 0x7f1111bc;
    	public static final int space_service_refund_success_tip = 0x7f1111bd;
    	public static final int space_service_registration_number = 0x7f1111be;
    	public static final int space_service_renew_ew = 0x7f1111bf;
    	public static final int space_service_reply_poke = 0x7f1111c0;
    	public static final int space_service_restart = 0x7f1111c1;
    	public static final int space_service_sdcard_busy = 0x7f1111c2;
    	public static final int space_service_see_detail = 0x7f1111c3;
    	public static final int space_service_see_nearby_store_location_fail = 0x7f1111c4;
    	public static final int space_service_see_nearby_store_location_retry = 0x7f1111c5;
    	public static final int space_service_see_nearby_store_when_open_location = 0x7f1111c6;
    	public static final int space_service_select_all = 0x7f1111c7;
    	public static final int space_service_select_all_cancel = 0x7f1111c8;
    	public static final int space_service_send_poke = 0x7f1111c9;
    	public static final int space_service_send_poke_doing = 0x7f1111ca;
    	public static final int space_service_service_center_banner = 0x7f1111cb;
    	public static final int space_service_service_center_banner_content = 0x7f1111cc;
    	public static final int space_service_service_center_detect = 0x7f1111cd;
    	public static final int space_service_service_center_detect_detecting = 0x7f1111ce;
    	public static final int space_service_service_center_detect_normal = 0x7f1111cf;
    	public static final int space_service_service_center_detect_re_detect = 0x7f1111d0;
    	public static final int space_service_service_center_detect_storage_enough = 0x7f1111d1;
    	public static final int space_service_service_center_detect_storage_normal = 0x7f1111d2;
    	public static final int space_service_service_center_detect_storage_not_enough = 0x7f1111d3;
    	public static final int space_service_service_center_detect_temp_high = 0x7f1111d4;
    	public static final int space_service_service_go_shop = 0x7f1111d5;
    	public static final int space_service_service_login = 0x7f1111d6;
    	public static final int space_service_service_my_message = 0x7f1111d7;
    	public static final int space_service_service_ture = 0x7f1111d8;
    	public static final int space_service_setting = 0x7f1111d9;
    	public static final int space_service_setting_clear_cache_tips = 0x7f1111da;
    	public static final int space_service_setting_entrance_title = 0x7f1111db;
    	public static final int space_service_setting_entrance_title_tip = 0x7f1111dc;
    	public static final int space_service_setting_up = 0x7f1111dd;
    	public static final int space_service_settings_about_owner = 0x7f1111de;
    	public static final int space_service_settings_about_title = 0x7f1111df;
    	public static final int space_service_settings_account = 0x7f1111e0;
    	public static final int space_service_settings_address_manager = 0x7f1111e1;
    	public static final int space_service_settings_app_outside_floating_window = 0x7f1111e2;
    	public static final int space_service_settings_back = 0x7f1111e3;
    	public static final int space_service_settings_bind_phone = 0x7f1111e4;
    	public static final int space_service_settings_check_update_tips = 0x7f1111e5;
    	public static final int space_service_settings_check_update_title = 0x7f1111e6;
    	public static final int space_service_settings_clear_cache_title = 0x7f1111e7;
    	public static final int space_service_settings_community_setting = 0x7f1111e8;
    	public static final int space_service_settings_complain_title = 0x7f1111e9;
    	public static final int space_service_settings_desktop_msg_remind_title = 0x7f1111ea;
    	public static final int space_service_settings_dialog_sure = 0x7f1111eb;
    	public static final int space_service_settings_dialog_tips = 0x7f1111ec;
    	public static final int space_service_settings_hd_pic = 0x7f1111ed;
    	public static final int space_service_settings_hd_wlan_pic = 0x7f1111ee;
    	public static final int space_service_settings_help_and_feedback_title = 0x7f1111ef;
    	public static final int space_service_settings_ld_pic = 0x7f1111f0;
    	public static final int space_service_settings_private_setting = 0x7f1111f1;
    	public static final int space_service_settings_push_title = 0x7f1111f2;
    	public static final int space_service_settings_save_flow_title = 0x7f1111f3;
    	public static final int space_service_settings_version_name = 0x7f1111f4;
    	public static final int space_service_start_browser_err = 0x7f1111f5;
    	public static final int space_service_storage_not_enough_to_download = 0x7f1111f6;
    	public static final int space_service_store_delay_time = 0x7f1111f7;
    	public static final int space_service_store_enter_store = 0x7f1111f8;
    	public static final int space_service_sure_logout = 0x7f1111f9;
    	public static final int space_service_switch_account = 0x7f1111fa;
    	public static final int space_service_switch_on_notify_success = 0x7f1111fb;
    	public static final int space_service_sync_account_toast = 0x7f1111fc;
    	public static final int space_service_system_notify = 0x7f1111fd;
    	public static final int space_service_system_notify_des = 0x7f1111fe;
    	public static final int space_service_tips = 0x7f1111ff;
    	public static final int space_service_unlogin_tip = 0x7f111200;
    	public static final int space_service_unregister_tips = 0x7f111201;
    	public static final int space_service_urge_log_success_tip = 0x7f111202;
    	public static final int space_service_urge_ship_success_tip = 0x7f111203;
    	public static final int space_service_user_phone_model = 0x7f111204;
    	public static final int space_service_version_upgrade_tip = 0x7f111205;
    	public static final int space_service_vivoshop_network_error = 0x7f111206;
    	public static final int space_service_vivospace_not_install_qq = 0x7f111207;
    	public static final int space_service_vivospace_share_question = 0x7f111208;
    	public static final int space_service_vouchers = 0x7f111209;
    	public static final int space_service_wallet = 0x7f11120a;
    	public static final int space_service_wan = 0x7f11120b;
    	public static final int space_service_warranty_service_take = 0x7f11120c;
    	public static final int space_service_we_out_of_date = 0x7f11120d;
    	public static final int space_service_welfare_notify = 0x7f11120e;
    	public static final int space_service_welfare_notify_des = 0x7f11120f;
    	public static final int space_service_welfare_other = 0x7f111210;
    	public static final int space_service_write_msg = 0x7f111211;
    	/**
    	 * Highest id shown, 0x1212. Every field keeps a fixed position in the name order, so the next
    	 * free index is not necessarily 0x1213 for a name that sorts earlier. Any value written by
    	 * hand without matching the packaged resource table fails lookup with
    	 * Resources.NotFoundException or resolves to a different string.
    	 */
    	public static final int space_service_yi = 0x7f111212;

    	/**
    	 * Private constructor together with a final class, so this type is never instantiated or
    	 * extended. It is read only through its static constants, which callers have already inlined
    	 * as literal numbers.
    	 */
    	private string() {
    	}
        public static final int space_lib_message_center_community = 0x7f110d08;
        public static final int space_lib_message_center_coupon = 0x7f110d0c;
        public static final int space_lib_message_center_member = 0x7f110d12;
        public static final int space_lib_message_center_offical = 0x7f110d14;
        public static final int space_lib_message_center_order = 0x7f110d17;
        public static final int space_lib_message_center_service = 0x7f110d1c;
        public static final int space_service_ai_llm_choose_address_tips = 0x7f1118e0;
        public static final int space_service_apply_after_sale_dialog_title = 0x7f1118e1;
        public static final int space_service_call_official_phone = 0x7f1118e2;
        public static final int space_service_call_official_phone_big_font = 0x7f1118e3;
        public static final int space_service_center_nearest_store_network_error = 0x7f1118e4;
        public static final int space_service_center_nearest_store_no_result_loopup_more = 0x7f1118e5;
        public static final int space_service_center_nearest_store_no_result_title = 0x7f1118e6;
        public static final int space_service_center_nearest_store_open_location = 0x7f1118e7;
        public static final int space_service_cts_device_query_result_title = 0x7f1118e8;
        public static final int space_service_cts_history_name = 0x7f1118e9;
        public static final int space_service_cts_people_default_name = 0x7f1118ea;
        public static final int space_service_cts_product_estimated_price = 0x7f1118eb;
        public static final int space_service_cts_product_expect_price = 0x7f1118ec;
        public static final int space_service_cts_product_subsidy_estimated_price = 0x7f1118ed;
        public static final int space_service_cts_robot_name = 0x7f1118ee;
        public static final int space_service_cts_warranty_in_warranty = 0x7f1118ef;
        public static final int space_service_cts_warranty_out_of_warranty = 0x7f1118f0;
        public static final int space_service_ctservice_people_waiting_tip = 0x7f1118f1;
        public static final int space_service_device_sku_select_title = 0x7f1118f2;
        public static final int space_service_man = 0x7f1118f3;
        public static final int space_service_message_detail_new_number_tip = 0x7f1118f4;
        public static final int space_service_personal_info = 0x7f1118f5;
        public static final int space_service_repair_price_activate_tip = 0x7f1118f6;
        public static final int space_service_repair_price_expired_tip = 0x7f1118f7;
        public static final int space_service_repair_price_manual_fee_only = 0x7f1118f8;
        public static final int space_service_repair_price_manual_fee_tip = 0x7f1118f9;
        public static final int space_service_service_unlogin_tip = 0x7f1118fa;
        public static final int space_service_user_age = 0x7f1118fb;
        public static final int space_service_user_info_default = 0x7f1118fc;
        public static final int space_service_widget_item_action_added = 0x7f1118fd;
        public static final int space_service_widget_item_action_pin = 0x7f1118fe;
        public static final int space_service_women = 0x7f1118ff;
        public static final int space_service_timer_day = 0x7f111950;
    }

    /**
     * Style resource ids, applied through setTheme, a ContextThemeWrapper or a view's defStyleRes
     * argument. As in the other resource classes, every field is a compile-time constant, and callers
     * get a copy of it when compiled.
     */
    public static final class style {
       /**
        * The values are not one continuous run. This first entry sits well below the rest, which count
        * up by one from 2131887746. Lookups only test for equality, so code must not order, compare by
        * size or do arithmetic on these ids.
        */
       public static final int Space_Service_PreferenceCard = 2131886599;
       public static final int space_service_Widget_VTabLayout = 2131887746;
       public static final int space_service_about_page_Theme = 2131887747;
       public static final int space_service_common_list_padding = 2131887748;
       public static final int space_service_common_textview_style = 2131887749;
       public static final int space_service_ctservice_auth_query_privacy = 2131887750;
       public static final int space_service_ctservice_category_hot_list_change = 2131887751;
       public static final int space_service_ctservice_category_hot_list_tips = 2131887752;
       public static final int space_service_ctservice_deal_question = 2131887753;
       public static final int space_service_ctservice_feedback_layout = 2131887754;
       public static final int space_service_ctservice_hotlist_category_button = 2131887755;
       public static final int space_service_ctservice_image_commodity = 2131887756;
       public static final int space_service_ctservice_multiple_select_question = 2131887757;
       public static final int space_service_ctservice_resolvel_rideo_button = 2131887758;
       public static final int space_service_ctservice_tag_textview_style = 2131887759;
       public static final int space_service_ctservice_tv_commodity_count = 2131887760;
       public static final int space_service_ctservice_tv_commodity_price = 2131887761;
       public static final int space_service_faq_dialog = 2131887762;
       public static final int space_service_faq_question_category_style = 2131887763;
       /**
        * This is a separate id from the entry above it. Nothing in this class chooses between the two,
        * so the call site picks one itself.
        */
       public static final int space_service_faq_question_category_style_night = 2131887764;
       public static final int space_service_iqoo_faq_question_category_style = 2131887765;
       public static final int space_service_iqoo_faq_question_category_style_night = 2131887766;
       public static final int space_service_list = 2131887767;
       public static final int space_service_logistics = 2131887768;
       public static final int space_service_my_page_btn_style = 2131887769;
       public static final int space_service_my_page_qfter_sale_dialog = 2131887770;
       public static final int space_service_my_page_sale_dialog_close_btn = 2131887771;
       public static final int space_service_my_page_sale_title_tv = 2131887772;
       public static final int space_service_personal_message_list_subject_text = 2131887773;
       public static final int space_service_personal_topic_list_summary_text = 2131887774;
       public static final int space_service_record_dialogstyle = 2131887775;
       public static final int space_service_service_cts_auth_query_category_button = 2131887776;
       public static final int space_service_tabLayoutTextStyle = 2131887777;

       private style() {
       }
    }

    public static final class styleable {
       public static final int Space_Service_FitCropStyle_dy = 0;
       public static final int space_service_CtsMessageTextView_space_service_isLeft = 0;
       public static final int space_service_CtsMessageTextView_space_service_needLongClick = 1;
       public static final int space_service_TagFlowLayout_space_service_auto_select_effect = 0;
       public static final int space_service_TagFlowLayout_space_service_gravity = 1;
       /**
        * Index into space_service_TagFlowLayout: 2 selects its third value, 2130970329. A TypedArray
        * from obtainStyledAttributes with that array uses the same positions.
        */
       public static final int space_service_TagFlowLayout_space_service_max_select = 2;
       public static final int[] Space_Service_FitCropStyle = new int[]{2130969246};
       public static final int[] space_service_CtsMessageTextView = new int[]{2130970328, 2130970330};
       public static final int[] space_service_TagFlowLayout = new int[]{2130970326, 2130970327, 2130970329};

       private styleable() {
       }
    }

    /**
     * XML resource id, read by value through Resources.getXml or a loader that takes an XML resource
     * id.
     */
    public static final class xml {
       public static final int space_service_page_vabout_preference = 2132017165;

       private xml() {
       }
    }
}
