package com.vivo.space.alsavex;

/**
 * Drawable resource ids. Pass them to the resources to load an image. The int itself is only a
 * handle.
 */
public final class R$drawable {
  /**
   * Each field is a compile-time constant, so Java copies its value into every class that uses it.
   * Callers that were not recompiled after a value changes still hold the old id.
   */
  public static final int space_hardware_app_default = 2131234338;

  public static final int space_hardware_auto_check_list_tips_vector = 2131234339;

  public static final int space_hardware_auto_detect_error = 2131234340;

  public static final int space_hardware_auto_detect_ing = 2131234341;

  public static final int space_hardware_auto_detect_item_error = 2131234342;

  public static final int space_hardware_auto_detect_item_ing = 2131234343;

  public static final int space_hardware_auto_detect_item_normal = 2131234344;

  public static final int space_hardware_auto_detect_main_error = 2131234345;

  public static final int space_hardware_auto_detect_main_error_vector = 2131234346;

  public static final int space_hardware_auto_detect_main_ing = 2131234347;

  public static final int space_hardware_auto_detect_main_normal = 2131234348;

  public static final int space_hardware_auto_detect_main_normal_vector = 2131234349;

  /**
   * Plain and "_dark" entries are separate ids. The caller picks which one to use, because nothing
   * here switches between them.
   */
  public static final int space_hardware_auto_detect_main_uncheck_new = 2131234350;

  public static final int space_hardware_auto_detect_main_uncheck_new_dark = 2131234351;

  public static final int space_hardware_auto_detect_normal = 2131234352;

  public static final int space_hardware_battery_icon_good = 2131234353;

  public static final int space_hardware_battery_icon_very_bad = 2131234354;

  public static final int space_hardware_battery_icon_very_good = 2131234355;

  public static final int space_hardware_chat_bg = 2131234356;

  public static final int space_hardware_check_result_status_error = 2131234357;

  public static final int space_hardware_check_result_status_right = 2131234358;

  public static final int space_hardware_detect_content_error = 2131234359;

  public static final int space_hardware_detect_content_normal = 2131234360;

  public static final int space_hardware_detect_detail_parts = 2131234361;

  public static final int space_hardware_detect_detail_phone = 2131234362;

  public static final int space_hardware_detect_detail_points = 2131234363;

  public static final int space_hardware_detect_detail_service = 2131234364;

  public static final int space_hardware_detect_down_arrow = 2131234365;

  public static final int space_hardware_detect_result_error = 2131234366;

  public static final int space_hardware_detect_result_ing = 2131234367;

  public static final int space_hardware_detect_result_normal = 2131234368;

  public static final int space_hardware_detect_right_arrow = 2131234369;

  public static final int space_hardware_detect_right_arrow_blue_new = 2131234370;

  public static final int space_hardware_detect_right_arrow_new = 2131234371;

  public static final int space_hardware_detect_subitem_arrow = 2131234372;

  public static final int space_hardware_detect_up_arrow = 2131234373;

  public static final int space_hardware_fault_check_about = 2131234374;

  public static final int space_hardware_fault_check_about_dark = 2131234375;

  public static final int space_hardware_fault_check_btn_hard_bg_disable = 2131234376;

  public static final int space_hardware_fault_check_btn_hard_bg_normal = 2131234377;

  public static final int space_hardware_fault_check_btn_hard_bg_selector = 2131234378;

  public static final int space_hardware_fault_check_charging = 2131234379;

  public static final int space_hardware_fault_check_ear_phone = 2131234380;

  public static final int space_hardware_fault_check_feedback_btn_bg = 2131234381;

  public static final int space_hardware_fault_check_feedback_contact_bg = 2131234382;

  public static final int space_hardware_fault_check_feedback_contact_bg_dark = 2131234383;

  public static final int space_hardware_fault_check_feedback_input_over_bg = 2131234384;

  public static final int space_hardware_fault_check_flower_loading = 2131234385;

  public static final int space_hardware_fault_check_item_block = 2131234386;

  public static final int space_hardware_fault_check_item_charge = 2131234387;

  public static final int space_hardware_fault_check_item_net = 2131234388;

  public static final int space_hardware_fault_check_item_other = 2131234389;

  public static final int space_hardware_fault_check_item_screen = 2131234390;

  public static final int space_hardware_fault_check_item_third = 2131234391;

  public static final int space_hardware_fault_check_main_btn_below = 2131234392;

  public static final int space_hardware_fault_check_main_img = 2131234393;

  public static final int space_hardware_fault_check_micro_phone = 2131234394;

  public static final int space_hardware_fault_check_result_card_bg = 2131234395;

  public static final int space_hardware_fault_check_result_error = 2131234396;

  public static final int space_hardware_fault_check_result_normal = 2131234397;

  public static final int space_hardware_fault_check_result_temp_high = 2131234398;

  public static final int space_hardware_fault_check_result_temp_high_bg = 2131234399;

  public static final int space_hardware_fault_check_result_temp_high_charging = 2131234400;

  public static final int space_hardware_fault_check_result_temp_ok = 2131234401;

  public static final int space_hardware_fault_check_result_temp_very_high = 2131234402;

  public static final int space_hardware_fault_check_speaker = 2131234403;

  public static final int space_hardware_fault_checking_ani_00 = 2131234404;

  public static final int space_hardware_fault_result_insurance_bg = 2131234405;

  public static final int space_hardware_fault_result_item_expand = 2131234406;

  public static final int space_hardware_feedback_hot_line_vector = 2131234407;

  public static final int space_hardware_feedback_online_service_vector = 2131234408;

  public static final int space_hardware_feedback_service_center_vector = 2131234409;

  public static final int space_hardware_insurance_icon_accident = 2131234410;

  public static final int space_hardware_insurance_icon_screen = 2131234411;

  public static final int space_hardware_new_auto_detect_ball = 2131234412;

  public static final int space_hardware_new_auto_detect_bg = 2131234413;

  public static final int space_hardware_renew_phone_buy_new = 2131234414;

  public static final int space_hardware_renew_phone_old_for_new = 2131234415;

  /**
   * Plain and "_larger" entries are also separate ids that the caller picks between.
   */
  public static final int space_hardware_repair_appoint = 2131234416;

  public static final int space_hardware_repair_appoint_larger = 2131234417;

  public static final int space_hardware_repair_price = 2131234418;

  public static final int space_hardware_repair_price_larger = 2131234419;

  public static final int space_hardware_repair_send = 2131234420;

  public static final int space_hardware_repair_send_larger = 2131234421;

  public static final int space_hardware_right_close = 2131234422;

  public static final int space_hardware_right_close_dark = 2131234423;

  public static final int space_hardware_service_center_label_recent = 2131234424;

  public static final int space_hardware_service_center_location_open_bg = 2131234425;

  public static final int space_hardware_sim_err = 2131234426;

  public static final int space_hardware_sim_lever1 = 2131234427;

  public static final int space_hardware_sim_lever2 = 2131234428;

  public static final int space_hardware_sim_lever3 = 2131234429;

  public static final int space_hardware_sim_lever4 = 2131234430;

  public static final int space_hardware_sim_no_lever = 2131234431;

  public static final int space_hardware_sim_one = 2131234432;

  public static final int space_hardware_sim_two = 2131234433;

  public static final int space_hardware_small__icon = 2131234434;

  public static final int space_hardware_store_pos_jump_ic = 2131234435;

  public static final int space_hardware_temperature_bg = 2131234436;

  public static final int space_hardware_temperature_no_chart_bg = 2131234437;

  public static final int space_hardware_tips_label_arrow = 2131234438;

  public static final int space_hardware_touch_screen_item_background = 2131234439;

  public static final int space_hardware_touch_screen_item_check_background = 2131234440;

  public static final int space_hardware_wifi_err = 2131234441;

  public static final int space_hardware_wifi_lever1 = 2131234442;

  public static final int space_hardware_wifi_lever2 = 2131234443;

  public static final int space_hardware_wifi_lever3 = 2131234444;

  public static final int space_hardware_wifi_lever4 = 2131234445;

  /**
   * Holds only static ids, so it is never instantiated.
   */
  private R$drawable() {
  }
}
