package com.vivo.space.forum;

/**
 * Holds one int constant per layout resource, named after the layout, for use in calls such as
 * setContentView or LayoutInflater.inflate. Each value has to equal the ID the packaged resource
 * table gives that layout. If a constant names an ID the table lacks, inflating it throws
 * Resources.NotFoundException at runtime rather than failing at compile time.
 */
public final class R$layout
{
  /**
   * Every field is a static final int initialised with a literal, so it is a compile-time
   * constant. Java copies its value into each class that reads it. After a value here changes, any
   * caller compiled against the old one keeps the old number until it is recompiled too.
   */
  public static final int space_forum_activity_administrator_group_chat = 2131493285;
  public static final int space_forum_activity_avatar_detail = 2131493286;
  public static final int space_forum_activity_forum_follow_fans = 2131493287;
  public static final int space_forum_activity_forum_image_crop = 2131493288;
  public static final int space_forum_activity_forum_message_center_new = 2131493289;
  public static final int space_forum_activity_forum_mine_zone_detail = 2131493290;
  public static final int space_forum_activity_forum_my_follow = 2131493291;
  public static final int space_forum_activity_forum_new_topic_list = 2131493292;
  public static final int space_forum_activity_forum_post_cover_crop = 2131493293;
  public static final int space_forum_activity_forum_post_detail_list = 2131493294;
  public static final int space_forum_activity_forum_send_post_setting = 2131493295;
  public static final int space_forum_activity_forum_topic_detail = 2131493296;
  public static final int space_forum_activity_message_center_title = 2131493297;
  public static final int space_forum_activity_normal_user_group_chat = 2131493298;
  public static final int space_forum_activity_person_post_search_layout = 2131493299;
  public static final int space_forum_activity_personal_page_with_tab = 2131493300;
  public static final int space_forum_activity_post_detail_operation_move = 2131493301;
  public static final int space_forum_activity_post_detail_operation_top = 2131493302;
  public static final int space_forum_activity_post_long_text = 2131493303;
  public static final int space_forum_activity_post_long_text_vote = 2131493304;
  public static final int space_forum_activity_post_preview = 2131493305;
  public static final int space_forum_activity_post_question_type_item = 2131493306;
  public static final int space_forum_activity_post_review_not_pass = 2131493307;
  public static final int space_forum_activity_post_review_not_pass_item = 2131493308;
  public static final int space_forum_activity_privacy_setting = 2131493309;
  public static final int space_forum_activity_push_settings = 2131493310;
  public static final int space_forum_activity_question_frequency = 2131493311;
  public static final int space_forum_activity_report_reason = 2131493312;
  public static final int space_forum_activity_report_reason_btn_item = 2131493313;
  public static final int space_forum_activity_report_reason_text_item = 2131493314;
  public static final int space_forum_activity_search_layout = 2131493315;
  public static final int space_forum_activity_secondary_detail_layout = 2131493316;
  public static final int space_forum_activity_select_long_text_cover = 2131493317;
  public static final int space_forum_activity_select_zone = 2131493318;
  public static final int space_forum_activity_session_detail_layout = 2131493319;
  public static final int space_forum_activity_session_list = 2131493320;
  public static final int space_forum_activity_share_moment_and_text = 2131493321;
  public static final int space_forum_activity_share_question_and_suggest = 2131493322;
  public static final int space_forum_activity_share_video = 2131493323;
  public static final int space_forum_activity_share_video_confirm = 2131493324;
  public static final int space_forum_activity_special_detail = 2131493325;
  public static final int space_forum_activity_suggest_and_question = 2131493326;
  public static final int space_forum_activity_tab_item_view = 2131493327;
  public static final int space_forum_activity_video_confirm = 2131493328;
  public static final int space_forum_activity_video_cover_layout = 2131493329;
  public static final int space_forum_activity_video_list = 2131493330;
  public static final int space_forum_activity_zone_detail = 2131493331;
  public static final int space_forum_adopt_dialog_content_layout = 2131493332;
  public static final int space_forum_board_topic_item_nopic = 2131493333;
  public static final int space_forum_board_topic_item_onepic = 2131493334;
  public static final int space_forum_board_topic_item_threepic = 2131493335;
  public static final int space_forum_board_topic_item_top_thread = 2131493336;
  public static final int space_forum_board_topic_item_twopic = 2131493337;
  public static final int space_forum_campaign_aggregation = 2131493338;
  public static final int space_forum_campaign_all_page = 2131493339;
  public static final int space_forum_campaign_campaign_page = 2131493340;
  public static final int space_forum_campaign_item_view = 2131493341;
  public static final int space_forum_campaign_list_view = 2131493342;
  public static final int space_forum_campaign_promotion_page = 2131493343;
  public static final int space_forum_campaign_view = 2131493344;
  public static final int space_forum_change_author_layout = 2131493345;
  public static final int space_forum_classify_pull_refresh_head = 2131493346;
  public static final int space_forum_comment_list_fragment_layout = 2131493347;
  public static final int space_forum_comment_operation_dialog_layout = 2131493348;
  public static final int space_forum_crop_view = 2131493349;
  public static final int space_forum_detail_question_status_dialog = 2131493350;
  public static final int space_forum_dialog_person_select_name = 2131493351;
  public static final int space_forum_fans_count_header_view = 2131493352;
  public static final int space_forum_fans_more_dialog_layout = 2131493353;
  public static final int space_forum_feedback_adopt_tips_layout = 2131493354;
  public static final int space_forum_feedback_input_dialog = 2131493355;
  public static final int space_forum_follow_refresh_header_item = 2131493356;
  public static final int space_forum_follow_tab = 2131493357;
  public static final int space_forum_follow_tablayout = 2131493358;
  public static final int space_forum_footer = 2131493359;
  public static final int space_forum_for_u_recommend = 2131493360;
  public static final int space_forum_for_u_recommend_big_font = 2131493361;
  public static final int space_forum_forum_follow_fragment = 2131493362;
  public static final int space_forum_forum_post_goods_list_item = 2131493363;
  public static final int space_forum_forumpost_blockquote_item = 2131493364;
  public static final int space_forum_forumpost_feedback_item = 2131493365;
  public static final int space_forum_forumpost_nineimage_subitem = 2131493366;
  public static final int space_forum_forumpost_ol_item = 2131493367;
  public static final int space_forum_forumpost_ul_item = 2131493368;
  public static final int space_forum_fragment_create_group_chat = 2131493369;
  public static final int space_forum_fragment_double_column = 2131493370;
  public static final int space_forum_fragment_forum_topic_classify_layout = 2131493371;
  public static final int space_forum_fragment_join_group_chat = 2131493372;
  public static final int space_forum_fragment_new_zone = 2131493373;
  public static final int space_forum_fragment_postpage = 2131493374;
  public static final int space_forum_fragment_secondary_list_layout = 2131493375;
  public static final int space_forum_fragment_share_moment = 2131493376;
  public static final int space_forum_fragment_share_text = 2131493377;
  public static final int space_forum_fragment_share_video = 2131493378;
  public static final int space_forum_fragment_topic_card = 2131493379;
  public static final int space_forum_fragment_topic_card_item = 2131493380;
  public static final int space_forum_fragment_topic_list = 2131493381;
  public static final int space_forum_fragment_video_detail = 2131493382;
  public static final int space_forum_fragment_zone = 2131493383;
  public static final int space_forum_fragment_zone_member_list = 2131493384;
  public static final int space_forum_group_chat_invitation_card_dialog_layout = 2131493385;
  public static final int space_forum_group_chat_item = 2131493386;
  public static final int space_forum_headerview_divider = 2131493387;
  public static final int space_forum_home_page_single_banner_list = 2131493388;
  public static final int space_forum_home_page_stagger_banner_itemview = 2131493389;
  public static final int space_forum_home_page_stagger_banner_list = 2131493390;
  public static final int space_forum_image_preview_activity = 2131493391;
  public static final int space_forum_image_preview_fragment = 2131493392;
  public static final int space_forum_like_list_item = 2131493393;
  public static final int space_forum_linear_recommend = 2131493394;
  public static final int space_forum_linear_recommend_item = 2131493395;
  public static final int space_forum_list_footer_view = 2131493396;
  public static final int space_forum_list_no_more_layout = 2131493397;
  public static final int space_forum_live_photo_detail_sub_banner_layout = 2131493398;
  public static final int space_forum_live_photo_post_preview_cover_layout = 2131493399;
  public static final int space_forum_live_photo_preview_cover_layout = 2131493400;
  public static final int space_forum_live_photo_preview_sub_banner_layout = 2131493401;
  public static final int space_forum_main_mind_card_item = 2131493402;
  public static final int space_forum_main_page_content = 2131493403;
  public static final int space_forum_main_tab_banner = 2131493404;
  public static final int space_forum_main_tab_item = 2131493405;
  public static final int space_forum_main_tab_padding_view = 2131493406;
  public static final int space_forum_main_tab_single_banner = 2131493407;
  public static final int space_forum_main_zone_tab_content = 2131493408;
  public static final int space_forum_member_item_view = 2131493409;
  public static final int space_forum_member_medal_dialog = 2131493410;
  /**
   * The field name is the identifier callers compile against, so it is used exactly as spelled.
   * Renaming the field without the matching layout breaks every reference to it.
   */
  public static final int space_forum_mian_tab_tag_itemview = 2131493411;
  public static final int space_forum_moment_add_pic_grid_view = 2131493412;
  public static final int space_forum_moment_add_pic_item_view = 2131493413;
  public static final int space_forum_moment_long_pic_item = 2131493414;
  public static final int space_forum_moment_long_video_item = 2131493415;
  public static final int space_forum_moment_no_pic_item = 2131493416;
  public static final int space_forum_moment_several_pic_item = 2131493417;
  public static final int space_forum_moment_wide_pic_item = 2131493418;
  public static final int space_forum_moment_wide_video_item = 2131493419;
  public static final int space_forum_more_img_layout = 2131493420;
  public static final int space_forum_msg_center_comment = 2131493421;
  public static final int space_forum_msg_center_comment_list = 2131493422;
  public static final int space_forum_msg_center_comment_list_item = 2131493423;
  public static final int space_forum_my_follow_fragment = 2131493424;
  public static final int space_forum_new_main_page = 2131493425;
  public static final int space_forum_new_zone_detail_banner_list_itemview = 2131493426;
  public static final int space_forum_no_artical_content = 2131493427;
  public static final int space_forum_normal_list_layout = 2131493428;
  public static final int space_forum_notify_list_item = 2131493429;
  public static final int space_forum_notify_message_forum = 2131493430;
  public static final int space_forum_operation_list_item = 2131493431;
  public static final int space_forum_person_bg_chosen_layout = 2131493432;
  public static final int space_forum_personal_change_brief_activity = 2131493433;
  public static final int space_forum_personal_choose_pic_item = 2131493434;
  public static final int space_forum_personal_detail_snackbar_layout = 2131493435;
  public static final int space_forum_play_skill_recommend_scrollview = 2131493436;
  public static final int space_forum_playskill_activity = 2131493437;
  /**
   * Like every name here, this one ties to its layout only through the exact spelling. Any rename
   * must be made on both sides at once.
   */
  public static final int space_forum_playskill_block_fragmentl_list_item = 2131493438;
  public static final int space_forum_playskill_recommend_fragment = 2131493439;
  public static final int space_forum_playskill_recommend_hotitem = 2131493440;
  public static final int space_forum_playskill_recommend_page = 2131493441;
  public static final int space_forum_pop_window_question_layout = 2131493442;
  public static final int space_forum_popup_list = 2131493443;
  public static final int space_forum_post_appeal_status_dialog = 2131493444;
  public static final int space_forum_post_check_status_dialog = 2131493445;
  public static final int space_forum_post_crop_view = 2131493446;
  public static final int space_forum_post_detail_article_label_itemview = 2131493447;
  public static final int space_forum_post_goods_list_fragment_layout = 2131493448;
  public static final int space_forum_post_goods_list_fragment_no_more_layout = 2131493449;
  public static final int space_forum_post_like_toast = 2131493450;
  public static final int space_forum_post_list_base_view = 2131493451;
  public static final int space_forum_post_list_multi_interest_label = 2131493452;
  public static final int space_forum_post_list_multi_interest_label_item_view = 2131493453;
  public static final int space_forum_post_list_preview_single_style_item = 2131493454;
  public static final int space_forum_post_list_preview_stagger_list = 2131493455;
  public static final int space_forum_post_list_preview_stagger_style_itemview = 2131493456;
  public static final int space_forum_post_list_single = 2131493457;
  public static final int space_forum_post_list_single_interest_label = 2131493458;
  public static final int space_forum_post_list_single_list = 2131493459;
  public static final int space_forum_post_list_single_rec_author_itemview = 2131493460;
  public static final int space_forum_post_list_stagger_large_font_layout = 2131493461;
  public static final int space_forum_post_list_stagger_rec_author_itemview = 2131493462;
  public static final int space_forum_post_list_stagger_style_itemview = 2131493463;
  public static final int space_forum_post_operation_dialog_layout = 2131493464;
  public static final int space_forum_post_operation_fragment_action_list = 2131493465;
  public static final int space_forum_post_preview_detail = 2131493466;
  public static final int space_forum_post_preview_detail_list = 2131493467;
  public static final int space_forum_post_select_contact_avatar = 2131493468;
  public static final int space_forum_post_select_contact_df = 2131493469;
  public static final int space_forum_post_select_contact_foot = 2131493470;
  public static final int space_forum_post_select_contact_head_df = 2131493471;
  public static final int space_forum_post_video_confirm_controller_layout = 2131493472;
  public static final int space_forum_post_visible_range_dialog_layout = 2131493473;
  public static final int space_forum_progress_top_time_with_pic_layout = 2131493474;
  public static final int space_forum_push_setting_item = 2131493475;
  public static final int space_forum_question_frequency_dialog_layout = 2131493476;
  public static final int space_forum_question_type_dialog_layout = 2131493477;
  public static final int space_forum_reason_item_list = 2131493478;
  public static final int space_forum_recommend_user_hint_item = 2131493479;
  public static final int space_forum_recommend_zone_banner_item = 2131493480;
  public static final int space_forum_relate_item = 2131493481;
  public static final int space_forum_relate_see_more = 2131493482;
  public static final int space_forum_scheduled_time_layout = 2131493483;
  public static final int space_forum_sd_video_player_controller = 2131493484;
  public static final int space_forum_select_contact_dialog = 2131493485;
  public static final int space_forum_select_contact_title_layout = 2131493486;
  public static final int space_forum_select_long_text_cover_item = 2131493487;
  public static final int space_forum_select_zone_dialog_layout = 2131493488;
  public static final int space_forum_send_post_dialog_layout = 2131493489;
  public static final int space_forum_send_post_guide_dialog_layout = 2131493490;
  public static final int space_forum_send_post_open_dialog_layout = 2131493491;
  public static final int space_forum_send_post_result_dialog_layout = 2131493492;
  public static final int space_forum_send_post_result_snackbar_layout = 2131493493;
  public static final int space_forum_send_post_select_topic_fragment_class_sub_item = 2131493494;
  public static final int space_forum_send_post_select_topic_list_header = 2131493495;
  public static final int space_forum_send_post_select_topic_list_item = 2131493496;
  public static final int space_forum_session_detail_copy_and_delete_popup_window = 2131493497;
  public static final int space_forum_session_detail_delete_popup_window = 2131493498;
  public static final int space_forum_session_detail_hint_itemview = 2131493499;
  public static final int space_forum_session_detail_mine_msg_base_item = 2131493500;
  public static final int space_forum_session_detail_mine_pic_item = 2131493501;
  public static final int space_forum_session_detail_mine_text_item = 2131493502;
  public static final int space_forum_session_detail_other_app_item = 2131493503;
  public static final int space_forum_session_detail_other_pic_item = 2131493504;
  public static final int space_forum_session_detail_other_text_item = 2131493505;
  public static final int space_forum_session_detail_others_base_item = 2131493506;
  public static final int space_forum_session_detail_refresh_header = 2131493507;
  public static final int space_forum_session_list_view_holder = 2131493508;
  public static final int space_forum_session_message_notify = 2131493509;
  public static final int space_forum_session_screen_confirm_dialog = 2131493510;
  public static final int space_forum_share_moment = 2131493511;
  public static final int space_forum_share_title_layout = 2131493512;
  public static final int space_forum_share_video_layout = 2131493513;
  public static final int space_forum_shield_user = 2131493514;
  public static final int space_forum_shiled_user_item = 2131493515;
  /**
   * The sequence skips a value here: the field above is 2131493515 and this one is 2131493517. IDs
   * in this class are therefore not contiguous, and stepping from one field's value by +1 can land
   * on a number that names none of these layouts.
   */
  public static final int space_forum_show_post_detail_activity_layout = 2131493517;
  public static final int space_forum_show_post_detail_layout = 2131493518;
  public static final int space_forum_simple_banner_img = 2131493519;
  public static final int space_forum_special_detail_header = 2131493520;
  public static final int space_forum_special_list_item = 2131493521;
  public static final int space_forum_special_list_layout = 2131493522;
  public static final int space_forum_special_topic_activity = 2131493523;
  public static final int space_forum_special_topic_fragment = 2131493524;
  public static final int space_forum_stagger_banner_list_itemview = 2131493525;
  public static final int space_forum_suggest_and_question_center_comment_head = 2131493526;
  public static final int space_forum_suggest_and_question_center_comment_item = 2131493527;
  public static final int space_forum_suggest_and_question_center_notice = 2131493528;
  public static final int space_forum_supportforegroundiv = 2131493529;
  public static final int space_forum_tab_indicator_view = 2131493530;
  public static final int space_forum_tab_navi_rv_item = 2131493531;
  public static final int space_forum_teletext_post_long_one_pic_view = 2131493532;
  public static final int space_forum_teletext_post_no_pic_view = 2131493533;
  public static final int space_forum_teletext_post_wide_one_pic_view = 2131493534;
  public static final int space_forum_top_post_view = 2131493535;
  public static final int space_forum_topic_detail_header_view = 2131493536;
  public static final int space_forum_topic_list_item = 2131493537;
  public static final int space_forum_u_recommend_fragment = 2131493538;
  public static final int space_forum_user_follow_fans = 2131493539;
  public static final int space_forum_video_confirm_controller_layout = 2131493540;
  public static final int space_forum_video_cover_itemview = 2131493541;
  public static final int space_forum_video_detail_controller_layout = 2131493542;
  public static final int space_forum_video_finish_layout = 2131493543;
  public static final int space_forum_video_progress_view = 2131493544;
  public static final int space_forum_vote_date_time_picker = 2131493545;
  public static final int space_forum_vote_time_main_fragment = 2131493546;
  public static final int space_forum_vote_time_picker = 2131493547;
  public static final int space_forum_vpick_show_post_photo_page = 2131493548;
  /**
   * A second gap: the field above is 2131493548 and this one is 2131493550, so 2131493549 belongs
   * to no field in this class.
   */
  public static final int space_forum_wallpaper_view = 2131493550;
  public static final int space_forum_zone_detail_banner_list = 2131493551;
  public static final int space_forum_zone_fragment_class_item = 2131493552;
  public static final int space_forum_zone_fragment_class_space_item = 2131493553;
  public static final int space_forum_zone_fragment_class_sub_item = 2131493554;
  public static final int space_forum_zone_fragment_often_visit_item_view = 2131493555;
  public static final int space_forum_zone_fragment_often_visit_sub_big_font_item_view = 2131493556;
  public static final int space_forum_zone_fragment_often_visit_sub_item_view = 2131493557;
  public static final int space_forum_zone_fragment_zone_item_info = 2131493558;
  /**
   * This is the highest value in the class, 2131493559. The lowest is 2131493285 on the first
   * field, but with the two gaps above, not every number between them names a layout here. A range
   * check against these two bounds does not prove an ID is one of these constants.
   */
  public static final int space_forum_zone_member_dialog_layout = 2131493559;

  /**
   * The private constructor means the class is never instantiated; it only carries the static
   * constants above. The class is also final, so it cannot be subclassed to reach a constructor.
   * Every field is read statically, as R$layout.name.
   */
  private R$layout() {}
}
