package com.vivo.space.alsavex;

/**
 * Holder of the view IDs this module looks up. Every field is a static final int set from a
 * literal, so Java treats it as a compile-time constant. Code that reads one gets the number
 * copied into its own class file, not a live reference to this field. If a value here changes,
 * every class that uses it must be recompiled, or it will keep looking up the old ID and
 * findViewById will return a different view or none. The same property makes these fields legal as
 * switch case labels.
 */
public final class R$id {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then
     * a 16-bit entry index. For all_num, 0x7f090106 splits into package 0x7f, type 0x09 and entry
     * 0x0106, which is 262. Every field in this class shares the 0x7f09 prefix, so all of them sit
     * in one package and one resource type. The entry numbers are not contiguous; all_num is
     * 0x0106 and the next field, app_list_view, is 0x0124. Never step through a numeric range or
     * use an entry index as an array position to reach these views.
     */
    public static final int all_num = 0x7f090106;
    public static final int app_list_view = 0x7f090124;
    public static final int arrow = 0x7f090138;
    public static final int attention_micro = 0x7f090145;
    public static final int attention_tips = 0x7f090146;
    /**
     * Resource names are case-sensitive. This field must match an android:id written as
     * auto_Detect_all_num, with the capital D, in the layout XML. Because 'D' sorts before
     * lowercase letters, the auto_Detect_* entries sit ahead of auto_list in this listing, both by
     * name and by value.
     */
    public static final int auto_Detect_all_num = 0x7f09015f;
    public static final int auto_Detect_current_num = 0x7f090160;
    public static final int auto_Detect_name = 0x7f090161;
    public static final int auto_list = 0x7f090162;
    public static final int auto_rv = 0x7f090163;
    public static final int auto_title = 0x7f090164;
    public static final int backend_app_clear = 0x7f09017f;
    public static final int backend_app_go_clear = 0x7f090180;
    public static final int backend_app_go_see = 0x7f090181;
    public static final int backend_app_see = 0x7f090182;
    public static final int backend_app_status_icon = 0x7f090183;
    public static final int backend_app_status_title = 0x7f090184;
    public static final int backend_app_status_title_layout = 0x7f090185;
    public static final int basic_opt_layout = 0x7f0901b6;
    public static final int basic_reason_recycler_view = 0x7f0901b7;
    public static final int basic_style_divider = 0x7f0901b8;
    public static final int basic_style_layout = 0x7f0901b9;
    public static final int basic_style_option = 0x7f0901ba;
    public static final int basic_style_status_icon = 0x7f0901bb;
    public static final int basic_style_status_title = 0x7f0901bc;
    public static final int basic_style_status_title_layout = 0x7f0901bd;
    public static final int basic_style_tips = 0x7f0901be;
    public static final int battery_health_content_layout = 0x7f0901c0;
    public static final int battery_health_low = 0x7f0901c1;
    public static final int battery_health_option = 0x7f0901c2;
    public static final int battery_health_percent_progressbar = 0x7f0901c3;
    public static final int battery_health_status_icon = 0x7f0901c4;
    public static final int battery_health_status_title = 0x7f0901c5;
    public static final int battery_health_status_title_layout = 0x7f0901c6;
    public static final int battery_health_tips = 0x7f0901c7;
    public static final int battery_health_use_suggestion_title = 0x7f0901c8;
    public static final int battery_health_use_suggestion_value = 0x7f0901c9;
    public static final int battery_health_value = 0x7f0901ca;
    public static final int battery_health_value_unit = 0x7f0901cb;
    public static final int battery_icon = 0x7f0901cc;
    public static final int bluetooth_checkbox = 0x7f090206;
    public static final int bluetooth_checkbox_layout = 0x7f090207;
    public static final int bottom = 0x7f090221;
    public static final int bottom_title = 0x7f090237;
    public static final int bottom_view = 0x7f090238;
    public static final int brightness_go_clear = 0x7f090251;
    public static final int brightness_go_see = 0x7f090252;
    public static final int btn_close_apps = 0x7f090257;
    public static final int buy_new_phone = 0x7f090274;
    public static final int buy_new_phone_icon = 0x7f090275;
    public static final int buy_new_phone_layout = 0x7f090276;
    public static final int cb_check = 0x7f0902ad;
    public static final int cb_text = 0x7f0902ae;
    public static final int center_address = 0x7f0902b2;
    public static final int center_distance = 0x7f0902b3;
    public static final int center_distance_image = 0x7f0902b4;
    public static final int center_title = 0x7f0902be;
    public static final int chartView = 0x7f0902cb;
    public static final int check_item_expand = 0x7f0902e6;
    public static final int check_item_name = 0x7f0902e7;
    public static final int check_item_recycler_view = 0x7f0902e8;
    public static final int check_item_status = 0x7f0902e9;
    public static final int check_item_tips = 0x7f0902ea;
    public static final int check_rebound_scroll = 0x7f0902ec;
    public static final int check_remind1 = 0x7f0902ed;
    public static final int check_result_detail_container = 0x7f0902ee;
    public static final int check_result_detail_content = 0x7f0902ef;
    public static final int check_result_detail_status_bar_holder = 0x7f0902f0;
    public static final int check_result_detail_title_bar = 0x7f0902f1;
    public static final int check_result_recycler_view = 0x7f0902f2;
    public static final int check_result_status_bar_holder = 0x7f0902f3;
    public static final int check_result_title_bar = 0x7f0902f4;
    public static final int check_scrollview = 0x7f0902f5;
    public static final int clear = 0x7f09032c;
    public static final int contact_operators_des = 0x7f0903ab;
    public static final int contact_operators_layout = 0x7f0903ac;
    public static final int contact_operators_title = 0x7f0903ad;
    /**
     * This is a 0x7f ID and a different number from the platform's android.R.id.content, which
     * lives in the framework package. Passing this constant where the framework content view is
     * meant, or the other way round, finds a different view or none.
     */
    public static final int content = 0x7f0903b1;
    public static final int content_micro = 0x7f0903c7;
    public static final int content_tips = 0x7f0903d7;
    public static final int contentview = 0x7f0903d9;
    public static final int count_down_timer_text = 0x7f0903e4;
    public static final int current = 0x7f090424;
    public static final int current_num = 0x7f090426;
    public static final int data_net_checkbox = 0x7f090437;
    public static final int data_net_checkbox_layout = 0x7f090438;
    public static final int detect_name = 0x7f0904a3;
    public static final int detect_status = 0x7f0904a5;
    public static final int device_divider = 0x7f0904ae;
    public static final int divide = 0x7f0904ce;
    public static final int divide_one = 0x7f0904d1;
    public static final int divide_two = 0x7f0904d3;
    public static final int divider = 0x7f0904d4;
    public static final int dynamic_check_result_root = 0x7f0904f4;
    public static final int dynamic_result_linear_layout = 0x7f0904f5;
    public static final int dynamic_result_rv = 0x7f0904f6;
    public static final int dynamic_result_scrollView = 0x7f0904f7;
    public static final int dynamic_result_status_bar_holder = 0x7f0904f8;
    public static final int dynamic_result_title_bar = 0x7f0904f9;
    public static final int elapsed_real_time = 0x7f09050f;
    public static final int electric_elapsed_real_time = 0x7f090511;
    public static final int electric_percent = 0x7f090512;
    public static final int electric_percent_progressbar = 0x7f090513;
    public static final int expand_iv = 0x7f090556;
    public static final int expand_tv = 0x7f090557;
    public static final int fault_root = 0x7f090590;
    public static final int feedback_contact_layout = 0x7f090593;
    public static final int feedback_expect_more_advise = 0x7f090597;
    public static final int feedback_helpful_thank = 0x7f090598;
    public static final int feedback_hot_line = 0x7f090599;
    public static final int feedback_input_count = 0x7f09059a;
    public static final int feedback_input_et = 0x7f09059b;
    public static final int feedback_input_submit = 0x7f09059c;
    public static final int feedback_no_helpful = 0x7f09059f;
    public static final int feedback_online_service = 0x7f0905a0;
    public static final int feedback_service_center = 0x7f0905a1;
    public static final int feedback_simple_layout = 0x7f0905a2;
    public static final int feedback_submit_complete = 0x7f0905a3;
    public static final int feedback_submit_layout = 0x7f0905a4;
    public static final int feedback_title = 0x7f0905a6;
    public static final int flower_loading = 0x7f0905d0;
    public static final int fragment_container_view = 0x7f0905f5;
    public static final int go_to = 0x7f090641;
    public static final int header_bg = 0x7f090682;
    public static final int header_check_result_tv = 0x7f090683;
    public static final int header_check_tips = 0x7f090684;
    public static final int header_flower_loading = 0x7f090686;
    public static final int header_image_ball = 0x7f090687;
    public static final int header_progress = 0x7f09068a;
    public static final int header_progress_percent = 0x7f09068b;
    public static final int header_recheck = 0x7f09068c;
    public static final int helpful_no = 0x7f09068f;
    public static final int helpful_yes = 0x7f090690;
    public static final int hot_check_result_detail_divider = 0x7f0906b0;
    public static final int hot_check_result_detail_reason_content = 0x7f0906b1;
    public static final int hot_check_result_detail_reason_root = 0x7f0906b2;
    public static final int hot_check_result_detail_reason_title = 0x7f0906b3;
    public static final int hot_check_result_detail_root = 0x7f0906b4;
    public static final int hot_question_recycler_view = 0x7f0906bc;
    public static final int hot_question_title = 0x7f0906bf;
    public static final int hot_result_detail_app_icon = 0x7f0906c0;
    public static final int hot_result_detail_app_info_layout = 0x7f0906c1;
    public static final int hot_result_detail_app_name = 0x7f0906c2;
    public static final int hot_result_detail_reason_rv = 0x7f0906c3;
    public static final int hot_result_detail_time = 0x7f0906c4;
    public static final int hot_result_detail_tips = 0x7f0906c5;
    /**
     * Short generic names such as image, title, content, line and rv give one ID that any number
     * of layouts may reuse. findViewById only searches the view tree it is called on, so which
     * widget comes back depends on the root used. With the same ID repeated inside one tree, only
     * the first match is returned.
     */
    public static final int image = 0x7f0906fc;
    public static final int imageView2 = 0x7f0906fe;
    public static final int image_content_state = 0x7f090705;
    public static final int image_icon = 0x7f09070a;
    public static final int image_main_bg = 0x7f09070e;
    public static final int image_main_bg_result = 0x7f09070f;
    public static final int image_main_state = 0x7f090710;
    public static final int image_normal_tips = 0x7f090713;
    public static final int image_right_arrow = 0x7f090718;
    public static final int image_state = 0x7f09071c;
    public static final int insurance_date = 0x7f09075e;
    public static final int insurance_img = 0x7f09075f;
    public static final int insurance_name = 0x7f090760;
    public static final int insurance_service_layout = 0x7f090761;
    public static final int insurance_service_title = 0x7f090762;
    public static final int insurance_use_btn = 0x7f090763;
    public static final int interval_view = 0x7f09076f;
    public static final int item_icon = 0x7f090781;
    public static final int item_layout = 0x7f090783;
    public static final int item_right_arrow = 0x7f090786;
    public static final int item_title = 0x7f09078a;
    public static final int iv_icon = 0x7f09079d;
    public static final int iv_state = 0x7f0907b3;
    public static final int iv_state_content = 0x7f0907b4;
    public static final int jump_tips = 0x7f0907c4;
    public static final int layout_detect_again = 0x7f0907fb;
    public static final int layout_detect_error = 0x7f0907fc;
    public static final int layout_detect_exit = 0x7f0907fd;
    public static final int layout_detect_normal = 0x7f0907fe;
    public static final int layout_main = 0x7f090811;
    public static final int layout_touch_area = 0x7f090837;
    public static final int line = 0x7f090884;
    public static final int ll_1 = 0x7f0908e4;
    public static final int ll_container = 0x7f0908e7;
    public static final int load_view_progress_bar = 0x7f090907;
    public static final int main_img = 0x7f09096a;
    public static final int manual_button = 0x7f09097b;
    public static final int manual_fragment = 0x7f09097e;
    public static final int manual_list = 0x7f09097f;
    public static final int manual_title = 0x7f090980;
    public static final int memory_check_name = 0x7f0909c2;
    public static final int memory_check_status = 0x7f0909c3;
    public static final int memory_check_tips = 0x7f0909c4;
    public static final int net_checkbox = 0x7f090a6a;
    public static final int net_checkbox_layout = 0x7f090a6b;
    public static final int network_hind_icon = 0x7f090a72;
    public static final int network_hind_text = 0x7f090a73;
    /**
     * The network_one_* and network_two_* fields form two parallel sets with the same suffixes.
     * Code that fills one set by suffix needs the matching field in the other set, or the two
     * halves of the screen will drift apart.
     */
    public static final int network_one = 0x7f090a74;
    public static final int network_one_hind_text = 0x7f090a75;
    public static final int network_one_icon = 0x7f090a76;
    public static final int network_one_phone = 0x7f090a77;
    public static final int network_one_phone_tip = 0x7f090a78;
    public static final int network_one_right = 0x7f090a79;
    public static final int network_one_type = 0x7f090a7a;
    public static final int network_two = 0x7f090a7b;
    public static final int network_two_hind_text = 0x7f090a7c;
    public static final int network_two_icon = 0x7f090a7d;
    public static final int network_two_phone = 0x7f090a7e;
    public static final int network_two_phone_tip = 0x7f090a7f;
    public static final int network_two_right = 0x7f090a80;
    public static final int network_two_type = 0x7f090a81;
    public static final int no_error = 0x7f090a9e;
    public static final int no_error_tips = 0x7f090a9f;
    public static final int nothing = 0x7f090ac7;
    public static final int old_for_new_phone = 0x7f090af0;
    public static final int old_for_new_phone_icon = 0x7f090af1;
    public static final int old_for_new_phone_layout = 0x7f090af2;
    public static final int percent = 0x7f090ba5;
    public static final int percent_progressbar = 0x7f090ba6;
    public static final int power_ranking_content = 0x7f090c27;
    public static final int power_ranking_title = 0x7f090c28;
    public static final int question_title = 0x7f090cd2;
    public static final int quick_check_btn = 0x7f090cd8;
    public static final int recheck_layout = 0x7f090d05;
    public static final int recycler = 0x7f090d1e;
    public static final int recycler_view = 0x7f090d21;
    public static final int recycler_view_result = 0x7f090d22;
    public static final int renew_phone_title = 0x7f090d35;
    public static final int repair_service_appoint_fl = 0x7f090d4a;
    public static final int repair_service_appoint_iv = 0x7f090d4b;
    public static final int repair_service_appoint_tv = 0x7f090d4c;
    public static final int repair_service_inner_layout = 0x7f090d4d;
    public static final int repair_service_layout = 0x7f090d4e;
    public static final int repair_service_price_fl = 0x7f090d4f;
    public static final int repair_service_price_iv = 0x7f090d50;
    public static final int repair_service_price_tv = 0x7f090d51;
    public static final int repair_service_send_fl = 0x7f090d52;
    public static final int repair_service_send_iv = 0x7f090d53;
    public static final int repair_service_send_tv = 0x7f090d54;
    public static final int repair_service_title = 0x7f090d55;
    public static final int result_quick = 0x7f090d72;
    public static final int result_see = 0x7f090d74;
    public static final int result_service_center_store = 0x7f090d75;
    public static final int result_status_btn_layout = 0x7f090d76;
    public static final int result_status_charging = 0x7f090d77;
    public static final int result_status_cool_down_btn = 0x7f090d78;
    public static final int result_status_img = 0x7f090d79;
    public static final int result_status_recheck_btn = 0x7f090d7a;
    public static final int result_status_tv = 0x7f090d7b;
    public static final int right_layout = 0x7f090d9d;
    public static final int right_matter = 0x7f090da3;
    public static final int right_message = 0x7f090da4;
    public static final int root_layout = 0x7f090de9;
    /**
     * In this listing the values rise in the same order as the names, compared by character code.
     * Appending a field by hand with a new number breaks that order. Lookups do not depend on the
     * order, but the one-to-one match between a name here and the ID in the resource table does. A
     * number that exists nowhere in the resource table will not find any view.
     */
    public static final int rv = 0x7f090df6;
    public static final int rv_check_result_title = 0x7f090df9;
    public static final int rv_check_suggest_content_tv = 0x7f090dfa;
    public static final int rv_check_suggest_tv = 0x7f090dfb;
    public static final int save_pattern = 0x7f090e07;
    public static final int second_detect_name = 0x7f090e7b;
    public static final int second_detect_recycler = 0x7f090e7c;
    public static final int second_detect_status = 0x7f090e7d;
    public static final int see = 0x7f090e8b;
    public static final int service_center_layout = 0x7f090ec4;
    public static final int service_center_location_layout = 0x7f090ec5;
    public static final int service_center_location_open_btn_tv = 0x7f090ec6;
    public static final int service_center_location_progress_tip_tv = 0x7f090ec7;
    public static final int service_center_location_progressbar = 0x7f090ec8;
    public static final int service_center_location_tip_tv = 0x7f090ec9;
    public static final int service_center_more_image = 0x7f090ecb;
    public static final int service_center_more_tv = 0x7f090ecc;
    public static final int service_center_store_layout = 0x7f090ecd;
    public static final int service_center_title_tv = 0x7f090ecf;
    public static final int shadow_line = 0x7f090f0d;
    public static final int sim_hind = 0x7f090f82;
    public static final int sim_show = 0x7f090f83;
    public static final int simple_title_bar = 0x7f090f86;
    public static final int sound_noise = 0x7f090fa6;
    public static final int sound_small = 0x7f090fa7;
    public static final int sound_suc = 0x7f090fa8;
    public static final int space_entrance_click_tips_label = 0x7f090fb7;
    public static final int space_hardware_constraintlayout = 0x7f090fc7;
    public static final int space_hardware_detect_fragment_container_dynamic = 0x7f090fc8;
    public static final int start_now = 0x7f091018;
    public static final int state = 0x7f09101f;
    public static final int status_bar_holder = 0x7f09102a;
    public static final int storage_suggest = 0x7f091030;
    public static final int subitem_right_arrow = 0x7f091072;
    public static final int subitem_rv = 0x7f091073;
    public static final int subitem_title = 0x7f091074;
    public static final int suggest_flow = 0x7f09107e;
    public static final int temperature_content_layout = 0x7f0910e8;
    public static final int temperature_cool_down_btn = 0x7f0910e9;
    public static final int temperature_percent_progressbar = 0x7f0910ea;
    public static final int temperature_status_icon = 0x7f0910eb;
    public static final int temperature_status_title = 0x7f0910ec;
    public static final int temperature_status_title_layout = 0x7f0910ed;
    public static final int temperature_tips = 0x7f0910ee;
    public static final int temperature_title = 0x7f0910ef;
    public static final int textView1 = 0x7f0910fa;
    public static final int textView4 = 0x7f0910fd;
    public static final int textView5 = 0x7f0910fe;
    public static final int textView6 = 0x7f0910ff;
    public static final int textView7 = 0x7f091100;
    public static final int tip_root_layout = 0x7f091129;
    public static final int tips = 0x7f09112a;
    public static final int tips_content_layout = 0x7f09112e;
    public static final int tips_des = 0x7f09112f;
    public static final int tips_icon = 0x7f091130;
    public static final int tips_title = 0x7f091138;
    public static final int tips_type_name = 0x7f09113a;
    public static final int title = 0x7f09113b;
    public static final int title_bar = 0x7f091144;
    public static final int top_title = 0x7f09119f;
    public static final int top_title_about = 0x7f0911a0;
    public static final int total_detail = 0x7f0911cd;
    public static final int trichromatic_blue_view = 0x7f0911db;
    public static final int trichromatic_green_view = 0x7f0911dc;
    public static final int trichromatic_red_view = 0x7f0911dd;
    public static final int tv_auto_rate = 0x7f0911ec;
    public static final int tv_contact_phone = 0x7f091204;
    public static final int tv_contact_service = 0x7f091205;
    public static final int tv_desc = 0x7f091211;
    public static final int tv_detect_again = 0x7f091214;
    public static final int tv_detect_exit = 0x7f091215;
    public static final int tv_detect_result = 0x7f091216;
    public static final int tv_detect_result_tips = 0x7f091217;
    public static final int tv_detect_result_title = 0x7f091218;
    public static final int tv_detect_title = 0x7f091219;
    public static final int tv_detecting = 0x7f09121a;
    public static final int tv_dialog_tips = 0x7f091221;
    public static final int tv_env_tips = 0x7f091223;
    public static final int tv_gravity_sensor = 0x7f09122f;
    public static final int tv_item = 0x7f091239;
    public static final int tv_item_tips = 0x7f09123a;
    public static final int tv_item_tips_open = 0x7f09123b;
    public static final int tv_pre = 0x7f091262;
    public static final int tv_proximity_sensor = 0x7f091266;
    public static final int tv_send = 0x7f09126f;
    public static final int tv_suggest = 0x7f091283;
    public static final int tv_tips = 0x7f091289;
    public static final int tv_tips_for_user = 0x7f09128a;
    public static final int tv_tips_layout = 0x7f09128b;
    public static final int tv_tips_open = 0x7f09128c;
    public static final int tv_title = 0x7f09128d;
    public static final int tv_user_tips = 0x7f091298;
    public static final int tv_view_all = 0x7f09129a;
    public static final int used_detail = 0x7f0912d6;
    public static final int used_progress = 0x7f0912d7;
    public static final int vivospace_tips_label = 0x7f0913d7;
    public static final int want_to_check_tv = 0x7f091400;
    public static final int wlan = 0x7f091467;
    public static final int wlan_connect = 0x7f091468;
    public static final int wlan_icon = 0x7f091469;
    public static final int wlan_name = 0x7f09146a;
    public static final int wlan_name_no = 0x7f09146b;

    /**
     * The private constructor and the final modifier mean this class can never be instantiated or
     * subclassed. Its fields are only ever read statically, as R$id.name.
     */
    private R$id() {
    }
}
