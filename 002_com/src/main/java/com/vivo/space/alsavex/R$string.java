package com.vivo.space.alsavex;

/**
 * Holds only int constants, one per name. Each is static final with a literal initializer, which
 * makes it a compile-time constant. Java copies such values into every class that reads them, so a
 * changed value here reaches a caller only after that caller is compiled again. For the same
 * reason, any of these can serve directly as a case label in a switch over an ID.
 */
public final class R$string {
   /**
    * Values run one apart from 2131823285 here to 2131823769 on the last constant: 485 entries,
    * with no gaps and no repeats. They follow the order in which the names sort, so adding or
    * renaming an entry changes which name sits where in the sequence. Refer to an entry by its
    * constant name, never by counting from this first value.
    */
   public static final int space_hardware_app_name = 2131823285;
   public static final int space_hardware_auto_detect_detecting = 2131823286;
   public static final int space_hardware_auto_detect_exit_btn = 2131823287;
   public static final int space_hardware_auto_detect_exit_tips = 2131823288;
   public static final int space_hardware_auto_detect_finish_title = 2131823289;
   public static final int space_hardware_auto_detect_finish_title_error = 2131823290;
   /**
    * Two error entries and one normal entry sit side by side: error_1 is 2131823291, error_2 is
    * 2131823292 and normal is 2131823293. A caller choosing among the three outcomes names each
    * one.
    */
   public static final int space_hardware_auto_detect_main_result_error_1 = 2131823291;
   public static final int space_hardware_auto_detect_main_result_error_2 = 2131823292;
   public static final int space_hardware_auto_detect_main_result_normal = 2131823293;
   public static final int space_hardware_auto_detect_main_tips = 2131823294;
   public static final int space_hardware_auto_detect_main_title = 2131823295;
   public static final int space_hardware_auto_detect_main_title_over_time = 2131823296;
   public static final int space_hardware_auto_detect_over_time_tips = 2131823297;
   public static final int space_hardware_auto_phone_check = 2131823298;
   public static final int space_hardware_auto_sim_check = 2131823299;
   public static final int space_hardware_battery_cell_voltage_bad_content = 2131823300;
   public static final int space_hardware_battery_cell_voltage_bad_title = 2131823301;
   public static final int space_hardware_battery_check_cell = 2131823302;
   public static final int space_hardware_battery_check_health = 2131823303;
   public static final int space_hardware_battery_check_title = 2131823304;
   public static final int space_hardware_battery_health_bad_content = 2131823305;
   public static final int space_hardware_battery_health_bad_title = 2131823306;
   public static final int space_hardware_battery_health_below = 2131823307;
   public static final int space_hardware_battery_health_good_content = 2131823308;
   public static final int space_hardware_battery_health_good_title = 2131823309;
   public static final int space_hardware_battery_health_very_bad_content = 2131823310;
   public static final int space_hardware_battery_health_very_bad_title = 2131823311;
   public static final int space_hardware_battery_power_ranking_android = 2131823312;
   public static final int space_hardware_battery_power_ranking_percentage = 2131823313;
   public static final int space_hardware_battery_result_title = 2131823314;
   public static final int space_hardware_brightness_go_clear = 2131823315;
   public static final int space_hardware_brightness_go_see = 2131823316;
   public static final int space_hardware_brightness_result_err = 2131823317;
   public static final int space_hardware_brightness_result_title = 2131823318;
   public static final int space_hardware_call_check_dialog_content = 2131823319;
   public static final int space_hardware_check_result_exception_tip_operation = 2131823320;
   public static final int space_hardware_check_result_expand_all = 2131823321;
   public static final int space_hardware_check_result_suggest = 2131823322;
   /**
    * cant_charging has two title/content pairs. The entries ending in 2 are separate constants
    * with their own values, not variants derived from the first pair.
    */
   public static final int space_hardware_check_result_suggest_cant_charging_content = 2131823323;
   public static final int space_hardware_check_result_suggest_cant_charging_content2 = 2131823324;
   public static final int space_hardware_check_result_suggest_cant_charging_title = 2131823325;
   public static final int space_hardware_check_result_suggest_cant_charging_title2 = 2131823326;
   public static final int space_hardware_check_result_suggest_charging_slow_content = 2131823327;
   public static final int space_hardware_check_result_suggest_charging_slow_title = 2131823328;
   public static final int space_hardware_check_result_suggest_fever_high_content = 2131823329;
   public static final int space_hardware_check_result_suggest_fever_very_high_charging_content = 2131823330;
   public static final int space_hardware_check_result_suggest_fever_very_high_content = 2131823331;
   public static final int space_hardware_check_result_suggest_screen_rip_content = 2131823332;
   public static final int space_hardware_check_result_tips = 2131823333;
   public static final int space_hardware_comprehensive_check = 2131823334;
   public static final int space_hardware_comprehensive_check_start = 2131823335;
   public static final int space_hardware_comprehensive_check_total_tips = 2131823336;
   public static final int space_hardware_data_network = 2131823337;
   /**
    * The three delect entries and delete are different names. Sorting by the names as spelled
    * places all three delect entries before delete, which is why they take the lower values.
    */
   public static final int space_hardware_delect_deny_multi_window_tips = 2131823338;
   public static final int space_hardware_delect_manual_exit_full_tips = 2131823339;
   public static final int space_hardware_delect_will_tips = 2131823340;
   public static final int space_hardware_delete = 2131823341;
   /**
    * auto_all_num and auto_current_num form a pair, as do wlan_all_num and wlan_current_num
    * further down. In both pairs _all_num sorts first, so it takes the lower value: 2131823342
    * here and 2131823426 for wlan.
    */
   public static final int space_hardware_detect_auto_all_num = 2131823342;
   public static final int space_hardware_detect_auto_current_num = 2131823343;
   public static final int space_hardware_detect_bluetooth_connectivity = 2131823344;
   public static final int space_hardware_detect_check = 2131823345;
   public static final int space_hardware_detect_check_suggest = 2131823346;
   /**
    * The ctservice_key, item_effect and item_name groups each list the same nine suffixes in the
    * same order: battery, bluetooth, compass, dis_sensor, g_sensor, gps, light_sensor, mobile,
    * wlan. For battery, the three values are 2131823347, 2131823382 and 2131823391. Those gaps
    * come only from the values written here, so move between groups by matching names, not by
    * adding an offset.
    */
   public static final int space_hardware_detect_ctservice_key_battery = 2131823347;
   public static final int space_hardware_detect_ctservice_key_bluetooth = 2131823348;
   public static final int space_hardware_detect_ctservice_key_compass = 2131823349;
   public static final int space_hardware_detect_ctservice_key_dis_sensor = 2131823350;
   public static final int space_hardware_detect_ctservice_key_g_sensor = 2131823351;
   public static final int space_hardware_detect_ctservice_key_gps = 2131823352;
   public static final int space_hardware_detect_ctservice_key_light_sensor = 2131823353;
   public static final int space_hardware_detect_ctservice_key_mobile = 2131823354;
   public static final int space_hardware_detect_ctservice_key_wlan = 2131823355;
   public static final int space_hardware_detect_data_network_connection = 2131823356;
   public static final int space_hardware_detect_detail_auto_detecting = 2131823357;
   public static final int space_hardware_detect_detail_detail = 2131823358;
   public static final int space_hardware_detect_detail_detect_again = 2131823359;
   public static final int space_hardware_detect_detail_detect_stop = 2131823360;
   public static final int space_hardware_detect_detail_full_stop = 2131823361;
   public static final int space_hardware_detect_detail_help_parts = 2131823362;
   public static final int space_hardware_detect_detail_help_phone = 2131823363;
   public static final int space_hardware_detect_detail_help_points = 2131823364;
   public static final int space_hardware_detect_detail_help_pre = 2131823365;
   public static final int space_hardware_detect_detail_help_send = 2131823366;
   public static final int space_hardware_detect_detail_help_service = 2131823367;
   public static final int space_hardware_detect_detail_normal_custom_service = 2131823368;
   public static final int space_hardware_detect_detail_normal_phone = 2131823369;
   public static final int space_hardware_detect_detail_normal_tips_mid = 2131823370;
   public static final int space_hardware_detect_detail_tips_detecting = 2131823371;
   public static final int space_hardware_detect_detail_tips_error = 2131823372;
   public static final int space_hardware_detect_detail_tips_error_for_user = 2131823373;
   public static final int space_hardware_detect_detail_tips_normal = 2131823374;
   public static final int space_hardware_detect_detail_title_detecting = 2131823375;
   public static final int space_hardware_detect_detail_title_error = 2131823376;
   public static final int space_hardware_detect_detail_title_normal = 2131823377;
   public static final int space_hardware_detect_detail_title_right_error = 2131823378;
   public static final int space_hardware_detect_detail_title_right_open = 2131823379;
   public static final int space_hardware_detect_detail_title_right_tips = 2131823380;
   public static final int space_hardware_detect_detail_view_all = 2131823381;
   /**
    * Same nine suffixes, in the same order, as the ctservice_key group. The values stay one apart
    * within this group: battery is 2131823382 and wlan is 2131823390.
    */
   public static final int space_hardware_detect_item_effect_battery = 2131823382;
   public static final int space_hardware_detect_item_effect_bluetooth = 2131823383;
   public static final int space_hardware_detect_item_effect_compass = 2131823384;
   public static final int space_hardware_detect_item_effect_dis_sensor = 2131823385;
   public static final int space_hardware_detect_item_effect_g_sensor = 2131823386;
   public static final int space_hardware_detect_item_effect_gps = 2131823387;
   public static final int space_hardware_detect_item_effect_light_sensor = 2131823388;
   public static final int space_hardware_detect_item_effect_mobile = 2131823389;
   public static final int space_hardware_detect_item_effect_wlan = 2131823390;
   /**
    * Same nine suffixes again. Battery is 2131823391 and wlan is 2131823399. The last entry in
    * this group is directly followed by an unrelated name.
    */
   public static final int space_hardware_detect_item_name_battery = 2131823391;
   public static final int space_hardware_detect_item_name_bluetooth = 2131823392;
   public static final int space_hardware_detect_item_name_compass = 2131823393;
   public static final int space_hardware_detect_item_name_dis_sensor = 2131823394;
   public static final int space_hardware_detect_item_name_g_sensor = 2131823395;
   public static final int space_hardware_detect_item_name_gps = 2131823396;
   public static final int space_hardware_detect_item_name_light_sensor = 2131823397;
   public static final int space_hardware_detect_item_name_mobile = 2131823398;
   public static final int space_hardware_detect_item_name_wlan = 2131823399;
   public static final int space_hardware_detect_left_button = 2131823400;
   public static final int space_hardware_detect_manual_check_ok = 2131823401;
   public static final int space_hardware_detect_manual_ear_phone = 2131823402;
   public static final int space_hardware_detect_manual_env_tips = 2131823403;
   public static final int space_hardware_detect_manual_know = 2131823404;
   public static final int space_hardware_detect_manual_know_no_downtime = 2131823405;
   public static final int space_hardware_detect_manual_microphone = 2131823406;
   public static final int space_hardware_detect_manual_microphone_check = 2131823407;
   public static final int space_hardware_detect_manual_no_check = 2131823408;
   public static final int space_hardware_detect_manual_reminder = 2131823409;
   public static final int space_hardware_detect_manual_skip_all = 2131823410;
   public static final int space_hardware_detect_manual_skip_check = 2131823411;
   public static final int space_hardware_detect_manual_speaker = 2131823412;
   public static final int space_hardware_detect_manual_touch_screen = 2131823413;
   public static final int space_hardware_detect_network_connection = 2131823414;
   public static final int space_hardware_detect_nothing = 2131823415;
   public static final int space_hardware_detect_phone_service = 2131823416;
   public static final int space_hardware_detect_quick_check = 2131823417;
   public static final int space_hardware_detect_right_bluetooth_message = 2131823418;
   public static final int space_hardware_detect_right_button = 2131823419;
   public static final int space_hardware_detect_right_data_network_message = 2131823420;
   public static final int space_hardware_detect_right_matter = 2131823421;
   public static final int space_hardware_detect_right_network_message = 2131823422;
   public static final int space_hardware_detect_right_title = 2131823423;
   public static final int space_hardware_detect_right_total_message = 2131823424;
   public static final int space_hardware_detect_wifi_service = 2131823425;
   public static final int space_hardware_detect_wlan_all_num = 2131823426;
   public static final int space_hardware_detect_wlan_current_num = 2131823427;
   public static final int space_hardware_dynamic_check_app_power_resume = 2131823428;
   public static final int space_hardware_dynamic_check_battery_capacity_bad = 2131823429;
   public static final int space_hardware_dynamic_check_battery_capacity_bad_tips = 2131823430;
   public static final int space_hardware_dynamic_check_battery_capacity_good = 2131823431;
   public static final int space_hardware_dynamic_check_battery_capacity_good_tips = 2131823432;
   public static final int space_hardware_dynamic_check_battery_capacity_very_bad = 2131823433;
   public static final int space_hardware_dynamic_check_battery_capacity_very_bad_tips = 2131823434;
   public static final int space_hardware_dynamic_check_battery_cell_error_tip = 2131823435;
   public static final int space_hardware_dynamic_check_battery_related_setting = 2131823436;
   public static final int space_hardware_dynamic_check_battery_services = 2131823437;
   public static final int space_hardware_dynamic_check_battery_use_tip = 2131823438;
   public static final int space_hardware_dynamic_check_clear_backend_app = 2131823439;
   public static final int space_hardware_dynamic_check_go_clear = 2131823440;
   public static final int space_hardware_dynamic_check_go_optimize = 2131823441;
   public static final int space_hardware_dynamic_check_go_see = 2131823442;
   public static final int space_hardware_dynamic_check_header_bad_content = 2131823443;
   public static final int space_hardware_dynamic_check_header_bad_title = 2131823444;
   public static final int space_hardware_dynamic_check_header_good_content = 2131823445;
   public static final int space_hardware_dynamic_check_header_good_title = 2131823446;
   public static final int space_hardware_dynamic_check_no_net_tip = 2131823447;
   public static final int space_hardware_dynamic_check_push_title = 2131823448;
   public static final int space_hardware_dynamic_check_result_detail_title = 2131823449;
   public static final int space_hardware_dynamic_check_result_title = 2131823450;
   public static final int space_hardware_dynamic_collapse = 2131823451;
   public static final int space_hardware_dynamic_expand = 2131823452;
   public static final int space_hardware_ear_phone_check_attention_tips = 2131823453;
   public static final int space_hardware_ear_phone_check_attention_top_microphone_recording = 2131823454;
   public static final int space_hardware_ear_phone_check_attention_top_microphone_start = 2131823455;
   public static final int space_hardware_ear_phone_check_content_tips = 2131823456;
   public static final int space_hardware_ear_phone_check_no_error = 2131823457;
   public static final int space_hardware_fast_power_consumption = 2131823458;
   public static final int space_hardware_fault_check_again = 2131823459;
   public static final int space_hardware_fault_check_apn = 2131823460;
   public static final int space_hardware_fault_check_apn_fail = 2131823461;
   public static final int space_hardware_fault_check_apn_operate = 2131823462;
   public static final int space_hardware_fault_check_apn_reset_success = 2131823463;
   /**
    * The fault_check_auto group mixes device-style suffixes with close_restart, list and net. It
    * has eleven entries, from 2131823464 to 2131823474. Its suffixes differ from the nine in the
    * ctservice_key group, so the two groups cannot be matched by suffix.
    */
   public static final int space_hardware_fault_check_auto_battery = 2131823464;
   public static final int space_hardware_fault_check_auto_bluetooth = 2131823465;
   public static final int space_hardware_fault_check_auto_close_restart = 2131823466;
   public static final int space_hardware_fault_check_auto_compass = 2131823467;
   public static final int space_hardware_fault_check_auto_distance = 2131823468;
   public static final int space_hardware_fault_check_auto_gps = 2131823469;
   public static final int space_hardware_fault_check_auto_gravity = 2131823470;
   public static final int space_hardware_fault_check_auto_light = 2131823471;
   public static final int space_hardware_fault_check_auto_list = 2131823472;
   public static final int space_hardware_fault_check_auto_net = 2131823473;
   public static final int space_hardware_fault_check_auto_wlan = 2131823474;
   public static final int space_hardware_fault_check_block = 2131823475;
   public static final int space_hardware_fault_check_charge = 2131823476;
   public static final int space_hardware_fault_check_close_button = 2131823477;
   public static final int space_hardware_fault_check_cool_down = 2131823478;
   public static final int space_hardware_fault_check_detail_items = 2131823479;
   /**
    * From here, most hot-check causes come as a set sharing one stem: the stem itself, the stem
    * with _reason_v2, and the stem with _title. Only data_net_accelerate, screen_high_frame,
    * screen_hight_light and start_data_hotspot also have a _deal_content entry. The default stem
    * has only itself and _title, and error_unknow stands alone. Code that picks the entries for a
    * cause must not expect every suffix to exist for every stem.
    */
   public static final int space_hardware_fault_check_hot_check_app_error_msg_ambient_temp = 2131823480;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_ambient_temp_reason_v2 = 2131823481;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_ambient_temp_title = 2131823482;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_background_abnormal = 2131823483;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_background_abnormal_reason_v2 = 2131823484;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_background_abnormal_title = 2131823485;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_background_high = 2131823486;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_background_high_reason_v2 = 2131823487;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_background_high_title = 2131823488;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal = 2131823489;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal_reason_v2 = 2131823490;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal_title = 2131823491;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_cpu_normal = 2131823492;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_cpu_normal_reason_v2 = 2131823493;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_cpu_normal_title = 2131823494;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate = 2131823495;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_deal_content = 2131823496;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_reason_v2 = 2131823497;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_title = 2131823498;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_default = 2131823499;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_default_title = 2131823500;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_flashlight_high = 2131823501;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_flashlight_high_reason_v2 = 2131823502;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_flashlight_high_title = 2131823503;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_heavy_data_transt = 2131823504;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_heavy_data_transt_reason_v2 = 2131823505;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_heavy_data_transt_title = 2131823506;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_long_time_use_camera = 2131823507;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_long_time_use_camera_reason_v2 = 2131823508;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_long_time_use_camera_title = 2131823509;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_multi_window = 2131823510;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_multi_window_reason_v2 = 2131823511;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_multi_window_title = 2131823512;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_often_switch = 2131823513;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_often_switch_reason_v2 = 2131823514;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_often_switch_title = 2131823515;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame = 2131823516;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_deal_content = 2131823517;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_reason_v2 = 2131823518;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_title = 2131823519;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light = 2131823520;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_deal_content = 2131823521;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_reason_v2 = 2131823522;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_title = 2131823523;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_off_charge = 2131823524;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_off_charge_reason_v2 = 2131823525;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_off_charge_title = 2131823526;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_on_charge = 2131823527;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_on_charge_reason_v2 = 2131823528;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_screen_on_charge_title = 2131823529;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot = 2131823530;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_deal_content = 2131823531;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_reason_v2 = 2131823532;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_title = 2131823533;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal = 2131823534;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal_reason_v2 = 2131823535;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal_title = 2131823536;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_top_game = 2131823537;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_top_game_reason_v2 = 2131823538;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_top_game_title = 2131823539;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_weak_signal = 2131823540;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_weak_signal_reason_v2 = 2131823541;
   public static final int space_hardware_fault_check_hot_check_app_error_msg_weak_signal_title = 2131823542;
   public static final int space_hardware_fault_check_hot_check_app_error_unknow = 2131823543;
   public static final int space_hardware_fault_check_hot_check_cool_down_success = 2131823544;
   public static final int space_hardware_fault_check_hot_check_cool_down_toast = 2131823545;
   public static final int space_hardware_fault_check_hot_check_loading = 2131823546;
   public static final int space_hardware_fault_check_hot_result_detail_tips = 2131823547;
   public static final int space_hardware_fault_check_internet = 2131823548;
   public static final int space_hardware_fault_check_lag = 2131823549;
   public static final int space_hardware_fault_check_manual_bottom_microphone = 2131823550;
   public static final int space_hardware_fault_check_manual_list = 2131823551;
   public static final int space_hardware_fault_check_manual_top_microphone = 2131823552;
   public static final int space_hardware_fault_check_memory_clean_success = 2131823553;
   public static final int space_hardware_fault_check_micro_phone_permission_close = 2131823554;
   public static final int space_hardware_fault_check_operate_close = 2131823555;
   public static final int space_hardware_fault_check_other_question = 2131823556;
   public static final int space_hardware_fault_check_phone_permission_close = 2131823557;
   public static final int space_hardware_fault_check_result_call = 2131823558;
   public static final int space_hardware_fault_check_result_fail = 2131823559;
   public static final int space_hardware_fault_check_result_gesture_explanation = 2131823560;
   public static final int space_hardware_fault_check_result_goto_service_center = 2131823561;
   public static final int space_hardware_fault_check_result_header_fail = 2131823562;
   public static final int space_hardware_fault_check_result_header_suc = 2131823563;
   public static final int space_hardware_fault_check_result_header_to_deal = 2131823564;
   public static final int space_hardware_fault_check_result_hour_fever_string = 2131823565;
   public static final int space_hardware_fault_check_result_now = 2131823566;
   public static final int space_hardware_fault_check_result_phone_overheating_content = 2131823567;
   public static final int space_hardware_fault_check_result_phone_overheating_title = 2131823568;
   public static final int space_hardware_fault_check_result_sim_enable_fail = 2131823569;
   public static final int space_hardware_fault_check_result_sim_insert_fail = 2131823570;
   public static final int space_hardware_fault_check_result_small_voice_goto_service_center = 2131823571;
   public static final int space_hardware_fault_check_result_suc = 2131823572;
   public static final int space_hardware_fault_check_result_tem_high = 2131823573;
   /**
    * tem_narmol and tem_normal are separate constants, 2131823574 and 2131823575, and
    * tem_normal_24 is a third at 2131823576. Choosing one name or another selects a different
    * entry.
    */
   public static final int space_hardware_fault_check_result_tem_narmol = 2131823574;
   public static final int space_hardware_fault_check_result_tem_normal = 2131823575;
   public static final int space_hardware_fault_check_result_tem_normal_24 = 2131823576;
   public static final int space_hardware_fault_check_result_toast_string = 2131823577;
   public static final int space_hardware_fault_check_result_today = 2131823578;
   public static final int space_hardware_fault_check_result_today_fever_time_string = 2131823579;
   /**
    * The yestoday entries pair with the today entries just above. result_today (2131823578) pairs
    * with result_yestoday (2131823580), and today_fever_time_string (2131823579) pairs with
    * yestoday_fever_time_string (2131823581). Because of the interleaving, the two members of a
    * pair are two apart, not one.
    */
   public static final int space_hardware_fault_check_result_yestoday = 2131823580;
   public static final int space_hardware_fault_check_result_yestoday_fever_time_string = 2131823581;
   public static final int space_hardware_fault_check_result_zen_mode_fail = 2131823582;
   public static final int space_hardware_fault_check_screen = 2131823583;
   public static final int space_hardware_fault_check_sim_data = 2131823584;
   public static final int space_hardware_fault_check_sim_data_fail = 2131823585;
   public static final int space_hardware_fault_check_sim_data_net = 2131823586;
   public static final int space_hardware_fault_check_sim_data_operate = 2131823587;
   public static final int space_hardware_fault_check_sim_data_permission_close = 2131823588;
   public static final int space_hardware_fault_check_sim_data_permission_operate = 2131823589;
   public static final int space_hardware_fault_check_sim_disable = 2131823590;
   public static final int space_hardware_fault_check_sim_disable_fail = 2131823591;
   public static final int space_hardware_fault_check_sim_disable_operate = 2131823592;
   public static final int space_hardware_fault_check_sim_insert = 2131823593;
   public static final int space_hardware_fault_check_sim_insert_fail = 2131823594;
   public static final int space_hardware_fault_check_system_ca = 2131823595;
   public static final int space_hardware_fault_check_system_ca_fail = 2131823596;
   public static final int space_hardware_fault_check_system_ca_operate = 2131823597;
   public static final int space_hardware_fault_check_third_app = 2131823598;
   public static final int space_hardware_fault_check_title = 2131823599;
   public static final int space_hardware_fault_check_toast = 2131823600;
   public static final int space_hardware_fault_check_vpn = 2131823601;
   public static final int space_hardware_fault_check_vpn_fail = 2131823602;
   public static final int space_hardware_fault_check_vpn_operate = 2131823603;
   public static final int space_hardware_fault_check_wifi_airplane_open = 2131823604;
   public static final int space_hardware_fault_check_wifi_ap_open = 2131823605;
   public static final int space_hardware_fault_check_zen_mode = 2131823606;
   public static final int space_hardware_fault_i_know2 = 2131823607;
   public static final int space_hardware_fault_no_activity = 2131823608;
   public static final int space_hardware_fault_screen_off = 2131823609;
   /**
    * The question entry is followed by its two answers in name order. _no is 2131823611 and _yes
    * is 2131823612, so any yes/no mapping must use the names, not the position.
    */
   public static final int space_hardware_feedback_did_help_you = 2131823610;
   public static final int space_hardware_feedback_did_help_you_no = 2131823611;
   public static final int space_hardware_feedback_did_help_you_yes = 2131823612;
   public static final int space_hardware_feedback_expect_more_advise = 2131823613;
   public static final int space_hardware_feedback_helpful_thank = 2131823614;
   public static final int space_hardware_feedback_hot_line = 2131823615;
   public static final int space_hardware_feedback_input_count = 2131823616;
   public static final int space_hardware_feedback_input_count_default = 2131823617;
   public static final int space_hardware_feedback_input_hint = 2131823618;
   public static final int space_hardware_feedback_input_submit = 2131823619;
   public static final int space_hardware_feedback_input_submit_complete = 2131823620;
   public static final int space_hardware_feedback_input_submitting = 2131823621;
   public static final int space_hardware_feedback_no_helpful = 2131823622;
   public static final int space_hardware_feedback_online_service = 2131823623;
   public static final int space_hardware_feedback_service_center = 2131823624;
   public static final int space_hardware_get_number = 2131823625;
   public static final int space_hardware_go_to_setting = 2131823626;
   public static final int space_hardware_hand_hot_check = 2131823627;
   public static final int space_hardware_hand_lag_check = 2131823628;
   public static final int space_hardware_hand_ram_state_clear = 2131823629;
   public static final int space_hardware_hand_ram_state_goto_speed = 2131823630;
   public static final int space_hardware_hand_ram_state_item_clear = 2131823631;
   public static final int space_hardware_hand_ram_state_ok = 2131823632;
   public static final int space_hardware_hand_ram_state_suggest = 2131823633;
   public static final int space_hardware_hand_ram_state_total_detail = 2131823634;
   public static final int space_hardware_hand_ram_state_used_detail = 2131823635;
   /**
    * The three suggestion entries also follow name order, so the values run one (2131823637),
    * three (2131823638), two (2131823639). They do not follow the counting order of their
    * suffixes, so pick them by name rather than by offset.
    */
   public static final int space_hardware_hand_rom_state_ok = 2131823636;
   public static final int space_hardware_hand_rom_state_suggest_one = 2131823637;
   public static final int space_hardware_hand_rom_state_suggest_three = 2131823638;
   public static final int space_hardware_hand_rom_state_suggest_two = 2131823639;
   public static final int space_hardware_hand_save_pattern_skip = 2131823640;
   public static final int space_hardware_hand_sys_version_skip = 2131823641;
   public static final int space_hardware_hand_wlan_check = 2131823642;
   public static final int space_hardware_hand_wlan_detail_check = 2131823643;
   public static final int space_hardware_hot_question_title = 2131823644;
   public static final int space_hardware_insert_sim_tip = 2131823645;
   public static final int space_hardware_insurance_deadline_format = 2131823646;
   public static final int space_hardware_insurance_service_title = 2131823647;
   public static final int space_hardware_insurance_service_use = 2131823648;
   public static final int space_hardware_leave_content = 2131823649;
   public static final int space_hardware_leave_negative_button = 2131823650;
   public static final int space_hardware_leave_positive_button = 2131823651;
   public static final int space_hardware_maintain_tips_check = 2131823652;
   public static final int space_hardware_maintain_tips_read_num = 2131823653;
   /**
    * The three signal levels are in name order, not level order. High is 2131823654, low is
    * 2131823655 and medium is 2131823656. Code that maps a signal level to an entry cannot index
    * from high by level; it has to name each constant.
    */
   public static final int space_hardware_net_signal_level_high = 2131823654;
   public static final int space_hardware_net_signal_level_low = 2131823655;
   public static final int space_hardware_net_signal_level_medium = 2131823656;
   public static final int space_hardware_new_auto_cannot_charging = 2131823657;
   public static final int space_hardware_new_auto_charging_slow = 2131823658;
   public static final int space_hardware_new_auto_detect_battary_content = 2131823659;
   public static final int space_hardware_new_auto_detect_brightness = 2131823660;
   public static final int space_hardware_new_auto_detect_dialog_content = 2131823661;
   public static final int space_hardware_new_auto_detect_distance_content = 2131823662;
   public static final int space_hardware_new_auto_detect_ele_content = 2131823663;
   public static final int space_hardware_new_auto_detect_error_content = 2131823664;
   public static final int space_hardware_new_auto_detect_gps_content = 2131823665;
   public static final int space_hardware_new_auto_detect_gravity_content = 2131823666;
   public static final int space_hardware_new_auto_detect_light_content = 2131823667;
   public static final int space_hardware_new_auto_detect_percent = 2131823668;
   public static final int space_hardware_new_auto_detect_power_volume_error = 2131823669;
   public static final int space_hardware_new_auto_detect_ranking = 2131823670;
   public static final int space_hardware_new_auto_detect_volume = 2131823671;
   public static final int space_hardware_new_auto_detect_volume_error = 2131823672;
   public static final int space_hardware_new_auto_detect_wlan_content = 2131823673;
   public static final int space_hardware_new_auto_else_app = 2131823674;
   public static final int space_hardware_new_auto_game = 2131823675;
   public static final int space_hardware_new_auto_hot_screen_error = 2131823676;
   public static final int space_hardware_new_auto_phone_hot = 2131823677;
   public static final int space_hardware_new_auto_power_consume = 2131823678;
   public static final int space_hardware_new_auto_power_screen_error = 2131823679;
   public static final int space_hardware_new_auto_quick_worker = 2131823680;
   public static final int space_hardware_new_auto_ram_memory = 2131823681;
   public static final int space_hardware_new_auto_rom_storage = 2131823682;
   public static final int space_hardware_new_auto_save_battery = 2131823683;
   /**
    * save_battery, save_battery_closed and save_battery_error are three separate entries,
    * 2131823683 to 2131823685. The closed and error forms are not reachable from save_battery
    * except by name.
    */
   public static final int space_hardware_new_auto_save_battery_closed = 2131823684;
   public static final int space_hardware_new_auto_save_battery_error = 2131823685;
   public static final int space_hardware_new_auto_system_version = 2131823686;
   public static final int space_hardware_new_auto_system_version_error = 2131823687;
   public static final int space_hardware_new_auto_tik_tok = 2131823688;
   public static final int space_hardware_new_auto_we_chat = 2131823689;
   public static final int space_hardware_new_hot_detect_device_status = 2131823690;
   public static final int space_hardware_new_hot_detect_environ = 2131823691;
   public static final int space_hardware_new_hot_detect_net_status = 2131823692;
   public static final int space_hardware_new_hot_detect_running_status = 2131823693;
   public static final int space_hardware_new_hot_detect_source_status = 2131823694;
   public static final int space_hardware_new_hot_detect_temp = 2131823695;
   public static final int space_hardware_new_hot_detect_temp_hot_tips = 2131823696;
   public static final int space_hardware_new_hot_detect_temp_hot_title = 2131823697;
   public static final int space_hardware_new_hot_detect_temp_normal_tips = 2131823698;
   public static final int space_hardware_new_hot_detect_temp_normal_title = 2131823699;
   /**
    * higher sorts before lower, so higher is 2131823700 and lower is 2131823701. A two-way choice
    * on temperature names each constant.
    */
   public static final int space_hardware_phone_temperature_higher = 2131823700;
   public static final int space_hardware_phone_temperature_lower = 2131823701;
   public static final int space_hardware_power_ranking_all = 2131823702;
   public static final int space_hardware_power_ranking_check_title = 2131823703;
   public static final int space_hardware_power_ranking_result_quick = 2131823704;
   public static final int space_hardware_recommend_service_title = 2131823705;
   public static final int space_hardware_renew_phone_buy_new = 2131823706;
   public static final int space_hardware_renew_phone_old_for_new = 2131823707;
   public static final int space_hardware_renew_phone_title = 2131823708;
   public static final int space_hardware_repair_contact_operators = 2131823709;
   public static final int space_hardware_repair_contact_operators_des = 2131823710;
   public static final int space_hardware_repair_service_appoint = 2131823711;
   public static final int space_hardware_repair_service_price = 2131823712;
   public static final int space_hardware_repair_service_send = 2131823713;
   public static final int space_hardware_screen_check_bad_point = 2131823714;
   public static final int space_hardware_screen_check_blurred_screen = 2131823715;
   public static final int space_hardware_screen_check_chromatic_aberration = 2131823716;
   public static final int space_hardware_screen_check_crack = 2131823717;
   public static final int space_hardware_screen_check_error = 2131823718;
   public static final int space_hardware_screen_check_no_error = 2131823719;
   public static final int space_hardware_screen_check_result_dialog_key_down_text = 2131823720;
   public static final int space_hardware_screen_check_result_dialog_text = 2131823721;
   public static final int space_hardware_screen_check_touch_check = 2131823722;
   public static final int space_hardware_screen_check_touch_check_err = 2131823723;
   public static final int space_hardware_screen_check_touch_exception = 2131823724;
   public static final int space_hardware_screen_check_touch_insensitivity = 2131823725;
   public static final int space_hardware_screen_check_touch_insensitivity_check = 2131823726;
   public static final int space_hardware_screen_check_touch_screen_title = 2131823727;
   public static final int space_hardware_screen_check_touch_screen_title2 = 2131823728;
   public static final int space_hardware_screen_check_trichromatic_check = 2131823729;
   public static final int space_hardware_screen_check_trichromatic_check_err = 2131823730;
   public static final int space_hardware_screen_check_trichromatic_check_remind = 2131823731;
   public static final int space_hardware_screen_check_trichromatic_check_remind1 = 2131823732;
   public static final int space_hardware_service_center_distance = 2131823733;
   public static final int space_hardware_service_center_loading = 2131823734;
   public static final int space_hardware_service_center_location_fail = 2131823735;
   public static final int space_hardware_service_center_location_more = 2131823736;
   public static final int space_hardware_service_center_location_retry = 2131823737;
   public static final int space_hardware_service_center_more_store = 2131823738;
   public static final int space_hardware_service_center_no_store = 2131823739;
   public static final int space_hardware_service_center_open_location = 2131823740;
   public static final int space_hardware_service_center_reload = 2131823741;
   public static final int space_hardware_service_center_title = 2131823742;
   public static final int space_hardware_service_center_when_open_location = 2131823743;
   public static final int space_hardware_service_kilometer = 2131823744;
   public static final int space_hardware_sim_disable = 2131823745;
   public static final int space_hardware_sim_no_connect = 2131823746;
   public static final int space_hardware_sim_no_permission = 2131823747;
   public static final int space_hardware_sim_no_permission_open = 2131823748;
   public static final int space_hardware_since_last_time = 2131823749;
   public static final int space_hardware_skip_this_one = 2131823750;
   public static final int space_hardware_speaker_check_attention_tips = 2131823751;
   public static final int space_hardware_speaker_check_bottom_microphone_recording = 2131823752;
   public static final int space_hardware_speaker_check_content_tips = 2131823753;
   public static final int space_hardware_speaker_check_microphone = 2131823754;
   public static final int space_hardware_speaker_check_microphone_recording = 2131823755;
   public static final int space_hardware_speaker_check_microphone_recording_down_time = 2131823756;
   public static final int space_hardware_speaker_check_no_error = 2131823757;
   public static final int space_hardware_speaker_check_noise = 2131823758;
   public static final int space_hardware_speaker_check_small = 2131823759;
   public static final int space_hardware_speaker_check_suc = 2131823760;
   public static final int space_hardware_speaker_check_top_microphone_playing = 2131823761;
   public static final int space_hardware_speaker_check_top_microphone_recording = 2131823762;
   public static final int space_hardware_to_i_housekeeper = 2131823763;
   public static final int space_hardware_turn_off_save_battery = 2131823764;
   public static final int space_hardware_volume_result_err = 2131823765;
   public static final int space_hardware_volume_result_title = 2131823766;
   public static final int space_hardware_wifi_connect = 2131823767;
   /**
    * wifi_name_unknow sits between wifi_connect and wifi_no_connect only because of name order.
    * Its value, 2131823768, has no link to the two connection states beside it.
    */
   public static final int space_hardware_wifi_name_unknow = 2131823768;
   public static final int space_hardware_wifi_no_connect = 2131823769;

   /**
    * The private constructor, together with the final class, means no instance and no subclass can
    * exist. Every use goes through the static fields.
    */
   private R$string() {
   }
}
