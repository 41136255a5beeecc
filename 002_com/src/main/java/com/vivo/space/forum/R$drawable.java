package com.vivo.space.forum;

/**
 * Holds the integer ids of this module's drawable resources. Each field name matches a drawable
 * resource name, and callers pass the int to platform lookups such as Context.getDrawable. Every
 * field is a static final int with a constant initializer, so it is a compile-time constant. javac
 * copies the number into each class compiled against it instead of reading this field at run time.
 * A class built against one copy of this table and run with another therefore resolves whatever
 * the old number now points to, so this file and its callers have to be rebuilt together. Being
 * constants also lets the ids serve as switch case labels; such a switch stops compiling if the
 * fields lose final or their constant initializers. All ids follow the platform's
 * package-type-entry layout: 0x7f is the application package byte, every entry here shares the
 * type byte 0x08, and only the low 16 bits tell entries apart.
 */
public final class R$drawable {
    /**
     * Ids rise by exactly one per field, in the byte order of the names. This first entry is
     * 0x7f080b7a and the next is 0x7f080b7b. Adding or removing any drawable whose name sorts
     * before another shifts that other id. So none of these ints may be stored anywhere meant to
     * outlive an app update, such as preferences, a database or a payload sent off the device.
     * Store the field name and resolve it again after loading.
     */
    public static final int space_forum_activity_delete_adopt_tips_icon = 0x7f080b7a;
    public static final int space_forum_activity_new_icon_for_play = 0x7f080b7b;
    public static final int space_forum_activity_post_detail_arrow_icon = 0x7f080b7c;
    public static final int space_forum_activity_post_detail_check_status_failed_icon = 0x7f080b7d;
    public static final int space_forum_activity_post_detail_comment_black_icon = 0x7f080b7e;
    public static final int space_forum_activity_post_detail_fold_dark_icon = 0x7f080b7f;
    public static final int space_forum_activity_post_detail_fold_normal_icon = 0x7f080b80;
    public static final int space_forum_activity_post_detail_no_comment_icon = 0x7f080b81;
    /**
     * A name that extends another with a suffix sorts straight after it, so this dark variant gets
     * 0x7f080b82 against the base's 0x7f080b81. That adjacency comes only from sorting and holds
     * only while no other name falls between the two. Pick the variant by field, never by adding
     * one to the base id.
     */
    public static final int space_forum_activity_post_detail_no_comment_icon_dark = 0x7f080b82;
    public static final int space_forum_activity_post_detail_relevance_post_style_assesing = 0x7f080b83;
    public static final int space_forum_activity_post_detail_relevance_post_style_handled = 0x7f080b84;
    public static final int space_forum_activity_post_detail_relevance_post_style_handling = 0x7f080b85;
    public static final int space_forum_activity_post_detail_relevance_post_style_need_add = 0x7f080b86;
    public static final int space_forum_activity_post_detail_relevance_post_style_need_pending = 0x7f080b87;
    public static final int space_forum_activity_post_detail_relevance_post_style_need_sure_handled = 0x7f080b88;
    public static final int space_forum_activity_post_detail_relevance_post_style_reply = 0x7f080b89;
    public static final int space_forum_activity_post_detail_right_icon = 0x7f080b8a;
    public static final int space_forum_activity_post_detail_share_administrator = 0x7f080b8b;
    public static final int space_forum_activity_post_detail_share_check = 0x7f080b8c;
    public static final int space_forum_activity_post_detail_share_copy = 0x7f080b8d;
    public static final int space_forum_activity_post_detail_share_delete = 0x7f080b8e;
    public static final int space_forum_activity_post_detail_share_edit = 0x7f080b8f;
    public static final int space_forum_activity_post_detail_share_fold_full = 0x7f080b90;
    public static final int space_forum_activity_post_detail_share_fold_split = 0x7f080b91;
    public static final int space_forum_activity_post_detail_share_person_top = 0x7f080b92;
    public static final int space_forum_activity_post_detail_share_report = 0x7f080b93;
    public static final int space_forum_activity_post_detail_views_icon = 0x7f080b94;
    public static final int space_forum_activity_reason_right_icon = 0x7f080b95;
    /**
     * Here the dark marker sits inside the name, so "lock_dark_drawable" sorts before
     * "lock_drawable" ("a" < "r" after "lock_d"). The dark variant gets the lower id, 0x7f080b96,
     * against 0x7f080b97. Day and night ids have no fixed offset in either direction.
     */
    public static final int space_forum_activity_tab_item_view_lock_dark_drawable = 0x7f080b96;
    public static final int space_forum_activity_tab_item_view_lock_drawable = 0x7f080b97;
    public static final int space_forum_activity_tab_item_view_lock_icon = 0x7f080b98;
    /**
     * This entry is a drawable resource despite the last words of its name, which is why its id
     * carries the same 0x7f08 prefix as every other field here.
     */
    public static final int space_forum_activity_tab_item_view_text_color = 0x7f080b99;
    public static final int space_forum_activity_video_confirm_bottom = 0x7f080b9a;
    public static final int space_forum_activity_video_confirm_delete = 0x7f080b9b;
    public static final int space_forum_activity_video_confirm_delete_dark = 0x7f080b9c;
    public static final int space_forum_activity_vote_add_option_icon_vector = 0x7f080b9d;
    public static final int space_forum_activity_vote_delete_option_icon_vector = 0x7f080b9e;
    public static final int space_forum_activity_vote_end_time_dark_icon = 0x7f080b9f;
    public static final int space_forum_activity_vote_end_time_normal_icon = 0x7f080ba0;
    public static final int space_forum_activity_vote_select_icon = 0x7f080ba1;
    public static final int space_forum_activity_vote_un_select_icon = 0x7f080ba2;
    public static final int space_forum_add_pic_icon = 0x7f080ba3;
    public static final int space_forum_add_pic_icon_night = 0x7f080ba4;
    public static final int space_forum_adopt_comment_tips_icon = 0x7f080ba5;
    public static final int space_forum_adopt_tips_close_icon = 0x7f080ba6;
    public static final int space_forum_adpoted_span_icon = 0x7f080ba7;
    public static final int space_forum_adpoted_span_icon_for_third = 0x7f080ba8;
    public static final int space_forum_ai_comment_content_hint_bg = 0x7f080ba9;
    public static final int space_forum_ai_content_hint_bg = 0x7f080baa;
    public static final int space_forum_ai_declaration_setting_icon = 0x7f080bab;
    public static final int space_forum_ai_declaration_setting_icon_night = 0x7f080bac;
    public static final int space_forum_ai_icon_grey = 0x7f080bad;
    public static final int space_forum_ai_info_day = 0x7f080bae;
    public static final int space_forum_ai_info_night = 0x7f080baf;
    public static final int space_forum_all_specials = 0x7f080bb0;
    public static final int space_forum_appeal_for_video_hint = 0x7f080bb1;
    public static final int space_forum_arrow_icon_dark = 0x7f080bb2;
    public static final int space_forum_avatar_border = 0x7f080bb3;
    public static final int space_forum_avatar_circle_border = 0x7f080bb4;
    public static final int space_forum_avatar_circle_border_dark = 0x7f080bb5;
    public static final int space_forum_avatar_detail_back_icon = 0x7f080bb6;
    public static final int space_forum_back_gray = 0x7f080bb7;
    public static final int space_forum_background_second_live_hint = 0x7f080bb8;
    public static final int space_forum_ban_select_topic = 0x7f080bb9;
    public static final int space_forum_banner_indicator_bg = 0x7f080bba;
    public static final int space_forum_bg_appeal_1_dark = 0x7f080bbb;
    public static final int space_forum_bg_change_person_page_bg = 0x7f080bbc;
    public static final int space_forum_bg_change_video_cover_bg = 0x7f080bbd;
    public static final int space_forum_bg_comment_sort_bg = 0x7f080bbe;
    public static final int space_forum_bg_comment_sort_bg_night = 0x7f080bbf;
    public static final int space_forum_bg_comment_sort_btn_bg = 0x7f080bc0;
    public static final int space_forum_bg_comment_sort_btn_bg_night = 0x7f080bc1;
    public static final int space_forum_bg_linear_recommend_bg = 0x7f080bc2;
    public static final int space_forum_bg_phone_label = 0x7f080bc3;
    public static final int space_forum_bg_phone_label_night = 0x7f080bc4;
    public static final int space_forum_bg_post_detail_add_follow = 0x7f080bc5;
    public static final int space_forum_bg_post_detail_all_comment_line = 0x7f080bc6;
    public static final int space_forum_bg_post_detail_all_comment_night_line = 0x7f080bc7;
    public static final int space_forum_bg_post_detail_proposal = 0x7f080bc8;
    public static final int space_forum_bg_post_detail_proposal_night = 0x7f080bc9;
    public static final int space_forum_bg_post_detail_text_hint = 0x7f080bca;
    public static final int space_forum_bg_post_detail_text_hint_night = 0x7f080bcb;
    public static final int space_forum_bg_seekbar = 0x7f080bcc;
    public static final int space_forum_bg_stagger_list_vote = 0x7f080bcd;
    public static final int space_forum_big_image_top_title_bg = 0x7f080bce;
    public static final int space_forum_campaign_ing = 0x7f080bcf;
    public static final int space_forum_campaign_over = 0x7f080bd0;
    public static final int space_forum_campaign_publish = 0x7f080bd1;
    public static final int space_forum_campaign_review = 0x7f080bd2;
    public static final int space_forum_campaign_wait = 0x7f080bd3;
    public static final int space_forum_cancel_dialog = 0x7f080bd4;
    public static final int space_forum_caution_icon_vector = 0x7f080bd5;
    public static final int space_forum_change_author_icon = 0x7f080bd6;
    public static final int space_forum_check_content_hint_bg = 0x7f080bd7;
    public static final int space_forum_check_content_hint_night_bg = 0x7f080bd8;
    public static final int space_forum_check_time_icon_vector = 0x7f080bd9;
    public static final int space_forum_choose_arrow_icon_clickable = 0x7f080bda;
    public static final int space_forum_choose_arrow_icon_clickable_night = 0x7f080bdb;
    public static final int space_forum_choose_circle_icon = 0x7f080bdc;
    public static final int space_forum_choose_circle_icon_night = 0x7f080bdd;
    public static final int space_forum_choose_topic_icon_clickable = 0x7f080bde;
    public static final int space_forum_choose_topic_icon_clickable_night = 0x7f080bdf;
    public static final int space_forum_circle_name_bg = 0x7f080be0;
    public static final int space_forum_circle_name_bg_night = 0x7f080be1;
    public static final int space_forum_close_for_merge_nick_name = 0x7f080be2;
    /**
     * The field name is the resource name exactly as spelled, and layouts and code must refer to
     * it that way. It also sorts by that spelling: "coe" comes before "com" ("e" < "m"), so it
     * takes 0x7f080be3, one below comment_back at 0x7f080be4. Renaming only this field detaches it
     * from its resource, and the next regeneration of the table restores the old name.
     */
    public static final int space_forum_coemment_check = 0x7f080be3;
    public static final int space_forum_comment_back = 0x7f080be4;
    public static final int space_forum_comment_check_bg = 0x7f080be5;
    public static final int space_forum_comment_circle_icon_bg = 0x7f080be6;
    public static final int space_forum_comment_del_pic_icon = 0x7f080be7;
    public static final int space_forum_comment_dialog_control_dark_icon = 0x7f080be8;
    public static final int space_forum_comment_dialog_control_icon = 0x7f080be9;
    public static final int space_forum_comment_dialog_delete_icon = 0x7f080bea;
    public static final int space_forum_comment_dialog_hot_cancel_dark_icon = 0x7f080beb;
    public static final int space_forum_comment_dialog_hot_cancel_icon = 0x7f080bec;
    public static final int space_forum_comment_dialog_hot_dark_icon = 0x7f080bed;
    public static final int space_forum_comment_dialog_hot_icon = 0x7f080bee;
    public static final int space_forum_comment_dialog_rejected_dark_icon = 0x7f080bef;
    public static final int space_forum_comment_dialog_rejected_icon = 0x7f080bf0;
    public static final int space_forum_comment_dialog_reply_dark_icon = 0x7f080bf1;
    public static final int space_forum_comment_dialog_reply_icon = 0x7f080bf2;
    public static final int space_forum_comment_dialog_report_dark_icon = 0x7f080bf3;
    public static final int space_forum_comment_dialog_report_icon = 0x7f080bf4;
    public static final int space_forum_comment_dialog_top_dark_icon = 0x7f080bf5;
    public static final int space_forum_comment_dialog_top_icon = 0x7f080bf6;
    public static final int space_forum_comment_fragment_input_bg = 0x7f080bf7;
    public static final int space_forum_comment_like = 0x7f080bf8;
    public static final int space_forum_comment_like_cancel = 0x7f080bf9;
    public static final int space_forum_comment_list_like_cancel_night = 0x7f080bfa;
    public static final int space_forum_comment_operation_item_background = 0x7f080bfb;
    public static final int space_forum_common_used_bg = 0x7f080bfc;
    public static final int space_forum_common_used_dark_bg = 0x7f080bfd;
    public static final int space_forum_default_avatar_for_main_page_left_area = 0x7f080bfe;
    public static final int space_forum_default_group_chat_avator = 0x7f080bff;
    public static final int space_forum_default_person_bg = 0x7f080c00;
    public static final int space_forum_default_user_avator = 0x7f080c01;
    public static final int space_forum_detail_delete_dark = 0x7f080c02;
    public static final int space_forum_detail_goods_item_see = 0x7f080c03;
    public static final int space_forum_detail_goods_item_see_night = 0x7f080c04;
    public static final int space_forum_dot = 0x7f080c05;
    public static final int space_forum_double_column_topic_right_icon = 0x7f080c06;
    public static final int space_forum_double_column_topic_right_icon_night = 0x7f080c07;
    public static final int space_forum_et_change_brief_drawable = 0x7f080c08;
    public static final int space_forum_exit_edit_post_dark_icon = 0x7f080c09;
    public static final int space_forum_exit_edit_post_icon = 0x7f080c0a;
    public static final int space_forum_eye_view_day = 0x7f080c0b;
    public static final int space_forum_eye_view_night = 0x7f080c0c;
    public static final int space_forum_fans_delete_icon = 0x7f080c0d;
    public static final int space_forum_fans_shield_icon = 0x7f080c0e;
    public static final int space_forum_follow_btn_bg_night = 0x7f080c0f;
    public static final int space_forum_follow_btn_f2_bg = 0x7f080c10;
    public static final int space_forum_foreground_for_live_photo = 0x7f080c11;
    public static final int space_forum_full_screen_icon = 0x7f080c12;
    public static final int space_forum_go_see_detail_bg_selector = 0x7f080c13;
    public static final int space_forum_go_see_detail_bg_selector_night = 0x7f080c14;
    public static final int space_forum_gold_label = 0x7f080c15;
    public static final int space_forum_gold_start = 0x7f080c16;
    public static final int space_forum_good_detail_drawble_bigger = 0x7f080c17;
    public static final int space_forum_group_chat_already_operation_btn_bg = 0x7f080c18;
    public static final int space_forum_group_chat_cancel_open_btn_bg = 0x7f080c19;
    public static final int space_forum_group_chat_cancel_open_btn_bg_night = 0x7f080c1a;
    public static final int space_forum_group_chat_info = 0x7f080c1b;
    public static final int space_forum_group_chat_item_bg = 0x7f080c1c;
    public static final int space_forum_group_chat_item_bg_night = 0x7f080c1d;
    public static final int space_forum_group_chat_no_operation_btn_bg = 0x7f080c1e;
    public static final int space_forum_group_chat_small_icon = 0x7f080c1f;
    public static final int space_forum_half_screen_icon = 0x7f080c20;
    public static final int space_forum_header_placeholder = 0x7f080c21;
    public static final int space_forum_home_page_feedback_icon_one = 0x7f080c22;
    public static final int space_forum_home_page_feedback_icon_one_night = 0x7f080c23;
    public static final int space_forum_home_page_feedback_icon_two = 0x7f080c24;
    public static final int space_forum_home_page_feedback_icon_two_night = 0x7f080c25;
    public static final int space_forum_home_page_interest_label_item_bg = 0x7f080c26;
    public static final int space_forum_home_page_interest_label_item_bg_night = 0x7f080c27;
    /**
     * These four names interleave by plain character order, not by variant. "bg_i" < "bg_night_i"
     * < "bg_night_v" < "bg_v", because "i" < "n" < "v". That gives 0x7f080c28, 0x7f080c29,
     * 0x7f080c2a and 0x7f080c2b in that order, so the two night entries sit between the two day
     * entries.
     */
    public static final int space_forum_home_page_interest_label_item_select_bg_i = 0x7f080c28;
    public static final int space_forum_home_page_interest_label_item_select_bg_night_i = 0x7f080c29;
    public static final int space_forum_home_page_interest_label_item_select_bg_night_v = 0x7f080c2a;
    public static final int space_forum_home_page_interest_label_item_select_bg_v = 0x7f080c2b;
    public static final int space_forum_hot_comment_icon = 0x7f080c2c;
    public static final int space_forum_hot_comment_icon_night = 0x7f080c2d;
    public static final int space_forum_ic_xq_right_icon = 0x7f080c2e;
    public static final int space_forum_icon_for_video_appeal = 0x7f080c2f;
    public static final int space_forum_icon_timeline_doing = 0x7f080c30;
    public static final int space_forum_icon_timeline_doing_dark = 0x7f080c31;
    public static final int space_forum_icon_timeline_done = 0x7f080c32;
    public static final int space_forum_icon_timeline_done_dark = 0x7f080c33;
    public static final int space_forum_icon_timeline_not_done = 0x7f080c34;
    public static final int space_forum_icon_timeline_not_done_dark = 0x7f080c35;
    public static final int space_forum_icon_timeline_start = 0x7f080c36;
    public static final int space_forum_icon_timeline_start_dark = 0x7f080c37;
    public static final int space_forum_illegal = 0x7f080c38;
    /**
     * A digit sorts before every lowercase letter. "illegal2" (0x7f080c39) therefore falls between
     * "illegal" (0x7f080c38) and "image_back" (0x7f080c3a), not after the other "illegal" names.
     */
    public static final int space_forum_illegal2 = 0x7f080c39;
    public static final int space_forum_image_back = 0x7f080c3a;
    public static final int space_forum_image_illegal = 0x7f080c3b;
    public static final int space_forum_image_post_check = 0x7f080c3c;
    public static final int space_forum_image_save = 0x7f080c3d;
    public static final int space_forum_img_ai_icon = 0x7f080c3e;
    public static final int space_forum_input_edit_cursor = 0x7f080c3f;
    public static final int space_forum_input_edit_view_bg = 0x7f080c40;
    public static final int space_forum_iqoo_activity_post_detail_no_comment_icon = 0x7f080c41;
    public static final int space_forum_iqoo_activity_vote_add_option_icon_vector = 0x7f080c42;
    public static final int space_forum_iqoo_activity_vote_select_icon = 0x7f080c43;
    public static final int space_forum_iqoo_go_see_detail_bg_selector = 0x7f080c44;
    public static final int space_forum_iqoo_go_see_detail_bg_selector_night = 0x7f080c45;
    public static final int space_forum_iqoo_icon_timeline_doing = 0x7f080c46;
    public static final int space_forum_iqoo_icon_timeline_doing_dark = 0x7f080c47;
    public static final int space_forum_iqoo_main_tab_tag_bg = 0x7f080c48;
    public static final int space_forum_iqoo_main_tab_tag_bg_night = 0x7f080c49;
    public static final int space_forum_iqoo_main_tab_tag_selected_bg = 0x7f080c4a;
    public static final int space_forum_iqoo_main_tab_tag_selected_bg_night = 0x7f080c4b;
    public static final int space_forum_iqoo_main_tab_tag_unselected_bg_night = 0x7f080c4c;
    public static final int space_forum_iqoo_message_commet_title_second_background = 0x7f080c4d;
    public static final int space_forum_iqoo_message_commet_title_second_background_night = 0x7f080c4e;
    public static final int space_forum_iqoo_no_more_feeds = 0x7f080c4f;
    public static final int space_forum_iqoo_person_detail_snack_bar_edit_btn_bg = 0x7f080c50;
    public static final int space_forum_iqoo_personal_change_bg_save_btn_bg = 0x7f080c51;
    public static final int space_forum_iqoo_personal_change_bg_save_btn_night_bg = 0x7f080c52;
    public static final int space_forum_iqoo_personal_detail_snack_bar_edit_avatar_icon = 0x7f080c53;
    public static final int space_forum_iqoo_personal_detail_snack_bar_edit_name_icon = 0x7f080c54;
    public static final int space_forum_iqoo_personal_followed_each_other_icon = 0x7f080c55;
    public static final int space_forum_iqoo_personal_followed_each_other_icon_night = 0x7f080c56;
    public static final int space_forum_iqoo_personal_followed_icon = 0x7f080c57;
    public static final int space_forum_iqoo_personal_followed_icon_night = 0x7f080c58;
    public static final int space_forum_iqoo_personal_session_btn_bg = 0x7f080c59;
    public static final int space_forum_iqoo_personal_session_btn_bg_night = 0x7f080c5a;
    public static final int space_forum_iqoo_personal_session_icon = 0x7f080c5b;
    public static final int space_forum_iqoo_personal_session_icon_night = 0x7f080c5c;
    public static final int space_forum_iqoo_post_detail_essense_icon_night_vector = 0x7f080c5d;
    public static final int space_forum_iqoo_post_detail_essense_icon_vector = 0x7f080c5e;
    public static final int space_forum_iqoo_post_detail_operation_move_sure_btn_bg = 0x7f080c5f;
    public static final int space_forum_iqoo_post_detail_operation_move_sure_btn_night_bg = 0x7f080c60;
    public static final int space_forum_iqoo_post_label_bg = 0x7f080c61;
    public static final int space_forum_iqoo_post_label_bg_night = 0x7f080c62;
    public static final int space_forum_iqoo_post_video_preview_seekbar_progress_focus = 0x7f080c63;
    public static final int space_forum_iqoo_post_video_preview_seekbar_progress_focus_night = 0x7f080c64;
    public static final int space_forum_iqoo_post_video_preview_seekbar_progress_normal = 0x7f080c65;
    public static final int space_forum_iqoo_post_video_preview_seekbar_progress_normal_night = 0x7f080c66;
    public static final int space_forum_iqoo_question_status_item_bg = 0x7f080c67;
    public static final int space_forum_iqoo_see_comment_img = 0x7f080c68;
    public static final int space_forum_iqoo_see_detail_not_follow_bg = 0x7f080c69;
    public static final int space_forum_iqoo_see_detail_not_follow_night_bg = 0x7f080c6a;
    public static final int space_forum_iqoo_send_post_bottom_option_select_bg = 0x7f080c6b;
    public static final int space_forum_iqoo_send_post_bottom_option_select_bg_night = 0x7f080c6c;
    public static final int space_forum_iqoo_send_post_question = 0x7f080c6d;
    public static final int space_forum_iqoo_send_post_result_dialog_left_text_bg = 0x7f080c6e;
    public static final int space_forum_iqoo_send_post_result_dialog_right_text_bg = 0x7f080c6f;
    public static final int space_forum_iqoo_send_post_video = 0x7f080c70;
    public static final int space_forum_iqoo_session_detail_mine_bubble = 0x7f080c71;
    public static final int space_forum_iqoo_share_moment_publish_btn_bg = 0x7f080c72;
    public static final int space_forum_iqoo_share_moment_publish_btn_night_bg = 0x7f080c73;
    public static final int space_forum_iqoo_topic_label_arrow = 0x7f080c74;
    public static final int space_forum_iqoo_topic_label_vector = 0x7f080c75;
    public static final int space_forum_iqoo_user_not_shield_bg = 0x7f080c76;
    public static final int space_forum_iqoo_user_shield_bg = 0x7f080c77;
    public static final int space_forum_iqoo_video_confirm_progressbar = 0x7f080c78;
    public static final int space_forum_iqoo_video_confirm_progressbar_night = 0x7f080c79;
    public static final int space_forum_iqoo_video_post_seek_thumb = 0x7f080c7a;
    public static final int space_forum_linear_recommend_follow_bg = 0x7f080c7b;
    public static final int space_forum_list_vote_bg = 0x7f080c7c;
    public static final int space_forum_live_close_photo_icon = 0x7f080c7d;
    public static final int space_forum_live_icon = 0x7f080c7e;
    public static final int space_forum_live_photo_icon = 0x7f080c7f;
    public static final int space_forum_live_photo_icon_for_feeds = 0x7f080c80;
    public static final int space_forum_livephoto_controller_bg = 0x7f080c81;
    public static final int space_forum_livephoto_volumn_close_icon = 0x7f080c82;
    public static final int space_forum_livephoto_volumn_open_icon = 0x7f080c83;
    public static final int space_forum_load_empty_night = 0x7f080c84;
    public static final int space_forum_location_comment_bg = 0x7f080c85;
    public static final int space_forum_long_post_detail_video_bg = 0x7f080c86;
    public static final int space_forum_long_post_detail_video_bg_night = 0x7f080c87;
    public static final int space_forum_main_tab_tag_bg = 0x7f080c88;
    public static final int space_forum_main_tab_tag_bg_night = 0x7f080c89;
    public static final int space_forum_main_tab_tag_selected_bg = 0x7f080c8a;
    public static final int space_forum_main_tab_tag_selected_bg_night = 0x7f080c8b;
    public static final int space_forum_main_tab_tag_unselected_bg = 0x7f080c8c;
    public static final int space_forum_main_tab_tag_unselected_bg_night = 0x7f080c8d;
    public static final int space_forum_man_icon = 0x7f080c8e;
    public static final int space_forum_member_dialog_jump_dark_icon = 0x7f080c8f;
    public static final int space_forum_member_dialog_jump_icon = 0x7f080c90;
    public static final int space_forum_menu_white = 0x7f080c91;
    public static final int space_forum_message_center_red_number_background = 0x7f080c92;
    public static final int space_forum_message_commet_history_background = 0x7f080c93;
    public static final int space_forum_message_commet_title_second_background = 0x7f080c94;
    public static final int space_forum_message_commet_title_second_night_background = 0x7f080c95;
    public static final int space_forum_message_commet_title_unselect_bg = 0x7f080c96;
    public static final int space_forum_middle_page_icon = 0x7f080c97;
    public static final int space_forum_middle_page_icon_night = 0x7f080c98;
    public static final int space_forum_mine_zone_line_icon = 0x7f080c99;
    public static final int space_forum_mine_zone_list_bg_night = 0x7f080c9a;
    public static final int space_forum_moment_add_pic_bg = 0x7f080c9b;
    public static final int space_forum_moment_edit_choose_bg = 0x7f080c9c;
    public static final int space_forum_more_vertical_icon = 0x7f080c9d;
    public static final int space_forum_no_more_feeds = 0x7f080c9e;
    public static final int space_forum_no_pass_input_dark_bg = 0x7f080c9f;
    public static final int space_forum_official_icon = 0x7f080ca0;
    public static final int space_forum_official_icon_large = 0x7f080ca1;
    public static final int space_forum_official_icon_middle = 0x7f080ca2;
    public static final int space_forum_official_icon_small = 0x7f080ca3;
    public static final int space_forum_os_thumb_big = 0x7f080ca4;
    public static final int space_forum_os_thumb_medium = 0x7f080ca5;
    public static final int space_forum_person_add_group_chat_icon = 0x7f080ca6;
    public static final int space_forum_person_add_group_chat_icon_night = 0x7f080ca7;
    public static final int space_forum_person_choose_bg_add_icon = 0x7f080ca8;
    public static final int space_forum_person_detail_snack_bar_edit_btn_bg = 0x7f080ca9;
    public static final int space_forum_person_group_chat_icon = 0x7f080caa;
    public static final int space_forum_person_group_chat_icon_night = 0x7f080cab;
    public static final int space_forum_personal_change_bg_default_pic_logo = 0x7f080cac;
    public static final int space_forum_personal_change_bg_pic_bg = 0x7f080cad;
    public static final int space_forum_personal_change_bg_save_btn_bg = 0x7f080cae;
    public static final int space_forum_personal_change_bg_save_btn_night_bg = 0x7f080caf;
    public static final int space_forum_personal_check_failed_arrow = 0x7f080cb0;
    public static final int space_forum_personal_check_failed_icon = 0x7f080cb1;
    public static final int space_forum_personal_detail_change_nickname_snack_bar_bg = 0x7f080cb2;
    public static final int space_forum_personal_detail_change_nickname_snack_bar_bg_night = 0x7f080cb3;
    public static final int space_forum_personal_detail_search_post_btn = 0x7f080cb4;
    public static final int space_forum_personal_detail_snack_bar_bg = 0x7f080cb5;
    public static final int space_forum_personal_detail_snack_bar_bg_night = 0x7f080cb6;
    public static final int space_forum_personal_detail_snack_bar_close_icon = 0x7f080cb7;
    public static final int space_forum_personal_detail_snack_bar_close_icon_night = 0x7f080cb8;
    public static final int space_forum_personal_detail_snack_bar_edit_avatar_icon = 0x7f080cb9;
    public static final int space_forum_personal_detail_snack_bar_edit_name_icon = 0x7f080cba;
    public static final int space_forum_personal_edit_desc_icon = 0x7f080cbb;
    public static final int space_forum_personal_followed_each_other_icon = 0x7f080cbc;
    public static final int space_forum_personal_followed_each_other_icon_night = 0x7f080cbd;
    public static final int space_forum_personal_followed_icon = 0x7f080cbe;
    public static final int space_forum_personal_followed_icon_night = 0x7f080cbf;
    public static final int space_forum_personal_page_group_chat_bg = 0x7f080cc0;
    public static final int space_forum_personal_page_group_chat_bg_night = 0x7f080cc1;
    public static final int space_forum_personal_session_btn_bg = 0x7f080cc2;
    public static final int space_forum_personal_session_btn_dark_bg = 0x7f080cc3;
    public static final int space_forum_personal_session_icon = 0x7f080cc4;
    public static final int space_forum_personal_session_icon_night = 0x7f080cc5;
    public static final int space_forum_pic_delete = 0x7f080cc6;
    public static final int space_forum_pic_label_bg = 0x7f080cc7;
    public static final int space_forum_player_mask_bottom = 0x7f080cc8;
    public static final int space_forum_popup_window_selector_bg = 0x7f080cc9;
    public static final int space_forum_post_comment_anthor_lable_bg = 0x7f080cca;
    public static final int space_forum_post_comment_reply_icon = 0x7f080ccb;
    public static final int space_forum_post_comment_text = 0x7f080ccc;
    public static final int space_forum_post_comment_text_night = 0x7f080ccd;
    public static final int space_forum_post_common_like = 0x7f080cce;
    public static final int space_forum_post_common_like_cancel = 0x7f080ccf;
    public static final int space_forum_post_common_like_cancel_night = 0x7f080cd0;
    public static final int space_forum_post_content_cursor = 0x7f080cd1;
    public static final int space_forum_post_detail_arrow_icon = 0x7f080cd2;
    public static final int space_forum_post_detail_bottom_comment_icon = 0x7f080cd3;
    public static final int space_forum_post_detail_bottom_comment_icon_night = 0x7f080cd4;
    public static final int space_forum_post_detail_bottom_share_icon = 0x7f080cd5;
    public static final int space_forum_post_detail_bottom_share_icon_night = 0x7f080cd6;
    public static final int space_forum_post_detail_collect_icon = 0x7f080cd7;
    public static final int space_forum_post_detail_comment_icon_night = 0x7f080cd8;
    public static final int space_forum_post_detail_comment_sort_icon = 0x7f080cd9;
    public static final int space_forum_post_detail_essense_icon_night_vector = 0x7f080cda;
    public static final int space_forum_post_detail_essense_icon_vector = 0x7f080cdb;
    public static final int space_forum_post_detail_more = 0x7f080cdc;
    public static final int space_forum_post_detail_no_collect_icon = 0x7f080cdd;
    public static final int space_forum_post_detail_no_collect_icon_night = 0x7f080cde;
    public static final int space_forum_post_detail_one_pic_bg = 0x7f080cdf;
    public static final int space_forum_post_detail_operation_block_icon = 0x7f080ce0;
    public static final int space_forum_post_detail_operation_bottom_icon = 0x7f080ce1;
    public static final int space_forum_post_detail_operation_close_comment_icon = 0x7f080ce2;
    public static final int space_forum_post_detail_operation_diggest_icon = 0x7f080ce3;
    public static final int space_forum_post_detail_operation_move_icon = 0x7f080ce4;
    public static final int space_forum_post_detail_operation_move_sure_btn_bg = 0x7f080ce5;
    public static final int space_forum_post_detail_operation_move_sure_btn_night_bg = 0x7f080ce6;
    public static final int space_forum_post_detail_operation_open_comment_icon = 0x7f080ce7;
    public static final int space_forum_post_detail_operation_share_icon = 0x7f080ce8;
    public static final int space_forum_post_detail_operation_top_icon = 0x7f080ce9;
    public static final int space_forum_post_detail_person_tab_lock = 0x7f080cea;
    public static final int space_forum_post_detail_person_tab_lock_gray = 0x7f080ceb;
    /**
     * The four top-icon vectors order as "icon_i…" < "icon_night_i…" < "icon_night_v…" <
     * "icon_vector", giving 0x7f080cec through 0x7f080cef. Which of them is the night form is
     * known only from the name, not from the id's position.
     */
    public static final int space_forum_post_detail_person_top_icon_iqoo_vector = 0x7f080cec;
    public static final int space_forum_post_detail_person_top_icon_night_iqoo_vector = 0x7f080ced;
    public static final int space_forum_post_detail_person_top_icon_night_vector = 0x7f080cee;
    public static final int space_forum_post_detail_person_top_icon_vector = 0x7f080cef;
    public static final int space_forum_post_detail_skeleton_btn_bg = 0x7f080cf0;
    public static final int space_forum_post_detail_skeleton_btn_bg_night = 0x7f080cf1;
    public static final int space_forum_post_detail_skeleton_line_bg = 0x7f080cf2;
    public static final int space_forum_post_detail_skeleton_line_bg_night = 0x7f080cf3;
    public static final int space_forum_post_detail_titlebar_arrow_icon_night = 0x7f080cf4;
    public static final int space_forum_post_detail_top_icon_vector = 0x7f080cf5;
    public static final int space_forum_post_detail_zone_icon_vector = 0x7f080cf6;
    public static final int space_forum_post_else_baidu = 0x7f080cf7;
    public static final int space_forum_post_else_one = 0x7f080cf8;
    public static final int space_forum_post_feedback_video_err = 0x7f080cf9;
    public static final int space_forum_post_goods_item_bg = 0x7f080cfa;
    public static final int space_forum_post_goods_item_bg_night = 0x7f080cfb;
    public static final int space_forum_post_image_check_status_bg = 0x7f080cfc;
    public static final int space_forum_post_image_check_status_bg_for_head = 0x7f080cfd;
    public static final int space_forum_post_label_bg = 0x7f080cfe;
    public static final int space_forum_post_label_bg_night = 0x7f080cff;
    public static final int space_forum_post_like = 0x7f080d00;
    public static final int space_forum_post_like_cancel = 0x7f080d01;
    public static final int space_forum_post_list_circle_icon = 0x7f080d02;
    public static final int space_forum_post_list_comment_icon = 0x7f080d03;
    public static final int space_forum_post_list_comment_icon_night = 0x7f080d04;
    /**
     * Not every night name has a same-stem neighbour. This one sits between
     * post_list_comment_icon_night (0x7f080d04) and post_list_no_collect_icon (0x7f080d06), so its
     * day counterpart has to be found by name.
     */
    public static final int space_forum_post_list_like_cancel_night = 0x7f080d05;
    public static final int space_forum_post_list_no_collect_icon = 0x7f080d06;
    public static final int space_forum_post_list_no_collect_icon_night = 0x7f080d07;
    public static final int space_forum_post_list_stagger_rec_author_bg = 0x7f080d08;
    public static final int space_forum_post_list_stagger_rec_author_right_icon = 0x7f080d09;
    public static final int space_forum_post_list_video_icon = 0x7f080d0a;
    public static final int space_forum_post_list_views_icon = 0x7f080d0b;
    public static final int space_forum_post_list_visible_range_icon_in_like = 0x7f080d0c;
    public static final int space_forum_post_long_video_check_status_bg = 0x7f080d0d;
    public static final int space_forum_post_pic_bg = 0x7f080d0e;
    public static final int space_forum_post_review_not_pass_selector_bg = 0x7f080d0f;
    public static final int space_forum_post_type_else = 0x7f080d10;
    public static final int space_forum_post_video_preview_seekbar_progress_focus = 0x7f080d11;
    public static final int space_forum_post_video_preview_seekbar_progress_focus_night = 0x7f080d12;
    public static final int space_forum_post_video_preview_seekbar_progress_normal = 0x7f080d13;
    public static final int space_forum_post_video_preview_seekbar_progress_normal_night = 0x7f080d14;
    public static final int space_forum_post_visible_range = 0x7f080d15;
    public static final int space_forum_post_visible_range_false_icon = 0x7f080d16;
    public static final int space_forum_post_visible_range_false_icon_night = 0x7f080d17;
    public static final int space_forum_post_visible_range_true_icon = 0x7f080d18;
    public static final int space_forum_post_visible_range_true_icon_night = 0x7f080d19;
    public static final int space_forum_preview_default_avatar_single = 0x7f080d1a;
    public static final int space_forum_preview_default_avatar_single_dark = 0x7f080d1b;
    public static final int space_forum_preview_default_avatar_stagger = 0x7f080d1c;
    public static final int space_forum_preview_default_avatar_stagger_dark = 0x7f080d1d;
    public static final int space_forum_preview_default_pic = 0x7f080d1e;
    public static final int space_forum_preview_single_content_bg = 0x7f080d1f;
    public static final int space_forum_preview_single_content_bg_dark = 0x7f080d20;
    public static final int space_forum_preview_single_post_image_bg = 0x7f080d21;
    public static final int space_forum_preview_single_post_image_bg_dark = 0x7f080d22;
    public static final int space_forum_preview_stagger_pc = 0x7f080d23;
    public static final int space_forum_preview_stagger_pc_dark = 0x7f080d24;
    public static final int space_forum_question_center_header_background = 0x7f080d25;
    public static final int space_forum_question_center_header_background_night = 0x7f080d26;
    public static final int space_forum_question_post_line_icon = 0x7f080d27;
    public static final int space_forum_question_post_resolved_icon = 0x7f080d28;
    public static final int space_forum_question_post_resolved_icon_night = 0x7f080d29;
    public static final int space_forum_question_post_unresolved_icon = 0x7f080d2a;
    public static final int space_forum_question_post_unresolved_icon_night = 0x7f080d2b;
    public static final int space_forum_question_status_item_bg = 0x7f080d2c;
    public static final int space_forum_questions_see_progress_icon = 0x7f080d2d;
    public static final int space_forum_rate_star_dark = 0x7f080d2e;
    public static final int space_forum_rate_star_lignt = 0x7f080d2f;
    public static final int space_forum_reason_edit_normal_bg = 0x7f080d30;
    public static final int space_forum_reason_edit_red_bg = 0x7f080d31;
    public static final int space_forum_recommend_iqoo_zone_item_bottom_right_icon_bg = 0x7f080d32;
    public static final int space_forum_recommend_iqoo_zone_item_bottom_right_icon_night_bg = 0x7f080d33;
    public static final int space_forum_recommend_zone_item_bottom_bg = 0x7f080d34;
    public static final int space_forum_recommend_zone_item_bottom_bg_night = 0x7f080d35;
    public static final int space_forum_recommend_zone_item_bottom_right_icon_bg = 0x7f080d36;
    public static final int space_forum_recommend_zone_item_bottom_right_icon_night_bg = 0x7f080d37;
    public static final int space_forum_recomment_video_play = 0x7f080d38;
    public static final int space_forum_reply_list_background = 0x7f080d39;
    public static final int space_forum_reply_list_background_night = 0x7f080d3a;
    public static final int space_forum_right_arrow = 0x7f080d3b;
    public static final int space_forum_schedule_time_icon_vector = 0x7f080d3c;
    public static final int space_forum_search_input_delete = 0x7f080d3d;
    public static final int space_forum_search_input_delete_dark = 0x7f080d3e;
    public static final int space_forum_sec_detail_sub_tab_divider = 0x7f080d3f;
    public static final int space_forum_second_page_card_bg = 0x7f080d40;
    public static final int space_forum_second_page_card_bg_no_radius_night = 0x7f080d41;
    public static final int space_forum_second_page_card_night_bg = 0x7f080d42;
    public static final int space_forum_second_page_content_bg = 0x7f080d43;
    public static final int space_forum_secondary_search_icon_vector = 0x7f080d44;
    public static final int space_forum_see_all_reply_arrow_night = 0x7f080d45;
    public static final int space_forum_see_comment_img = 0x7f080d46;
    public static final int space_forum_see_detail_not_follow_bg = 0x7f080d47;
    public static final int space_forum_see_detail_not_follow_night_bg = 0x7f080d48;
    public static final int space_forum_see_more_icon = 0x7f080d49;
    public static final int space_forum_see_more_icon_night = 0x7f080d4a;
    public static final int space_forum_seekbar_thumb_medium_transparent = 0x7f080d4b;
    public static final int space_forum_seekbar_video_progress_bar_small = 0x7f080d4c;
    public static final int space_forum_select_dialog_page_close_night = 0x7f080d4d;
    public static final int space_forum_select_nick_name = 0x7f080d4e;
    public static final int space_forum_send_post_add_pic_icon_night = 0x7f080d4f;
    public static final int space_forum_send_post_allow_comment_icon = 0x7f080d50;
    public static final int space_forum_send_post_allow_comment_icon_night = 0x7f080d51;
    public static final int space_forum_send_post_bottom_option_not_select_bg = 0x7f080d52;
    public static final int space_forum_send_post_bottom_option_not_select_bg_night = 0x7f080d53;
    public static final int space_forum_send_post_bottom_option_select_bg = 0x7f080d54;
    public static final int space_forum_send_post_bottom_option_select_bg_night = 0x7f080d55;
    public static final int space_forum_send_post_dialog_default_img = 0x7f080d56;
    public static final int space_forum_send_post_guide_icon_vector = 0x7f080d57;
    public static final int space_forum_send_post_not_open = 0x7f080d58;
    public static final int space_forum_send_post_not_open_night = 0x7f080d59;
    public static final int space_forum_send_post_open = 0x7f080d5a;
    public static final int space_forum_send_post_open_night = 0x7f080d5b;
    public static final int space_forum_send_post_pic_save_icon = 0x7f080d5c;
    public static final int space_forum_send_post_pic_save_icon_night = 0x7f080d5d;
    public static final int space_forum_send_post_question = 0x7f080d5e;
    public static final int space_forum_send_post_result_dialog_ask_img = 0x7f080d5f;
    public static final int space_forum_send_post_result_dialog_left_text_bg = 0x7f080d60;
    public static final int space_forum_send_post_result_dialog_right_text_bg = 0x7f080d61;
    public static final int space_forum_send_post_result_dialog_text_img = 0x7f080d62;
    public static final int space_forum_send_post_result_dialog_video_img = 0x7f080d63;
    public static final int space_forum_send_post_right_icon = 0x7f080d64;
    public static final int space_forum_send_post_right_icon_dark = 0x7f080d65;
    public static final int space_forum_send_post_scheduled_release_icon = 0x7f080d66;
    public static final int space_forum_send_post_scheduled_release_icon_night = 0x7f080d67;
    public static final int space_forum_send_post_scheduled_release_right_icon = 0x7f080d68;
    public static final int space_forum_send_post_scheduled_release_right_icon_night = 0x7f080d69;
    public static final int space_forum_send_post_seclect_zone_tab_class_top_unselected_dark = 0x7f080d6a;
    public static final int space_forum_send_post_select_zone_tab_class_bottom_unselected_dark = 0x7f080d6b;
    public static final int space_forum_send_post_setting_scheduled_release_time_icon = 0x7f080d6c;
    public static final int space_forum_send_post_share = 0x7f080d6d;
    public static final int space_forum_send_post_success_share_weixin_bg = 0x7f080d6e;
    public static final int space_forum_send_post_suceess_icon = 0x7f080d6f;
    public static final int space_forum_send_post_toast_hint_bg = 0x7f080d70;
    public static final int space_forum_send_post_toast_hint_dark_bg = 0x7f080d71;
    public static final int space_forum_send_post_video = 0x7f080d72;
    public static final int space_forum_send_text_post_add_cover_bg = 0x7f080d73;
    public static final int space_forum_send_text_post_add_cover_bg_night = 0x7f080d74;
    public static final int space_forum_send_text_post_cove_add_icon = 0x7f080d75;
    public static final int space_forum_send_text_post_cove_edit_icon = 0x7f080d76;
    public static final int space_forum_send_text_post_cover_no_pass_bg = 0x7f080d77;
    public static final int space_forum_send_text_post_cover_no_pass_icon = 0x7f080d78;
    public static final int space_forum_send_text_post_edit_cover_bg = 0x7f080d79;
    public static final int space_forum_send_text_post_edit_cover_no_pass_bg = 0x7f080d7a;
    public static final int space_forum_send_text_select_cover_photo = 0x7f080d7b;
    public static final int space_forum_send_text_select_cover_right_icon = 0x7f080d7c;
    public static final int space_forum_seond_live_end = 0x7f080d7d;
    public static final int space_forum_session_detail_edit_cursor = 0x7f080d7e;
    public static final int space_forum_session_detail_edit_cursor_night = 0x7f080d7f;
    public static final int space_forum_session_detail_failed = 0x7f080d80;
    public static final int space_forum_session_detail_hint_bg = 0x7f080d81;
    public static final int space_forum_session_detail_input_edit_text_bg = 0x7f080d82;
    public static final int space_forum_session_detail_mine_bubble = 0x7f080d83;
    public static final int space_forum_session_detail_other_bubble = 0x7f080d84;
    public static final int space_forum_session_detail_other_bubble_night = 0x7f080d85;
    public static final int space_forum_session_detail_pic_load_failed = 0x7f080d86;
    public static final int space_forum_session_detail_pic_msg_illegal = 0x7f080d87;
    public static final int space_forum_session_detail_refresh = 0x7f080d88;
    public static final int space_forum_session_detail_send_pic_failed = 0x7f080d89;
    public static final int space_forum_session_group_owner_icon = 0x7f080d8a;
    public static final int space_forum_session_group_owner_label_bg = 0x7f080d8b;
    public static final int space_forum_session_other_app_msg_bg = 0x7f080d8c;
    public static final int space_forum_session_other_app_msg_bg_night = 0x7f080d8d;
    public static final int space_forum_several_pic_icon = 0x7f080d8e;
    public static final int space_forum_shape_radius_toast_bg = 0x7f080d8f;
    public static final int space_forum_share_img_fail_bg = 0x7f080d90;
    public static final int space_forum_share_img_reupload_icon = 0x7f080d91;
    public static final int space_forum_share_moment_publish_btn_bg = 0x7f080d92;
    public static final int space_forum_share_moment_publish_btn_night_bg = 0x7f080d93;
    public static final int space_forum_share_moment_publish_btn_transparent_bg = 0x7f080d94;
    public static final int space_forum_share_question_pop_close_icon = 0x7f080d95;
    public static final int space_forum_share_question_pop_close_icon_night = 0x7f080d96;
    public static final int space_forum_share_question_pop_notice_icon = 0x7f080d97;
    public static final int space_forum_share_question_pop_notice_icon_night = 0x7f080d98;
    public static final int space_forum_share_video_preview_fullscreen = 0x7f080d99;
    public static final int space_forum_show_post_buy_to_go_bg = 0x7f080d9a;
    public static final int space_forum_sort_vector = 0x7f080d9b;
    public static final int space_forum_special_black_search = 0x7f080d9c;
    public static final int space_forum_special_detail_search_selector = 0x7f080d9d;
    public static final int space_forum_special_replies = 0x7f080d9e;
    public static final int space_forum_special_views = 0x7f080d9f;
    public static final int space_forum_special_white_search = 0x7f080da0;
    public static final int space_forum_stagger_no_pic = 0x7f080da1;
    public static final int space_forum_suggest_andquestion_notice_bg = 0x7f080da2;
    public static final int space_forum_suggest_center_header_background = 0x7f080da3;
    public static final int space_forum_suggest_center_header_background_night = 0x7f080da4;
    public static final int space_forum_switch_multi_icon_vector = 0x7f080da5;
    public static final int space_forum_switch_single_icon_vector = 0x7f080da6;
    public static final int space_forum_top_detail_drawable_bigger = 0x7f080da7;
    public static final int space_forum_topic_comment_icon = 0x7f080da8;
    public static final int space_forum_topic_detail_desc_bg = 0x7f080da9;
    public static final int space_forum_topic_detail_desc_bg_night = 0x7f080daa;
    public static final int space_forum_topic_detail_header_background = 0x7f080dab;
    public static final int space_forum_topic_detail_header_background_night = 0x7f080dac;
    public static final int space_forum_topic_label = 0x7f080dad;
    public static final int space_forum_topic_label_arrow = 0x7f080dae;
    public static final int space_forum_topic_label_bg = 0x7f080daf;
    public static final int space_forum_topic_label_bg_night = 0x7f080db0;
    public static final int space_forum_topic_order = 0x7f080db1;
    /**
     * "2" (0x32) sorts before "_" (0x5F), so "topic_order2" (0x7f080db2) lands between
     * "topic_order" (0x7f080db1) and "topic_order_new" (0x7f080db3). A new name using either
     * suffix style will shift the ids of whatever sorts after it.
     */
    public static final int space_forum_topic_order2 = 0x7f080db2;
    public static final int space_forum_topic_order_new = 0x7f080db3;
    public static final int space_forum_topic_read_icon = 0x7f080db4;
    public static final int space_forum_topic_thumb_up_icon = 0x7f080db5;
    public static final int space_forum_transcoding_drawable = 0x7f080db6;
    public static final int space_forum_unselect_nick_name = 0x7f080db7;
    public static final int space_forum_user_follow_bg = 0x7f080db8;
    public static final int space_forum_user_not_follow_bg = 0x7f080db9;
    public static final int space_forum_user_not_follow_person_bg = 0x7f080dba;
    public static final int space_forum_user_not_follow_person_dark_bg = 0x7f080dbb;
    public static final int space_forum_user_not_shield_bg = 0x7f080dbc;
    public static final int space_forum_user_shield_bg = 0x7f080dbd;
    public static final int space_forum_video_confirm_progressbar = 0x7f080dbe;
    public static final int space_forum_video_confirm_progressbar_night = 0x7f080dbf;
    public static final int space_forum_video_delete = 0x7f080dc0;
    public static final int space_forum_video_detail_full_screen_btn_bg = 0x7f080dc1;
    public static final int space_forum_video_detail_full_screen_icon = 0x7f080dc2;
    public static final int space_forum_video_detail_half_screen_icon = 0x7f080dc3;
    public static final int space_forum_video_detail_no_collect_icon = 0x7f080dc4;
    public static final int space_forum_video_detail_start_icon = 0x7f080dc5;
    public static final int space_forum_video_finish_share = 0x7f080dc6;
    public static final int space_forum_video_illegal_checking = 0x7f080dc7;
    public static final int space_forum_video_illegal_no_pass = 0x7f080dc8;
    public static final int space_forum_video_list_bottom_mask = 0x7f080dc9;
    public static final int space_forum_video_list_more = 0x7f080dca;
    public static final int space_forum_video_list_portrait_top_bg = 0x7f080dcb;
    public static final int space_forum_video_post_error_cover = 0x7f080dcc;
    public static final int space_forum_video_post_error_long_cover = 0x7f080dcd;
    public static final int space_forum_video_post_seek_thumb = 0x7f080dce;
    public static final int space_forum_video_post_start_icon = 0x7f080dcf;
    public static final int space_forum_video_preview_comment = 0x7f080dd0;
    public static final int space_forum_video_preview_fullscreen = 0x7f080dd1;
    public static final int space_forum_video_preview_good_arrow = 0x7f080dd2;
    public static final int space_forum_video_preview_good_bg = 0x7f080dd3;
    public static final int space_forum_video_preview_like = 0x7f080dd4;
    public static final int space_forum_video_preview_seekbar = 0x7f080dd5;
    public static final int space_forum_video_preview_seekbar_progress_focus = 0x7f080dd6;
    public static final int space_forum_video_preview_seekbar_progress_normal = 0x7f080dd7;
    public static final int space_forum_video_preview_seekbar_thumb = 0x7f080dd8;
    public static final int space_forum_video_preview_seekbar_thumb_active = 0x7f080dd9;
    public static final int space_forum_video_preview_share = 0x7f080dda;
    public static final int space_forum_video_preview_top_bg = 0x7f080ddb;
    public static final int space_forum_video_preview_unlike = 0x7f080ddc;
    public static final int space_forum_video_reload_icon = 0x7f080ddd;
    public static final int space_forum_video_replay = 0x7f080dde;
    public static final int space_forum_video_scroll_guide = 0x7f080ddf;
    public static final int space_forum_video_seekbar_thumb_big = 0x7f080de0;
    public static final int space_forum_video_seekbar_thumb_medium = 0x7f080de1;
    public static final int space_forum_video_seekbar_video_progress_bar_big = 0x7f080de2;
    public static final int space_forum_video_seekbar_video_progress_bar_medium = 0x7f080de3;
    public static final int space_forum_video_set_net_icon = 0x7f080de4;
    public static final int space_forum_video_share_play_icon = 0x7f080de5;
    public static final int space_forum_video_slient = 0x7f080de6;
    public static final int space_forum_video_start_btn = 0x7f080de7;
    public static final int space_forum_video_text_link_icon = 0x7f080de8;
    public static final int space_forum_video_web_pause_bg = 0x7f080de9;
    public static final int space_forum_vivo_follow_more_dark = 0x7f080dea;
    public static final int space_forum_vivospace_activity_info_bg = 0x7f080deb;
    public static final int space_forum_vivospace_activity_post_comment_all_reply_bg_night = 0x7f080dec;
    public static final int space_forum_vote_btn_expire_bg = 0x7f080ded;
    public static final int space_forum_vote_btn_selected_bg = 0x7f080dee;
    public static final int space_forum_vote_btn_selected_dark_mode_bg = 0x7f080def;
    public static final int space_forum_vote_btn_unselected_bg = 0x7f080df0;
    public static final int space_forum_vote_btn_unselected_night_bg = 0x7f080df1;
    public static final int space_forum_vote_check_not_pass = 0x7f080df2;
    public static final int space_forum_vote_check_status_bg = 0x7f080df3;
    public static final int space_forum_vote_checking = 0x7f080df4;
    public static final int space_forum_vote_dark_mode_bg = 0x7f080df5;
    public static final int space_forum_vote_progress_chosen_bg = 0x7f080df6;
    public static final int space_forum_vote_progress_chosen_dark_mode_bg = 0x7f080df7;
    public static final int space_forum_vote_progress_selected_bg = 0x7f080df8;
    public static final int space_forum_vote_progress_selected_dark_mode_bg = 0x7f080df9;
    public static final int space_forum_vote_progress_unselected_bg = 0x7f080dfa;
    public static final int space_forum_vote_progress_unselected_dark_mode_bg = 0x7f080dfb;
    public static final int space_forum_vpick_detail_flow_hint_tv_bg = 0x7f080dfc;
    public static final int space_forum_vpick_show_post_buy_bg = 0x7f080dfd;
    public static final int space_forum_vpick_show_post_buy_bg_dark = 0x7f080dfe;
    public static final int space_forum_vpick_show_post_default_bg = 0x7f080dff;
    public static final int space_forum_vpick_show_post_page_num_bg = 0x7f080e00;
    public static final int space_forum_white_circle_progress = 0x7f080e01;
    public static final int space_forum_women_icon = 0x7f080e02;
    public static final int space_forum_zone_content_filter = 0x7f080e03;
    public static final int space_forum_zone_content_filter_dark = 0x7f080e04;
    public static final int space_forum_zone_content_unfold = 0x7f080e05;
    public static final int space_forum_zone_fragment_bg = 0x7f080e06;
    public static final int space_forum_zone_fragment_dark_bg = 0x7f080e07;
    public static final int space_forum_zone_header_content_bg = 0x7f080e08;
    public static final int space_forum_zone_recommend_black_line_icon = 0x7f080e09;
    public static final int space_forum_zone_recommend_white_line_icon = 0x7f080e0a;
    public static final int space_forum_zone_right_arrow = 0x7f080e0b;
    public static final int space_forum_zone_right_arrow_dark = 0x7f080e0c;
    public static final int space_forum_zone_search_icon_black = 0x7f080e0d;
    public static final int space_forum_zone_search_icon_white = 0x7f080e0e;
    public static final int space_forum_zone_share_post_failed_icon = 0x7f080e0f;
    public static final int space_forum_zone_share_post_icon = 0x7f080e10;
    public static final int space_forum_zone_tab_class_bottom_unselected = 0x7f080e11;
    public static final int space_forum_zone_tab_class_bottom_unselected_dark = 0x7f080e12;
    public static final int space_forum_zone_tab_class_top_unselected = 0x7f080e13;
    public static final int space_forum_zone_tab_class_top_unselected_dark = 0x7f080e14;
    /**
     * Last entry. The table runs from 0x7f080b7a to 0x7f080e15, which is 0xe15 − 0xb7a + 1 = 3605
     * − 2938 + 1 = 668 ids. That equals the 668 fields above, so the range has no gaps and no two
     * fields share an id. A duplicated or skipped id here means the table no longer matches the
     * resources it was built from.
     */
    public static final int space_forum_zone_top_mask = 0x7f080e15;

    /**
     * The private constructor is the only constructor, and together with the final class modifier
     * it means no instance or subclass can exist. The fields are reached only statically, as
     * R$drawable.name.
     */
    private R$drawable() {}
}
