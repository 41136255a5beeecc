package com.vivo.space.component;

/**
 * Holds the integer IDs of this module's string resources. Each value must match the resource
 * table packaged with the app. Code passes these IDs to calls such as getString and setText, so a
 * hand-edited value resolves to a different string, or throws Resources.NotFoundException if no
 * entry has that ID.
 */
public final class R$string {
  /**
   * An ID splits into bytes as 0xPPTTEEEE. Here 0x7f110434 gives package 0x7f (the app's own
   * package), type 0x11 and entry index 0x0434. Every string ID in this class shares the 0x7f11
   * prefix, so no field here should carry a different prefix.
   */
  public static final int space_component_account_downloading = 0x7f110434;
  public static final int space_component_account_package_size = 0x7f110435;
  public static final int space_component_account_updating = 0x7f110436;
  public static final int space_component_address_lack_prompt = 0x7f110437;
  public static final int space_component_banner_accessibility = 0x7f110438;
  public static final int space_component_call_vivo_number_change_failed = 0x7f110439;
  public static final int space_component_cannot_deliver_str = 0x7f11043a;
  public static final int space_component_content_blank = 0x7f11043b;
  public static final int space_component_content_empty = 0x7f11043c;
  /**
   * Entry indices rise by exactly one in alphabetical order of the field names. Adding or removing
   * a string shifts the IDs of every name sorted after it, so an ID should never be stored in
   * preferences, a database or a bundle that outlives the build.
   */
  public static final int space_component_count_max = 0x7f11043d;
  public static final int space_component_create_new_address = 0x7f11043e;
  public static final int space_component_current_loading = 0x7f11043f;
  public static final int space_component_customer_service_upgrade_content = 0x7f110440;
  public static final int space_component_default_error = 0x7f110441;
  public static final int space_component_default_text = 0x7f110442;
  public static final int space_component_default_upgrade_content = 0x7f110443;
  public static final int space_component_default_upgrade_title = 0x7f110444;
  public static final int space_component_delete_text = 0x7f110445;
  public static final int space_component_dialog_cancel = 0x7f110446;
  public static final int space_component_download_now = 0x7f110447;
  public static final int space_component_easyshare_upgrade_content = 0x7f110448;
  public static final int space_component_easyshare_upgrade_title = 0x7f110449;
  public static final int space_component_edit = 0x7f11044a;
  public static final int space_component_exit_full_screen_input = 0x7f11044b;
  public static final int space_component_face_panel_title = 0x7f11044c;
  public static final int space_component_feedback_update_title = 0x7f11044d;
  public static final int space_component_feedback_update_words = 0x7f11044e;
  public static final int space_component_finish = 0x7f11044f;
  public static final int space_component_forum = 0x7f110450;
  /**
   * These fields are compile-time constants, so Java inlines their values into every class that
   * reads them. Changing a number here does not update classes built against the old value; they
   * keep the old ID until they are rebuilt.
   */
  public static final int space_component_forum_tab_shortcut_dialog_iqoo_message = 0x7f110451;
  public static final int space_component_forum_tab_shortcut_dialog_iqoo_title = 0x7f110452;
  public static final int space_component_forum_tab_shortcut_dialog_message = 0x7f110453;
  public static final int space_component_forum_tab_shortcut_dialog_new_message = 0x7f110454;
  public static final int space_component_forum_tab_shortcut_dialog_new_title = 0x7f110455;
  public static final int space_component_forum_tab_shortcut_dialog_title = 0x7f110456;
  public static final int space_component_forum_tab_shortcut_iqoo_new_name = 0x7f110457;
  public static final int space_component_forum_tab_shortcut_name = 0x7f110458;
  public static final int space_component_forum_tab_shortcut_new_name = 0x7f110459;
  public static final int space_component_full_screen_input = 0x7f11045a;
  public static final int space_component_home = 0x7f11045b;
  public static final int space_component_hot_area_city = 0x7f11045c;
  public static final int space_component_icon_aite = 0x7f11045d;
  public static final int space_component_icon_album = 0x7f11045e;
  public static final int space_component_icon_face = 0x7f11045f;
  public static final int space_component_icon_link = 0x7f110460;
  public static final int space_component_icon_video = 0x7f110461;
  public static final int space_component_icon_vote = 0x7f110462;
  public static final int space_component_id_verify_dialog_cancel = 0x7f110463;
  public static final int space_component_image_loading = 0x7f110464;
  public static final int space_component_image_save_failed = 0x7f110465;
  public static final int space_component_image_save_successed = 0x7f110466;
  public static final int space_component_input_link = 0x7f110467;
  public static final int space_component_input_link_address_hint = 0x7f110468;
  public static final int space_component_input_link_address_official_hint = 0x7f110469;
  public static final int space_component_input_link_hint = 0x7f11046a;
  public static final int space_component_input_link_official_hint = 0x7f11046b;
  public static final int space_component_location_warm = 0x7f11046c;
  public static final int space_component_location_warm_nevigation = 0x7f11046d;
  public static final int space_component_location_warm_position = 0x7f11046e;
  public static final int space_component_location_warm_title = 0x7f11046f;
  public static final int space_component_member = 0x7f110470;
  public static final int space_component_member_qr_code_description = 0x7f110471;
  public static final int space_component_message_center = 0x7f110472;
  public static final int space_component_message_notify_dialog_button_positive = 0x7f110473;
  public static final int space_component_message_notify_dialog_button_positive2 = 0x7f110474;
  public static final int space_component_message_notify_dialog_title = 0x7f110475;
  public static final int space_component_message_notify_dialog_title_two = 0x7f110476;
  public static final int space_component_mobile_cost_dataflow = 0x7f110477;
  public static final int space_component_my = 0x7f110478;
  public static final int space_component_my_place = 0x7f110479;
  public static final int space_component_need_upgrade_android = 0x7f11047a;
  /**
   * Field names must stay the same as the resource names. Lookups by name, such as
   * Resources.getIdentifier with type "string", find the entry through that name and not through
   * this field.
   */
  public static final int space_component_new_thread_reply_content_more_enough = 0x7f11047b;
  public static final int space_component_not_install_app = 0x7f11047c;
  public static final int space_component_notify_channel_name = 0x7f11047d;
  public static final int space_component_one_image_over_limit = 0x7f11047e;
  public static final int space_component_one_video_over_limit = 0x7f11047f;
  public static final int space_component_other_path = 0x7f110480;
  public static final int space_component_page_desc_accessibility = 0x7f110481;
  public static final int space_component_page_indicator_accessibility = 0x7f110482;
  public static final int space_component_please_select = 0x7f110483;
  public static final int space_component_product_original_flag = 0x7f110484;
  public static final int space_component_publish_comment_hint = 0x7f110485;
  public static final int space_component_purse_upgrade_content = 0x7f110486;
  public static final int space_component_purse_upgrade_title = 0x7f110487;
  public static final int space_component_push_recall_gift_content = 0x7f110488;
  public static final int space_component_push_recall_gift_title = 0x7f110489;
  public static final int space_component_push_recall_negative_button = 0x7f11048a;
  public static final int space_component_push_recall_positive_button = 0x7f11048b;
  public static final int space_component_push_recall_system_content = 0x7f11048c;
  public static final int space_component_push_recall_system_title = 0x7f11048d;
  public static final int space_component_push_recall_toast = 0x7f11048e;
  public static final int space_component_qq_share_update_dialog_message = 0x7f11048f;
  public static final int space_component_recommend_no_net_search_tx = 0x7f110490;
  public static final int space_component_remote_download_title = 0x7f110491;
  public static final int space_component_remote_upgrade_content = 0x7f110492;
  public static final int space_component_remote_upgrade_title = 0x7f110493;
  public static final int space_component_save_image = 0x7f110494;
  public static final int space_component_save_use = 0x7f110495;
  public static final int space_component_search = 0x7f110496;
  public static final int space_component_search_transitionname = 0x7f110497;
  public static final int space_component_select_address_hint = 0x7f110498;
  public static final int space_component_select_province_city = 0x7f110499;
  public static final int space_component_send_face_too_much_reminder = 0x7f11049a;
  public static final int space_component_service_shortcut_dialog_message = 0x7f11049b;
  public static final int space_component_service_shortcut_dialog_no = 0x7f11049c;
  public static final int space_component_service_shortcut_dialog_title = 0x7f11049d;
  public static final int space_component_service_shortcut_dialog_yes = 0x7f11049e;
  public static final int space_component_service_shortcut_have_install = 0x7f11049f;
  public static final int space_component_service_shortcut_name = 0x7f1104a0;
  public static final int space_component_service_shortcut_old_name = 0x7f1104a1;
  public static final int space_component_set_text = 0x7f1104a2;
  public static final int space_component_share_administrator_review = 0x7f1104a3;
  public static final int space_component_share_cancel_homepage_top = 0x7f1104a4;
  public static final int space_component_share_clipboard_toast = 0x7f1104a5;
  public static final int space_component_share_copy_link = 0x7f1104a6;
  public static final int space_component_share_courtesy = 0x7f1104a7;
  public static final int space_component_share_from = 0x7f1104a8;
  public static final int space_component_share_homepage_top = 0x7f1104a9;
  public static final int space_component_share_image_fail = 0x7f1104aa;
  public static final int space_component_share_img_to = 0x7f1104ab;
  public static final int space_component_share_msg_canel = 0x7f1104ac;
  public static final int space_component_share_msg_fail = 0x7f1104ad;
  public static final int space_component_share_msg_success = 0x7f1104ae;
  public static final int space_component_share_not_allow = 0x7f1104af;
  public static final int space_component_share_preparing = 0x7f1104b0;
  public static final int space_component_share_shop_poster = 0x7f1104b1;
  public static final int space_component_share_to_copy_link_report = 0x7f1104b2;
  public static final int space_component_share_to_email = 0x7f1104b3;
  public static final int space_component_share_to_email_report = 0x7f1104b4;
  public static final int space_component_share_to_forum_post = 0x7f1104b5;
  public static final int space_component_share_to_group_chat = 0x7f1104b6;
  public static final int space_component_share_to_moment = 0x7f1104b7;
  public static final int space_component_share_to_moment_report = 0x7f1104b8;
  public static final int space_component_share_to_poster_report = 0x7f1104b9;
  public static final int space_component_share_to_qq = 0x7f1104ba;
  public static final int space_component_share_to_qq_report = 0x7f1104bb;
  public static final int space_component_share_to_qqzone = 0x7f1104bc;
  public static final int space_component_share_to_qqzone_report = 0x7f1104bd;
  public static final int space_component_share_to_save_img_report = 0x7f1104be;
  public static final int space_component_share_to_sina = 0x7f1104bf;
  public static final int space_component_share_to_sina_report = 0x7f1104c0;
  public static final int space_component_share_to_sms = 0x7f1104c1;
  public static final int space_component_share_to_sms_report = 0x7f1104c2;
  public static final int space_component_share_to_wechat = 0x7f1104c3;
  public static final int space_component_share_to_wechat_report = 0x7f1104c4;
  public static final int space_component_share_wx_open_fail = 0x7f1104c5;
  public static final int space_component_shop = 0x7f1104c6;
  public static final int space_component_size_3m = 0x7f1104c7;
  public static final int space_component_taiwan_str = 0x7f1104c8;
  public static final int space_component_topic_share_title = 0x7f1104c9;
  public static final int space_component_upgrade_now = 0x7f1104ca;
  public static final int space_component_user_address_builder = 0x7f1104cb;
  public static final int space_component_user_id_verify_prompt = 0x7f1104cc;
  public static final int space_component_verify_by_mobilePhone_number = 0x7f1104cd;
  public static final int space_component_video_type_un_support = 0x7f1104ce;
  public static final int space_component_vivospace_share = 0x7f1104cf;
  public static final int space_component_vivospace_share_img = 0x7f1104d0;
  public static final int space_component_weibo_update_tips = 0x7f1104d1;
  /**
   * This is the last string entry. From 0x0434 to 0x04d2 is 0x9e, or 158, so the class spans 159
   * consecutive IDs with no gaps, one per field.
   */
  public static final int space_component_wifi_not_cost_dataflow = 0x7f1104d2;

  /**
   * Only the static ID fields are meant to be used, so this constructor stops the class from being
   * instantiated.
   */
  private R$string() {}
}
