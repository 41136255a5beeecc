package com.vivo.space.ewarranty;

public final class R {

    public static final class array {
        public static final int space_branotro_my_ew_after_sale_purchase = 0x7f030011;
        public static final int space_branotro_my_ew_buy = 0x7f030012;
        public static final int space_branotro_my_ew_renew_detail = 0x7f030059;
    }

    public static final class color {
        public static final int color_c2c5cc = 0x7f06020d;
        public static final int space_branotro_accident_end_color = 0x7f0608d0;
        public static final int space_branotro_accident_start_color = 0x7f0608d1;
        public static final int space_branotro_renew_tab_color_selector = 0x7f060e3b;
        public static final int white = 0x7f060c8b;
    }

    public static final class dimen {
        public static final int dp11 = 0x7f0701e9;
        public static final int dp12 = 0x7f0701f7;
        public static final int dp13 = 0x7f070205;
        public static final int dp14 = 0x7f070212;
        public static final int dp210 = 0x7f070273;
        public static final int dp300 = 0x7f0702e7;
        public static final int dp320 = 0x7f0702ff;
        public static final int dp48 = 0x7f070384;
    }

    public static final class drawable {
        public static final int space_branotro_buy_accident_banner_left_banner = 0x7f0817a6;
        public static final int space_branotro_buy_accident_banner_left_banner_dark = 0x7f0817a7;
        public static final int space_branotro_buy_accident_banner_right_banner = 0x7f0817a8;
        public static final int space_branotro_buy_accident_banner_right_banner_dark = 0x7f0817a9;
        public static final int space_branotro_buy_accident_second_banner = 0x7f0817aa;
        public static final int space_branotro_buy_accident_second_banner_dark = 0x7f0817ab;
        public static final int space_branotro_renew_common_question_arrow_down = 0x7f081736;
        public static final int space_branotro_renew_evaluate_arrow_down = 0x7f080b44;
        public static final int space_branotro_renew_sure_buy_bg = 0x7f080b4c;
        public static final int space_branotro_renew_sure_buy_bg_grey = 0x7f080b4d;
        public static final int space_branotro_renew_sure_buy_bg_grey_dark = 0x7f0817ac;
        public static final int space_branotro_service_process_question_shadow = 0x7f0817ad;
        public static final int space_branotro_service_process_question_shadow_up = 0x7f0817ae;
        public static final int space_branotro_submit_btn_enable_bg = 0x7f080b63;
        public static final int space_branotro_submit_btn_enable_bg_night = 0x7f0817af;
        public static final int space_branotro_submit_btn_unable_bg = 0x7f080b65;
        public static final int space_branotro_tab_bottom_renew_indicator = 0x7f080b66;
        public static final int space_core_tab_bottom_indicator = 0x7f081783;
    }

    public static final class id {
        public static final int accident_detail_nested_parent_recyclerview = 0x7f090050;
        public static final int advantage_content_one = 0x7f091ab6;
        public static final int advantage_content_two = 0x7f091ab7;
        public static final int advantage_one = 0x7f091ab8;
        public static final int advantage_two = 0x7f091ab9;
        public static final int answer = 0x7f09011b;
        public static final int answer_list = 0x7f09011f;
        public static final int answer_selected = 0x7f090120;
        public static final int back = 0x7f090170;
        public static final int back_screen = 0x7f091abc;
        public static final int back_screen_product_features_pic_one = 0x7f09017a;
        public static final int banner_accident_large_buy = 0x7f091bc0;
        public static final int banner_img_1 = 0x7f091abd;
        public static final int banner_img_2 = 0x7f091abe;
        public static final int banner_img_2_left = 0x7f091abf;
        public static final int banner_img_2_right = 0x7f091ac0;
        public static final int banner_img_large = 0x7f091ac1;
        public static final int banner_save_money = 0x7f091ac4;
        public static final int banner_text1 = 0x7f091ac5;
        public static final int banner_text2 = 0x7f091ac6;
        public static final int bottom_buy_button = 0x7f090225;
        public static final int bottom_buy_layout = 0x7f090226;
        public static final int branotro_buy_nested_parent_recyclerview = 0x7f091bc1;
        public static final int branotro_renew_detail_nested_parent_recycleview = 0x7f090551;
        public static final int buy_btn = 0x7f091620;
        public static final int checkbox = 0x7f0902f9;
        public static final int common_list = 0x7f09038c;
        public static final int common_loadview = 0x7f09038e;
        public static final int common_question_service_terms = 0x7f091af4;
        public static final int delay = 0x7f091af6;
        public static final int delay_product_features_pic_one = 0x7f090454;
        public static final int evaluate_sucess_title_bar = 0x7f090538;
        public static final int ew_repair_view = 0x7f090548;
        public static final int exchange_phone_standard = 0x7f091bc2;
        public static final int free_delivery_fix = 0x7f090602;
        public static final int get_price_button = 0x7f090627;
        public static final int get_price_now = 0x7f090628;
        public static final int go_exchange_now = 0x7f09063c;
        public static final int go_pay_now = 0x7f091bc3;
        public static final int head_img_1 = 0x7f091bc4;
        public static final int market_price_tv = 0x7f091b3d;
        public static final int phone_cache_size = 0x7f090bba;
        public static final int phone_color = 0x7f090bbb;
        public static final int phone_img = 0x7f090bbe;
        public static final int phone_name = 0x7f090bc5;
        public static final int product_feature_advantage_img = 0x7f090c5d;
        public static final int product_feature_text5 = 0x7f090c70;
        public static final int product_features_pic_one = 0x7f091bc5;
        public static final int progress_bar = 0x7f090c84;
        public static final int question_detail_arrow = 0x7f090cba;
        public static final int question_list = 0x7f090cce;
        public static final int recyclerview = 0x7f090d23;
        public static final int renewPic = 0x7f091bc6;
        public static final int renew_detail_banner_save_money = 0x7f091bc7;
        public static final int root_layout = 0x7f090de9;
        public static final int screen_layout = 0x7f091b68;
        public static final int screen_product_features_pic_one = 0x7f090e19;
        public static final int scroll_view = 0x7f090e28;
        public static final int service_center_more = 0x7f090eca;
        public static final int service_floor_content = 0x7f090ed5;
        public static final int service_locate_layout = 0x7f090ee2;
        public static final int service_locate_linear_layout = 0x7f090ee3;
        public static final int service_process_content1 = 0x7f090ef0;
        public static final int shop_list_layout = 0x7f090f5c;
        public static final int shop_list_layout_after_sale_purchase = 0x7f091b82;
        public static final int simple_title_bar = 0x7f090f86;
        public static final int space_core_common_tablayout = 0x7f091b88;
        public static final int text1 = 0x7f0910f1;
        public static final int text2 = 0x7f0910f2;
        public static final int text3 = 0x7f0910f3;
        public static final int text4 = 0x7f0910f4;
        public static final int text5 = 0x7f091bc8;
        public static final int text_title = 0x7f09110c;
        public static final int top_divide = 0x7f091179;
        public static final int tv_renewservice_price = 0x7f09126c;
        public static final int tv_renewservice_result_order_details = 0x7f09126d;
        public static final int user_right_detail_layout = 0x7f091bc9;
        public static final int vivo_care = 0x7f091bab;
        public static final int vivo_care_product_features_pic_one = 0x7f091394;
    }

    public static final class layout {
        public static final int space_branotro_accident_buy_activity = 0x7f0c0614;
        public static final int space_branotro_accident_buy_card = 0x7f0c0615;
        public static final int space_branotro_accident_large_buy_card = 0x7f0c0616;
        public static final int space_branotro_accident_service_detail_activity = 0x7f0c0617;
        public static final int space_branotro_buy_expand = 0x7f0c0618;
        public static final int space_branotro_child_protect_product_feature = 0x7f0c0619;
        public static final int space_branotro_child_protect_service_process = 0x7f0c061a;
        public static final int space_branotro_child_protect_service_process_after_sale = 0x7f0c061b;
        public static final int space_branotro_common_question_fragment = 0x7f0c061c;
        public static final int space_branotro_get_success_dialog_view = 0x7f0c0155;
        public static final int space_branotro_hedging_exchange_plan_fragment = 0x7f0c061d;
        public static final int space_branotro_phone_accident_protect_fragment = 0x7f0c061e;
        public static final int space_branotro_product_features_fragment = 0x7f0c061f;
        public static final int space_branotro_protect_buy_activity = 0x7f0c0620;
        public static final int space_branotro_protect_detail_activity = 0x7f0c017b;
        public static final int space_branotro_renew_buy_activity = 0x7f0c0621;
        public static final int space_branotro_renew_buy_card = 0x7f0c05f5;
        public static final int space_branotro_renew_evaluate_activity = 0x7f0c0190;
        public static final int space_branotro_renew_product_features_dialog = 0x7f0c0622;
        public static final int space_branotro_renew_service_detail_activity = 0x7f0c0195;
        public static final int space_branotro_renew_service_progress_dialog = 0x7f0c0623;
        public static final int space_branotro_renew_service_result = 0x7f0c0197;
        public static final int space_branotro_renew_service_user_right_dialog = 0x7f0c0624;
        public static final int space_branotro_tab_recycleview = 0x7f0c01a2;
    }

    public static final class string {
        public static final int space_branotro_accident = 0x7f1104d4;
        public static final int space_branotro_back_screen_product_features_text4 = 0x7f1104fe;
        public static final int space_branotro_back_screen_service_process_text2 = 0x7f110500;
        public static final int space_branotro_battery_service_title = 0x7f110509;
        public static final int space_branotro_battery_treasure_service_title = 0x7f11050e;
        public static final int space_branotro_ctservice_robot_key_arranty_extension = 0x7f110523;
        public static final int space_branotro_ctservice_robot_key_back_protection = 0x7f110524;
        public static final int space_branotro_ctservice_robot_key_inner_screen_protection = 0x7f110526;
        public static final int space_branotro_ctservice_robot_key_outside_screen_protection = 0x7f110527;
        public static final int space_branotro_ctservice_robot_key_screen_protection = 0x7f110529;
        public static final int space_branotro_ctservice_robot_key_vivocare_meal = 0x7f11052c;
        public static final int space_branotro_delay_product_features_text4 = 0x7f110531;
        public static final int space_branotro_delay_service_process_text2 = 0x7f110533;
        public static final int space_branotro_ew_product_features_text4 = 0x7f111810;
        public static final int space_branotro_ew_service_process_text6 = 0x7f111811;
        public static final int space_branotro_login_error_toast = 0x7f11057e;
        public static final int space_branotro_one_key_get_loading = 0x7f1105a7;
        public static final int space_branotro_renew_account_change_toast = 0x7f1105c1;
        public static final int space_branotro_renew_evaluate_load_fail = 0x7f1105c8;
        public static final int space_branotro_renew_exchange_button = 0x7f1105d0;
        public static final int space_branotro_renew_exchange_button_appointment = 0x7f1105d1;
        public static final int space_branotro_renew_exchange_button_nonlocal = 0x7f1105d2;
        public static final int space_branotro_renew_exchange_button_not_use = 0x7f1105d3;
        public static final int space_branotro_renew_exchange_locked = 0x7f1105d4;
        public static final int space_branotro_renew_exchange_locked_detail = 0x7f1105d5;
        public static final int space_branotro_renew_result_sucess_submit_des = 0x7f1105f3;
        public static final int space_branotro_renew_user_right_detail = 0x7f1105fd;
        public static final int space_branotro_replace = 0x7f1105fe;
        public static final int space_branotro_screen_product_features_text5 = 0x7f110610;
        public static final int space_branotro_screen_service_process_text2 = 0x7f110612;
        public static final int space_branotro_single_inner_screen_protection = 0x7f110639;
        public static final int space_branotro_vivo_care_product_features_text4 = 0x7f11064a;
        public static final int space_branotro_vivo_care_service_process_text2 = 0x7f11064c;
        public static final int space_branotro_vivocare_plus = 0x7f111812;
        public static final int space_branotro_vivocare_service_process_text = 0x7f111813;
        public static final int space_branotro_warranty_order_receiving = 0x7f111814;
        public static final int space_branotro_warranty_protect_buy_error = 0x7f111815;
        public static final int space_branotro_warranty_service_buy = 0x7f1117e2;
        public static final int space_branotro_warranty_service_buy_one_price = 0x7f111816;
        public static final int space_branotro_warranty_service_buy_over_time = 0x7f111817;
        public static final int space_branotro_warranty_service_buy_prices = 0x7f111818;
        public static final int space_branotro_warranty_service_free = 0x7f1117f0;
        public static final int space_branotro_warranty_service_upgrade = 0x7f1117fd;
        public static final int space_branotro_warranty_service_upgrade_twenty_four = 0x7f111819;
    }
}
