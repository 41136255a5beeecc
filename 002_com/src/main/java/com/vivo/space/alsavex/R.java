package com.vivo.space.alsavex;

public final class R {

    /**
     * Integer ids for array resources, not the arrays themselves. The resource build assigns these
     * values, so store resource names rather than these numbers.
     */
    public static final class array {
      public static final int space_hardware_detect_ctservice_key_list = 2130903074;

      public static final int space_hardware_detect_ctservice_key_list_fold = 2130903075;

      public static final int space_hardware_detect_item_effect_list = 2130903076;

      public static final int space_hardware_detect_item_effect_list_fold = 2130903077;

      public static final int space_hardware_detect_item_name_list = 2130903078;

      public static final int space_hardware_detect_item_name_list_fold = 2130903079;

      /**
       * Holds only static ids, so it is never instantiated.
       */
      private array() {
      }
    }

    /**
     * Color resource ids. Resolve them through the resources to get a color. A name that spells a hex
     * value does not bind the color that the id resolves to.
     */
    public static final class color {
      /**
       * Each field is a compile-time constant, so Java copies its value into every class that uses it.
       * Changing a value here without recompiling those classes leaves them with the old id.
       */
      public static final int space_hardware_classify_text_blue = 2131102110;

      public static final int space_hardware_color_0F77FF = 2131102111;

      public static final int space_hardware_color_0f000000 = 2131102112;

      public static final int space_hardware_color_14000000 = 2131102113;

      public static final int space_hardware_color_1FCC00 = 2131102114;

      public static final int space_hardware_color_242933 = 2131102115;

      public static final int space_hardware_color_35D119 = 2131102116;

      public static final int space_hardware_color_4CAF50 = 2131102117;

      public static final int space_hardware_color_4D000000 = 2131102118;

      public static final int space_hardware_color_4d415fff = 2131102119;

      public static final int space_hardware_color_6079FF = 2131102120;

      public static final int space_hardware_color_E9E9E9 = 2131102121;

      public static final int space_hardware_color_FF726b = 2131102122;

      public static final int space_hardware_color_b4b4b4 = 2131102123;

      public static final int space_hardware_color_f5f5f5 = 2131102124;

      public static final int space_hardware_detect_error_title_color = 2131102125;

      public static final int space_hardware_detect_normal_title_color = 2131102126;

      public static final int space_hardware_fault_result_submit_text_selector = 2131102127;

      /**
       * Holds only static ids, so it is never instantiated.
       */
      private color() {
      }
    }

    /**
     * Dimension resource ids. Each int is an id, not a size in dp or px. Resolve it through the
     * resources to get the pixel size for the current display.
     */
    public static final class dimen {
      /**
       * Each field is a compile-time constant, so Java copies its value into every class that uses it.
       * Callers keep the old id until they are recompiled.
       */
      public static final int space_hardware_auto_detect_content_margin_top = 2131169768;

      public static final int space_hardware_auto_detect_result_error_text_size = 2131169769;

      public static final int space_hardware_auto_detect_state_margin_top = 2131169770;

      public static final int space_hardware_detail_detect_again_btn_height = 2131169771;

      public static final int space_hardware_detail_detect_again_btn_width = 2131169772;

      public static final int space_hardware_detail_detect_again_layout_height = 2131169773;

      public static final int space_hardware_detail_error_suggest_margin_top = 2131169774;

      public static final int space_hardware_detail_error_tips_title_padding = 2131169775;

      public static final int space_hardware_detail_image_state_content_margin_top = 2131169776;

      public static final int space_hardware_detail_image_state_content_size = 2131169777;

      public static final int space_hardware_detail_image_state_margin_top = 2131169778;

      public static final int space_hardware_detail_image_state_size = 2131169779;

      public static final int space_hardware_detail_normal_tips_image_height = 2131169780;

      public static final int space_hardware_detail_normal_tips_image_width = 2131169781;

      public static final int space_hardware_detect_error_tips_padding_bottom = 2131169782;

      public static final int space_hardware_detect_error_title_padding_bottom = 2131169783;

      public static final int space_hardware_detect_error_title_padding_top = 2131169784;

      public static final int space_hardware_detect_recyclerview_scroll_height = 2131169785;

      public static final int space_hardware_detect_result_item_height = 2131169786;

      public static final int space_hardware_manual_check_bottom_top = 2131169787;

      public static final int space_hardware_manual_check_heard_image_height = 2131169788;

      public static final int space_hardware_scan_main_height = 2131169789;

      /**
       * Holds only static ids, so it is never instantiated.
       */
      private dimen() {
      }
    }

    /**
     * Drawable resource ids. Pass them to the resources to load an image. The int itself is only a
     * handle.
     */
    public static final class drawable {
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
      private drawable() {
      }
    }

    /**
     * Holder of the view IDs this module looks up. Every field is a static final int set from a
     * literal, so Java treats it as a compile-time constant. Code that reads one gets the number
     * copied into its own class file, not a live reference to this field. If a value here changes,
     * every class that uses it must be recompiled, or it will keep looking up the old ID and
     * findViewById will return a different view or none. The same property makes these fields legal as
     * switch case labels.
     */
    public static final class id {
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
         * subclassed. Its fields are only ever read statically, as R.id.name.
         */
        private id() {
        }
        public static final int no_sim_hint_text = 0x7f091aad;
        public static final int scallect_view = 0x7f091aae;
        public static final int space_hardware_error = 0x7f091aaf;
        public static final int status = 0x7f091022;
        public static final int wifi_icon = 0x7f091ab0;
    }

    /**
     * Integer IDs of this module's layout resources, one per layout, used wherever a screen, fragment,
     * dialog or list row is inflated. Each field name must match its layout resource name exactly,
     * spelling included, because the field is how code reaches that resource.
     */
    public static final class layout {
        /**
         * The 84 values run without gaps from 2131493561 to 2131493644, in name order. Because they
         * are static final ints, Java copies them into every class that reads them, so a class built
         * against older values keeps those values until it is rebuilt. Always refer to the field and
         * never store or compare the raw number.
         */
        public static final int space_hardware_auto_call_check_activity = 2131493561;
        public static final int space_hardware_auto_check_activity = 2131493562;
        public static final int space_hardware_auto_check_list_fragment = 2131493563;
        public static final int space_hardware_auto_checking_view = 2131493564;
        public static final int space_hardware_auto_detect_item = 2131493565;
        public static final int space_hardware_auto_leave_dialog_layout = 2131493566;
        public static final int space_hardware_call_check_fragment = 2131493567;
        public static final int space_hardware_check_layout = 2131493568;
        public static final int space_hardware_check_suggest_item = 2131493569;
        public static final int space_hardware_checking_fragment = 2131493570;
        public static final int space_hardware_checking_header_view = 2131493571;
        public static final int space_hardware_data_network = 2131493572;
        public static final int space_hardware_data_wifi = 2131493573;
        public static final int space_hardware_detect_auto = 2131493574;
        public static final int space_hardware_detect_detail = 2131493575;
        public static final int space_hardware_detect_detail_fix_item = 2131493576;
        public static final int space_hardware_detect_detail_header = 2131493577;
        public static final int space_hardware_detect_detail_help_item = 2131493578;
        public static final int space_hardware_detect_detail_near_store_item = 2131493579;
        public static final int space_hardware_detect_error_tips = 2131493580;
        public static final int space_hardware_detect_rgiht_dialog_view = 2131493581;
        public static final int space_hardware_dynamic_header_view = 2131493582;
        public static final int space_hardware_dynamic_no_net_tip_view = 2131493583;
        public static final int space_hardware_dynamic_result_backend_app_delegate = 2131493584;
        public static final int space_hardware_dynamic_result_basic_style_delegate = 2131493585;
        public static final int space_hardware_dynamic_result_basic_style_tips_item = 2131493586;
        public static final int space_hardware_dynamic_result_battery_health_delegate = 2131493587;
        public static final int space_hardware_dynamic_result_electric_quantity_delegate = 2131493588;
        public static final int space_hardware_dynamic_result_expand_delegate = 2131493589;
        public static final int space_hardware_dynamic_result_suggest_delegate = 2131493590;
        public static final int space_hardware_dynamic_result_temperature_delegate = 2131493591;
        public static final int space_hardware_dynamic_result_title_delegate = 2131493592;
        public static final int space_hardware_dynamic_result_view = 2131493593;
        public static final int space_hardware_earphone_check_fragment = 2131493594;
        public static final int space_hardware_fault_check_activity = 2131493595;
        public static final int space_hardware_fault_check_auto_list_content = 2131493596;
        public static final int space_hardware_fault_check_auto_list_tips = 2131493597;
        public static final int space_hardware_fault_check_dynamic_config_result_activity = 2131493598;
        public static final int space_hardware_fault_check_hot_result_detail = 2131493599;
        public static final int space_hardware_fault_check_hot_result_detail_reason_item = 2131493600;
        public static final int space_hardware_fault_check_item = 2131493601;
        public static final int space_hardware_fault_check_result_detail_activity = 2131493602;
        public static final int space_hardware_fault_check_sub_item = 2131493603;
        public static final int space_hardware_fault_result_activity = 2131493604;
        public static final int space_hardware_fault_result_feedback_item_view = 2131493605;
        public static final int space_hardware_fault_result_header = 2131493606;
        public static final int space_hardware_fault_result_hot_question_item = 2131493607;
        public static final int space_hardware_fault_result_hot_question_item_view = 2131493608;
        public static final int space_hardware_fault_result_insurance_service_item_view = 2131493609;
        public static final int space_hardware_fault_result_insurance_view = 2131493610;
        public static final int space_hardware_fault_result_item_detail_item_view = 2131493611;
        public static final int space_hardware_fault_result_item_reslut_item = 2131493612;
        public static final int space_hardware_fault_result_memory_item_view = 2131493613;
        public static final int space_hardware_fault_result_renew_phone_item_view = 2131493614;
        public static final int space_hardware_fault_result_repair_service_item_view = 2131493615;
        public static final int space_hardware_fault_result_service_center_item_view = 2131493616;
        public static final int space_hardware_fault_result_service_center_location_layout = 2131493617;
        public static final int space_hardware_fault_result_service_center_store = 2131493618;
        public static final int space_hardware_fault_result_storage_item_view = 2131493619;
        public static final int space_hardware_fault_result_suggest_item = 2131493620;
        public static final int space_hardware_fault_result_suggest_item_view = 2131493621;
        public static final int space_hardware_hand_check_activity = 2131493622;
        public static final int space_hardware_lag_crash_result_item = 2131493623;
        public static final int space_hardware_maintain_tips_item = 2131493624;
        public static final int space_hardware_maintain_tips_viewholder = 2131493625;
        public static final int space_hardware_manual_check_activity = 2131493626;
        public static final int space_hardware_manual_check_button = 2131493627;
        public static final int space_hardware_manual_detection_dialog = 2131493628;
        public static final int space_hardware_micro_phone_fragment = 2131493629;
        public static final int space_hardware_mobile_check_activity = 2131493630;
        public static final int space_hardware_new_auto_detect_item = 2131493631;
        public static final int space_hardware_no_more_viewholder = 2131493632;
        public static final int space_hardware_power_check_activity = 2131493633;
        public static final int space_hardware_power_consumption_form = 2131493634;
        public static final int space_hardware_power_electric_quantity_item = 2131493635;
        public static final int space_hardware_power_ranking_item = 2131493636;
        public static final int space_hardware_qucik_check_item = 2131493637;
        public static final int space_hardware_qucik_check_viewholder = 2131493638;
        public static final int space_hardware_screen_check_dialog = 2131493639;
        public static final int space_hardware_speaker_check_fragment = 2131493640;
        public static final int space_hardware_touch_screen_fragment = 2131493641;
        public static final int space_hardware_trichromatic_check_fragment = 2131493642;
        public static final int space_hardware_view_app_item = 2131493643;
        public static final int space_hardware_view_app_list_manager = 2131493644;

        /**
         * Private and empty so the class is never instantiated; it only holds constants.
         */
        private layout() {
        }
        public static final int space_hardware_battery_check_layout = 0x7f0c05ca;
        public static final int space_hardware_lag_crash_check_activity = 0x7f0c05cb;
        public static final int space_hardware_net_and_call_check_main_activity = 0x7f0c05cc;
        public static final int space_hardware_screen_check_activity = 0x7f0c05cd;
        public static final int space_hardware_third_app_check_layout = 0x7f0c05ce;
        public static final int space_hardware_touch_screen_item = 0x7f0c05cf;
    }

    /**
     * This is the only raw resource here; refer to it by this name, never by its number.
     */
    public static final class raw {
        public static final int space_hardware_fault_check_sound = 2131755075;

        private raw() {
        }
    }

    /**
     * Holds only int constants, one per name. Each is static final with a literal initializer, which
     * makes it a compile-time constant. Java copies such values into every class that reads them, so a
     * changed value here reaches a caller only after that caller is compiled again. For the same
     * reason, any of these can serve directly as a case label in a switch over an ID.
     */
    public static final class string {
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
       private string() {
       }
        public static final int fenlalin_5g_network = 0x7f11177c;
        public static final int fenlalin_no_network = 0x7f11177d;
    }
}
