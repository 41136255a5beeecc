package com.vivo.space.branotro;

/**
 * Holds only int constants that name string resources, for calls such as Context.getString(int).
 * Every member is static, and the private constructor at the end stops other classes from creating
 * instances.
 */
public final class R$string
{

    /**
     * Each field is a compile-time constant (a static final int set from a literal), so Java
     * copies the number into every class that reads it when that class is compiled. Changing a
     * value here has no effect on callers that were compiled earlier. They keep the old number
     * until they are rebuilt. A stale number then fetches a different string, or makes Resources
     * throw NotFoundException.
     */
    public static final int space_branotro_accessory_floor_title = 0x7f1104d3;
    public static final int space_branotro_accident = 0x7f1104d4;
    public static final int space_branotro_accident_banner_text7 = 0x7f1104d5;
    public static final int space_branotro_accident_detail_text1 = 0x7f1104d6;
    public static final int space_branotro_accident_detail_text1_new = 0x7f1104d7;
    /**
     * Names are ordered character by character, not by the number at their end. So text10 through
     * text19 come between text1 and text2. Code must look each ID up by name and never compute it
     * from a neighbour's value.
     */
    public static final int space_branotro_accident_product_features_text1 = 0x7f1104d8;
    public static final int space_branotro_accident_product_features_text10 = 0x7f1104d9;
    public static final int space_branotro_accident_product_features_text11 = 0x7f1104da;
    public static final int space_branotro_accident_product_features_text12 = 0x7f1104db;
    public static final int space_branotro_accident_product_features_text13 = 0x7f1104dc;
    public static final int space_branotro_accident_product_features_text14 = 0x7f1104dd;
    public static final int space_branotro_accident_product_features_text15 = 0x7f1104de;
    public static final int space_branotro_accident_product_features_text16 = 0x7f1104df;
    public static final int space_branotro_accident_product_features_text17 = 0x7f1104e0;
    public static final int space_branotro_accident_product_features_text18 = 0x7f1104e1;
    public static final int space_branotro_accident_product_features_text19 = 0x7f1104e2;
    /**
     * Ten entries (text10 to text19) sit between text1 and text2, so text2 = text1 + 11
     * (0x7f1104d8 + 0xb = 0x7f1104e3), not text1 + 1.
     */
    public static final int space_branotro_accident_product_features_text2 = 0x7f1104e3;
    /**
     * A "_new" variant follows its base name directly, because the base is a prefix of it. It
     * takes the next value (0x7f1104e3 to 0x7f1104e4), and text3 follows at 0x7f1104e5.
     */
    public static final int space_branotro_accident_product_features_text2_new = 0x7f1104e4;
    public static final int space_branotro_accident_product_features_text3 = 0x7f1104e5;
    public static final int space_branotro_accident_product_features_text4 = 0x7f1104e6;
    public static final int space_branotro_accident_product_features_text5 = 0x7f1104e7;
    public static final int space_branotro_accident_product_features_text5_new = 0x7f1104e8;
    public static final int space_branotro_accident_product_features_text6 = 0x7f1104e9;
    public static final int space_branotro_accident_product_features_text7 = 0x7f1104ea;
    public static final int space_branotro_accident_product_features_text8 = 0x7f1104eb;
    public static final int space_branotro_accident_product_features_text9 = 0x7f1104ec;
    public static final int space_branotro_accident_service_process_text1 = 0x7f1104ed;
    public static final int space_branotro_accident_service_process_text2 = 0x7f1104ee;
    public static final int space_branotro_account_request_error = 0x7f1104ef;
    public static final int space_branotro_activate_branotro = 0x7f1104f0;
    public static final int space_branotro_activate_branotro_can_have = 0x7f1104f1;
    public static final int space_branotro_activate_branotro_can_have_more_services = 0x7f1104f2;
    public static final int space_branotro_activate_branotro_tips = 0x7f1104f3;
    public static final int space_branotro_address_delete_success = 0x7f1104f4;
    public static final int space_branotro_address_list_full_prompt = 0x7f1104f5;
    public static final int space_branotro_address_list_full_title = 0x7f1104f6;
    public static final int space_branotro_advantage_to_market_price = 0x7f1104f7;
    public static final int space_branotro_all_params = 0x7f1104f8;
    public static final int space_branotro_app_name = 0x7f1104f9;
    public static final int space_branotro_back = 0x7f1104fa;
    public static final int space_branotro_back_screen_product_features_text1 = 0x7f1104fb;
    public static final int space_branotro_back_screen_product_features_text2 = 0x7f1104fc;
    public static final int space_branotro_back_screen_product_features_text3 = 0x7f1104fd;
    public static final int space_branotro_back_screen_product_features_text4 = 0x7f1104fe;
    public static final int space_branotro_back_screen_service_process_text1 = 0x7f1104ff;
    public static final int space_branotro_back_screen_service_process_text2 = 0x7f110500;
    public static final int space_branotro_back_screen_service_process_text3 = 0x7f110501;
    public static final int space_branotro_back_screen_service_process_text4 = 0x7f110502;
    public static final int space_branotro_battery_product_features_text1 = 0x7f110503;
    public static final int space_branotro_battery_product_features_text2 = 0x7f110504;
    public static final int space_branotro_battery_product_features_text3 = 0x7f110505;
    public static final int space_branotro_battery_product_features_text4 = 0x7f110506;
    public static final int space_branotro_battery_product_features_text5 = 0x7f110507;
    public static final int space_branotro_battery_service_process_text2 = 0x7f110508;
    public static final int space_branotro_battery_service_title = 0x7f110509;
    public static final int space_branotro_battery_treasure_features_text = 0x7f11050a;
    public static final int space_branotro_battery_treasure_features_text1 = 0x7f11050b;
    public static final int space_branotro_battery_treasure_features_text4 = 0x7f11050c;
    public static final int space_branotro_battery_treasure_service_process_text2 = 0x7f11050d;
    public static final int space_branotro_battery_treasure_service_title = 0x7f11050e;
    public static final int space_branotro_broken_screen_saver_card = 0x7f11050f;
    public static final int space_branotro_broken_screen_warranty_code = 0x7f110510;
    public static final int space_branotro_broken_screen_warranty_code_see = 0x7f110511;
    public static final int space_branotro_button_login = 0x7f110512;
    public static final int space_branotro_button_login_and_activate = 0x7f110513;
    public static final int space_branotro_button_onekey_login_and_activate = 0x7f110514;
    public static final int space_branotro_cancel = 0x7f110515;
    public static final int space_branotro_card_in_protect = 0x7f110516;
    public static final int space_branotro_card_rights_dialog_title = 0x7f110517;
    public static final int space_branotro_center_nearest_store_more = 0x7f110518;
    public static final int space_branotro_center_nearest_store_network_error_button = 0x7f110519;
    public static final int space_branotro_center_nearest_store_no_result_loopup_more = 0x7f11051a;
    public static final int space_branotro_center_nearest_store_no_result_title = 0x7f11051b;
    public static final int space_branotro_center_nearest_store_open_location = 0x7f11051c;
    public static final int space_branotro_center_nearest_store_open_location_button = 0x7f11051d;
    public static final int space_branotro_choose_pick_express_time = 0x7f11051e;
    public static final int space_branotro_click_get_imei_verify_code = 0x7f11051f;
    public static final int space_branotro_click_get_verify_code = 0x7f110520;
    public static final int space_branotro_commodity_performance = 0x7f110521;
    public static final int space_branotro_copy = 0x7f110522;
    public static final int space_branotro_ctservice_robot_key_arranty_extension = 0x7f110523;
    public static final int space_branotro_ctservice_robot_key_back_protection = 0x7f110524;
    public static final int space_branotro_ctservice_robot_key_branotro = 0x7f110525;
    public static final int space_branotro_ctservice_robot_key_inner_screen_protection = 0x7f110526;
    public static final int space_branotro_ctservice_robot_key_outside_screen_protection = 0x7f110527;
    public static final int space_branotro_ctservice_robot_key_renew_ew = 0x7f110528;
    public static final int space_branotro_ctservice_robot_key_screen_protection = 0x7f110529;
    public static final int space_branotro_ctservice_robot_key_service_instraction = 0x7f11052a;
    public static final int space_branotro_ctservice_robot_key_service_question = 0x7f11052b;
    public static final int space_branotro_ctservice_robot_key_vivocare_meal = 0x7f11052c;
    public static final int space_branotro_default_address = 0x7f11052d;
    public static final int space_branotro_delay_product_features_text1 = 0x7f11052e;
    public static final int space_branotro_delay_product_features_text2 = 0x7f11052f;
    public static final int space_branotro_delay_product_features_text3 = 0x7f110530;
    public static final int space_branotro_delay_product_features_text4 = 0x7f110531;
    public static final int space_branotro_delay_service_process_text1 = 0x7f110532;
    public static final int space_branotro_delay_service_process_text2 = 0x7f110533;
    public static final int space_branotro_delay_service_process_text3 = 0x7f110534;
    public static final int space_branotro_delay_service_process_text4 = 0x7f110535;
    public static final int space_branotro_detail_back_screen_banner_content = 0x7f110536;
    public static final int space_branotro_detail_back_screen_banner_title = 0x7f110537;
    public static final int space_branotro_detail_battery_banner_title = 0x7f110538;
    public static final int space_branotro_detail_content_parent_title = 0x7f110539;
    public static final int space_branotro_detail_content_sub_desc1 = 0x7f11053a;
    public static final int space_branotro_detail_content_sub_desc2 = 0x7f11053b;
    public static final int space_branotro_detail_content_sub_desc3 = 0x7f11053c;
    public static final int space_branotro_detail_content_sub_title1 = 0x7f11053d;
    public static final int space_branotro_detail_content_sub_title2 = 0x7f11053e;
    public static final int space_branotro_detail_content_sub_title3 = 0x7f11053f;
    public static final int space_branotro_detail_delay_banner_title = 0x7f110540;
    public static final int space_branotro_detail_ex_banner_title = 0x7f110541;
    public static final int space_branotro_detail_qr_code_tip = 0x7f110542;
    public static final int space_branotro_detail_replace_banner_title = 0x7f110543;
    public static final int space_branotro_detail_retry_again_get_barcode_click = 0x7f110544;
    public static final int space_branotro_detail_retry_again_get_barcode_tip = 0x7f110545;
    public static final int space_branotro_detail_retry_get_barcode_click = 0x7f110546;
    public static final int space_branotro_detail_retry_get_barcode_tip = 0x7f110547;
    public static final int space_branotro_detail_screen_banner_title = 0x7f110548;
    public static final int space_branotro_dialog_message_benefit_eight = 0x7f110549;
    public static final int space_branotro_dialog_message_benefit_one = 0x7f11054a;
    public static final int space_branotro_dialog_message_benefit_six = 0x7f11054b;
    public static final int space_branotro_dialog_message_benefit_two = 0x7f11054c;
    public static final int space_branotro_dialog_message_privacy = 0x7f11054d;
    public static final int space_branotro_dialog_privacy_service = 0x7f11054e;
    public static final int space_branotro_dialog_sub_title = 0x7f11054f;
    public static final int space_branotro_dialog_title = 0x7f110550;
    public static final int space_branotro_ew_accompany = 0x7f110551;
    public static final int space_branotro_ew_after_sale_purchase = 0x7f110552;
    public static final int space_branotro_ew_common_question_text1 = 0x7f110553;
    public static final int space_branotro_ew_common_question_text2 = 0x7f110554;
    public static final int space_branotro_ew_expire = 0x7f110555;
    public static final int space_branotro_ew_renew_common_problem = 0x7f110556;
    public static final int space_branotro_ew_renew_product_features = 0x7f110557;
    public static final int space_branotro_ew_renew_service_process = 0x7f110558;
    public static final int space_branotro_branotro = 0x7f110559;
    public static final int space_branotro_branotro_list_page_click_get_imei = 0x7f11055a;
    public static final int space_branotro_exchange_code_over_time = 0x7f11055b;
    public static final int space_branotro_express_address_city = 0x7f11055c;
    public static final int space_branotro_express_address_detail = 0x7f11055d;
    public static final int space_branotro_express_change_address = 0x7f11055e;
    public static final int space_branotro_express_phone_number = 0x7f11055f;
    public static final int space_branotro_express_receiver_people = 0x7f110560;
    public static final int space_branotro_express_title = 0x7f110561;
    public static final int space_branotro_fail_bt = 0x7f110562;
    public static final int space_branotro_fold_inner_screen_product_features_text2 = 0x7f110563;
    public static final int space_branotro_fold_out_screen_product_features_text2 = 0x7f110564;
    public static final int space_branotro_fold_screen_product_features_text2 = 0x7f110565;
    public static final int space_branotro_footer_tips = 0x7f110566;
    public static final int space_branotro_group_luck_draw = 0x7f110567;
    public static final int space_branotro_group_people_buy = 0x7f110568;
    public static final int space_branotro_guarantee_branotro = 0x7f110569;
    public static final int space_branotro_half_fold_screen_product_features_text2 = 0x7f11056a;
    public static final int space_branotro_half_off = 0x7f11056b;
    public static final int space_branotro_half_screen_product_features_text1 = 0x7f11056c;
    public static final int space_branotro_half_screen_product_features_text2 = 0x7f11056d;
    public static final int space_branotro_half_screen_product_features_text4 = 0x7f11056e;
    public static final int space_branotro_half_screen_product_features_text5 = 0x7f11056f;
    public static final int space_branotro_half_screen_product_features_text6 = 0x7f110570;
    public static final int space_branotro_home_ew_go_to_local = 0x7f110571;
    public static final int space_branotro_home_go_to_local = 0x7f110572;
    public static final int space_branotro_home_vivo_care_tips_activate = 0x7f110573;
    public static final int space_branotro_home_vivo_care_tips_expire = 0x7f110574;
    public static final int space_branotro_home_vivo_care_tips_show = 0x7f110575;
    public static final int space_branotro_home_vivo_care_title = 0x7f110576;
    public static final int space_branotro_identity_gold_membership = 0x7f110577;
    public static final int space_branotro_identity_membership = 0x7f110578;
    public static final int space_branotro_imei_text_show = 0x7f110579;
    public static final int space_branotro_introduction_and_statement = 0x7f11057a;
    public static final int space_branotro_local_machine_model = 0x7f11057b;
    public static final int space_branotro_local_mathine_imei = 0x7f11057c;
    public static final int space_branotro_login_and_activate_branotro = 0x7f11057d;
    public static final int space_branotro_login_error_toast = 0x7f11057e;
    public static final int space_branotro_main_info_service_fail = 0x7f11057f;
    public static final int space_branotro_maintenance_and_service = 0x7f110580;
    public static final int space_branotro_more = 0x7f110581;
    public static final int space_branotro_msg_copy_tips = 0x7f110582;
    public static final int space_branotro_my_device_title = 0x7f110583;
    public static final int space_branotro_new_renew_product_features_text1 = 0x7f110584;
    public static final int space_branotro_new_renew_product_features_text2 = 0x7f110585;
    public static final int space_branotro_new_renew_product_features_text3 = 0x7f110586;
    public static final int space_branotro_new_renew_product_features_text4 = 0x7f110587;
    public static final int space_branotro_new_renew_product_features_text5 = 0x7f110588;
    public static final int space_branotro_new_renew_product_features_text6 = 0x7f110589;
    public static final int space_branotro_new_renew_service_process_text1 = 0x7f11058a;
    public static final int space_branotro_new_renew_service_process_text2 = 0x7f11058b;
    public static final int space_branotro_new_user_gift2 = 0x7f11058c;
    public static final int space_branotro_new_vivo_care_plus_process_text1 = 0x7f11058d;
    public static final int space_branotro_new_vivo_care_plus_process_text2 = 0x7f11058e;
    public static final int space_branotro_new_vivo_care_plus_process_text3 = 0x7f11058f;
    public static final int space_branotro_new_vivo_care_plus_process_text4 = 0x7f110590;
    public static final int space_branotro_new_vivo_care_plus_process_text5 = 0x7f110591;
    public static final int space_branotro_new_vivo_care_plus_process_text6 = 0x7f110592;
    public static final int space_branotro_new_vivo_care_plus_process_text7 = 0x7f110593;
    public static final int space_branotro_new_vivo_care_plus_process_text8 = 0x7f110594;
    public static final int space_branotro_new_vivo_care_plus_product_features_text1 = 0x7f110595;
    public static final int space_branotro_new_vivo_care_plus_product_features_text10 = 0x7f110596;
    /**
     * No text11 exists in this series, yet text12 is text10 + 1 (0x7f110596 to 0x7f110597). Gaps
     * in the name numbering leave no gaps in the values, so a missing name can't be detected from
     * the values.
     */
    public static final int space_branotro_new_vivo_care_plus_product_features_text12 = 0x7f110597;
    public static final int space_branotro_new_vivo_care_plus_product_features_text13 = 0x7f110598;
    public static final int space_branotro_new_vivo_care_plus_product_features_text2 = 0x7f110599;
    public static final int space_branotro_new_vivo_care_plus_product_features_text3 = 0x7f11059a;
    public static final int space_branotro_new_vivo_care_plus_product_features_text4 = 0x7f11059b;
    public static final int space_branotro_new_vivo_care_plus_product_features_text5 = 0x7f11059c;
    public static final int space_branotro_new_vivo_care_plus_product_features_text6 = 0x7f11059d;
    public static final int space_branotro_new_vivo_care_plus_product_features_text7 = 0x7f11059e;
    public static final int space_branotro_new_vivo_care_plus_product_features_text8 = 0x7f11059f;
    public static final int space_branotro_new_vivo_care_plus_product_features_text9 = 0x7f1105a0;
    public static final int space_branotro_new_vivo_care_product_features_text1 = 0x7f1105a1;
    public static final int space_branotro_new_vivo_care_product_features_text2 = 0x7f1105a2;
    public static final int space_branotro_new_vivo_care_product_features_text3 = 0x7f1105a3;
    /**
     * text3_new again sits between text3 and text4 (0x7f1105a3, 0x7f1105a4, 0x7f1105a5). Any loop
     * that walks text1..text4 by adding 1 to the value would hit the "_new" string instead of
     * text4.
     */
    public static final int space_branotro_new_vivo_care_product_features_text3_new = 0x7f1105a4;
    public static final int space_branotro_new_vivo_care_product_features_text4 = 0x7f1105a5;
    public static final int space_branotro_new_vivo_care_service_process_text2 = 0x7f1105a6;
    public static final int space_branotro_one_key_get_loading = 0x7f1105a7;
    public static final int space_branotro_operation_guidance = 0x7f1105a8;
    public static final int space_branotro_personalized_floor_title = 0x7f1105a9;
    public static final int space_branotro_phone_imei = 0x7f1105aa;
    public static final int space_branotro_phone_model = 0x7f1105ab;
    public static final int space_branotro_phone_sn = 0x7f1105ac;
    public static final int space_branotro_pick_express_time = 0x7f1105ad;
    public static final int space_branotro_positive = 0x7f1105ae;
    public static final int space_branotro_product_features_dialog_text1 = 0x7f1105af;
    public static final int space_branotro_product_features_dialog_text2 = 0x7f1105b0;
    public static final int space_branotro_protect_time = 0x7f1105b1;
    public static final int space_branotro_protect_time_default = 0x7f1105b2;
    public static final int space_branotro_protect_title_sub_numer = 0x7f1105b3;
    public static final int space_branotro_refresh_bt = 0x7f1105b4;
    public static final int space_branotro_register_default_error = 0x7f1105b5;
    public static final int space_branotro_register_emmcid_check_error = 0x7f1105b6;
    public static final int space_branotro_register_error_toast = 0x7f1105b7;
    public static final int space_branotro_register_toast_login_status_error = 0x7f1105b8;
    public static final int space_branotro_register_toast_not_login_error = 0x7f1105b9;
    public static final int space_branotro_register_toast_param_error = 0x7f1105ba;
    public static final int space_branotro_register_toast_too_many_error = 0x7f1105bb;
    public static final int space_branotro_remedy_buy_tips_after = 0x7f1105bc;
    public static final int space_branotro_remedy_can_buy_deadline = 0x7f1105bd;
    public static final int space_branotro_reminder = 0x7f1105be;
    public static final int space_branotro_renew_accident_shop_fix = 0x7f1105bf;
    public static final int space_branotro_renew_accident_shop_free_fix = 0x7f1105c0;
    public static final int space_branotro_renew_account_change_toast = 0x7f1105c1;
    public static final int space_branotro_renew_add_address = 0x7f1105c2;
    public static final int space_branotro_renew_detail_price = 0x7f1105c3;
    public static final int space_branotro_renew_detail_text1 = 0x7f1105c4;
    public static final int space_branotro_renew_detail_time = 0x7f1105c5;
    public static final int space_branotro_renew_evaluate_answer_unselected = 0x7f1105c6;
    public static final int space_branotro_renew_evaluate_get_price = 0x7f1105c7;
    public static final int space_branotro_renew_evaluate_load_fail = 0x7f1105c8;
    public static final int space_branotro_renew_evaluate_multiple = 0x7f1105c9;
    public static final int space_branotro_renew_evaluate_order_success = 0x7f1105ca;
    public static final int space_branotro_renew_evaluate_question_num = 0x7f1105cb;
    public static final int space_branotro_renew_evaluate_tips = 0x7f1105cc;
    public static final int space_branotro_renew_evaluate_title = 0x7f1105cd;
    public static final int space_branotro_renew_evaluate_title_content = 0x7f1105ce;
    public static final int space_branotro_renew_evaluate_unit = 0x7f1105cf;
    public static final int space_branotro_renew_exchange_button = 0x7f1105d0;
    public static final int space_branotro_renew_exchange_button_appointment = 0x7f1105d1;
    public static final int space_branotro_renew_exchange_button_nonlocal = 0x7f1105d2;
    public static final int space_branotro_renew_exchange_button_not_use = 0x7f1105d3;
    public static final int space_branotro_renew_exchange_locked = 0x7f1105d4;
    public static final int space_branotro_renew_exchange_locked_detail = 0x7f1105d5;
    public static final int space_branotro_renew_nearest_store_distance = 0x7f1105d6;
    public static final int space_branotro_renew_nearest_store_more = 0x7f1105d7;
    public static final int space_branotro_renew_nearest_store_no_result_loopup_more = 0x7f1105d8;
    public static final int space_branotro_renew_nearest_store_no_result_title = 0x7f1105d9;
    public static final int space_branotro_renew_nearest_store_open_location = 0x7f1105da;
    public static final int space_branotro_renew_nearest_store_open_location_button = 0x7f1105db;
    public static final int space_branotro_renew_nearest_store_subtitle_text = 0x7f1105dc;
    public static final int space_branotro_renew_offline_way = 0x7f1105dd;
    public static final int space_branotro_renew_offline_way_des = 0x7f1105de;
    public static final int space_branotro_renew_online_way = 0x7f1105df;
    public static final int space_branotro_renew_online_way_des = 0x7f1105e0;
    public static final int space_branotro_renew_product_features_text1 = 0x7f1105e1;
    public static final int space_branotro_renew_product_features_text2 = 0x7f1105e2;
    public static final int space_branotro_renew_product_features_text3 = 0x7f1105e3;
    public static final int space_branotro_renew_product_features_text4 = 0x7f1105e4;
    public static final int space_branotro_renew_product_features_text5 = 0x7f1105e5;
    public static final int space_branotro_renew_product_features_text6 = 0x7f1105e6;
    public static final int space_branotro_renew_product_features_text7 = 0x7f1105e7;
    public static final int space_branotro_renew_protocol = 0x7f1105e8;
    public static final int space_branotro_renew_protocol_agree = 0x7f1105e9;
    public static final int space_branotro_renew_protocol_tips = 0x7f1105ea;
    public static final int space_branotro_renew_result_sucess_clear = 0x7f1105eb;
    public static final int space_branotro_renew_result_sucess_clear_des = 0x7f1105ec;
    public static final int space_branotro_renew_result_sucess_detail = 0x7f1105ed;
    public static final int space_branotro_renew_result_sucess_post = 0x7f1105ee;
    public static final int space_branotro_renew_result_sucess_post_des = 0x7f1105ef;
    public static final int space_branotro_renew_result_sucess_schedule = 0x7f1105f0;
    public static final int space_branotro_renew_result_sucess_schedule_des = 0x7f1105f1;
    public static final int space_branotro_renew_result_sucess_submit = 0x7f1105f2;
    public static final int space_branotro_renew_result_sucess_submit_des = 0x7f1105f3;
    public static final int space_branotro_renew_result_sucess_submit_sucess = 0x7f1105f4;
    public static final int space_branotro_renew_result_sucess_tips = 0x7f1105f5;
    public static final int space_branotro_renew_service_accident_free = 0x7f1105f6;
    public static final int space_branotro_renew_service_accident_text = 0x7f1105f7;
    public static final int space_branotro_renew_service_exchange_text = 0x7f1105f8;
    public static final int space_branotro_renew_service_process_text1 = 0x7f1105f9;
    public static final int space_branotro_renew_service_process_text2 = 0x7f1105fa;
    public static final int space_branotro_renew_service_text1 = 0x7f1105fb;
    public static final int space_branotro_renew_submit_now = 0x7f1105fc;
    public static final int space_branotro_renew_user_right_detail = 0x7f1105fd;
    public static final int space_branotro_replace = 0x7f1105fe;
    public static final int space_branotro_replace_product_features_text1 = 0x7f1105ff;
    public static final int space_branotro_replace_product_features_text2 = 0x7f110600;
    public static final int space_branotro_replace_product_features_text3 = 0x7f110601;
    public static final int space_branotro_replace_product_features_text4 = 0x7f110602;
    public static final int space_branotro_replace_service_process_text2 = 0x7f110603;
    public static final int space_branotro_replace_service_process_text3 = 0x7f110604;
    public static final int space_branotro_runing_memory = 0x7f110605;
    public static final int space_branotro_safety_matters = 0x7f110606;
    public static final int space_branotro_screen_buy_again_text1 = 0x7f110607;
    public static final int space_branotro_screen_buy_again_text2 = 0x7f110608;
    public static final int space_branotro_screen_buy_again_text3 = 0x7f110609;
    public static final int space_branotro_screen_buy_again_text4 = 0x7f11060a;
    public static final int space_branotro_screen_buy_again_text5 = 0x7f11060b;
    public static final int space_branotro_screen_product_features_text1 = 0x7f11060c;
    public static final int space_branotro_screen_product_features_text2 = 0x7f11060d;
    public static final int space_branotro_screen_product_features_text3 = 0x7f11060e;
    public static final int space_branotro_screen_product_features_text4 = 0x7f11060f;
    public static final int space_branotro_screen_product_features_text5 = 0x7f110610;
    public static final int space_branotro_screen_service_process_text1 = 0x7f110611;
    public static final int space_branotro_screen_service_process_text2 = 0x7f110612;
    public static final int space_branotro_screen_service_process_text3 = 0x7f110613;
    public static final int space_branotro_screen_service_process_text4 = 0x7f110614;
    public static final int space_branotro_screen_service_process_text5 = 0x7f110615;
    public static final int space_branotro_selected_accessories = 0x7f110616;
    public static final int space_branotro_self_service = 0x7f110617;
    public static final int space_branotro_send_msg_tips = 0x7f110618;
    public static final int space_branotro_service_address_error = 0x7f110619;
    public static final int space_branotro_service_colon = 0x7f11061a;
    public static final int space_branotro_service_colon_cn = 0x7f11061b;
    public static final int space_branotro_service_day = 0x7f11061c;
    public static final int space_branotro_service_day_after_tomorrow = 0x7f11061d;
    public static final int space_branotro_service_month = 0x7f11061e;
    public static final int space_branotro_service_process_dialog_text1 = 0x7f11061f;
    public static final int space_branotro_service_process_dialog_text2 = 0x7f110620;
    public static final int space_branotro_service_space = 0x7f110621;
    public static final int space_branotro_service_terms_error = 0x7f110622;
    public static final int space_branotro_service_three_days_from_now = 0x7f110623;
    public static final int space_branotro_service_time = 0x7f110624;
    public static final int space_branotro_service_time_error = 0x7f110625;
    public static final int space_branotro_service_to = 0x7f110626;
    public static final int space_branotro_service_today = 0x7f110627;
    public static final int space_branotro_service_tomorrow = 0x7f110628;
    public static final int space_branotro_service_user_right_dialog_content_key1 = 0x7f110629;
    public static final int space_branotro_service_user_right_dialog_content_key2 = 0x7f11062a;
    public static final int space_branotro_service_user_right_dialog_content_value1 = 0x7f11062b;
    public static final int space_branotro_service_user_right_dialog_content_value2 = 0x7f11062c;
    public static final int space_branotro_setting_suggest_summary = 0x7f11062d;
    public static final int space_branotro_setting_suggest_title = 0x7f11062e;
    public static final int space_branotro_setting_suggest_title_activate = 0x7f11062f;
    public static final int space_branotro_share = 0x7f110630;
    public static final int space_branotro_share_path = 0x7f110631;
    public static final int space_branotro_share_user_name = 0x7f110632;
    public static final int space_branotro_show_imei_dialog_text = 0x7f110633;
    public static final int space_branotro_single_inner_screen_product_features_text1 = 0x7f110634;
    public static final int space_branotro_single_inner_screen_product_features_text2 = 0x7f110635;
    public static final int space_branotro_single_inner_screen_product_features_text3 = 0x7f110636;
    public static final int space_branotro_single_inner_screen_product_features_text4 = 0x7f110637;
    public static final int space_branotro_single_inner_screen_product_features_text5 = 0x7f110638;
    public static final int space_branotro_single_inner_screen_protection = 0x7f110639;
    public static final int space_branotro_single_inner_screen_service_process_text1 = 0x7f11063a;
    public static final int space_branotro_single_inner_screen_service_process_text2 = 0x7f11063b;
    public static final int space_branotro_state_activated = 0x7f11063c;
    public static final int space_branotro_state_not_activate = 0x7f11063d;
    public static final int space_branotro_storage_memory = 0x7f11063e;
    public static final int space_branotro_submit_info_lack = 0x7f11063f;
    public static final int space_branotro_tips = 0x7f110640;
    public static final int space_branotro_trademark_statement = 0x7f110641;
    public static final int space_branotro_unregister_left_benefit = 0x7f110642;
    public static final int space_branotro_unregister_middle_benefit = 0x7f110643;
    public static final int space_branotro_unregister_right_benefit = 0x7f110644;
    public static final int space_branotro_user_address_city_builder = 0x7f110645;
    public static final int space_branotro_value_renew = 0x7f110646;
    public static final int space_branotro_vivo_care_product_features_text1 = 0x7f110647;
    public static final int space_branotro_vivo_care_product_features_text2 = 0x7f110648;
    public static final int space_branotro_vivo_care_product_features_text3 = 0x7f110649;
    public static final int space_branotro_vivo_care_product_features_text4 = 0x7f11064a;
    public static final int space_branotro_vivo_care_service_process_text1 = 0x7f11064b;
    public static final int space_branotro_vivo_care_service_process_text2 = 0x7f11064c;
    public static final int space_branotro_vivo_care_service_process_text3 = 0x7f11064d;
    public static final int space_branotro_vivo_care_service_process_text4 = 0x7f11064e;
    public static final int space_branotro_vshop_label = 0x7f11064f;
    public static final int space_branotro_warranty_action_receive = 0x7f110650;
    public static final int space_branotro_warranty_activate_now = 0x7f110651;
    public static final int space_branotro_warranty_auth_code_title = 0x7f110652;
    public static final int space_branotro_warranty_back_buy_chief_one = 0x7f110653;
    public static final int space_branotro_warranty_back_chief = 0x7f110654;
    public static final int space_branotro_warranty_back_shop = 0x7f110655;
    /**
     * "chief" comes before "chief1" because it is a prefix of it, so the plain name takes the
     * lower value (0x7f110656 against 0x7f110657).
     */
    public static final int space_branotro_warranty_chief = 0x7f110656;
    public static final int space_branotro_warranty_chief1 = 0x7f110657;
    public static final int space_branotro_warranty_chief2 = 0x7f110658;
    public static final int space_branotro_warranty_chief3 = 0x7f110659;
    public static final int space_branotro_warranty_chief4 = 0x7f11065a;
    public static final int space_branotro_warranty_chief5 = 0x7f11065b;
    public static final int space_branotro_warranty_chief6 = 0x7f11065c;
    /**
     * '_' orders after the digits, so the "_for_pad" names come after chief6 rather than next to
     * the chief entry with the same number. chief_2_for_pad (0x7f11065d) is seven steps above
     * chief2 (0x7f110658 + 5 = 0x7f11065d). A pad string can't be reached by adding a fixed offset
     * to its phone counterpart.
     */
    public static final int space_branotro_warranty_chief_2_for_pad = 0x7f11065d;
    public static final int space_branotro_warranty_chief_4_for_pad = 0x7f11065e;
    public static final int space_branotro_warranty_chief_6_for_pad = 0x7f11065f;
    public static final int space_branotro_warranty_chief_for_pad = 0x7f110660;
    public static final int space_branotro_warranty_clause = 0x7f110661;
    public static final int space_branotro_warranty_clause_title = 0x7f110662;
    public static final int space_branotro_warranty_contact = 0x7f110663;
    public static final int space_branotro_warranty_day = 0x7f110664;
    public static final int space_branotro_warranty_desc = 0x7f110665;
    public static final int space_branotro_warranty_detail = 0x7f110666;
    public static final int space_branotro_warranty_end = 0x7f110667;
    public static final int space_branotro_warranty_estimate_duetime = 0x7f110668;
    public static final int space_branotro_warranty_ex_dialog_msg = 0x7f110669;
    public static final int space_branotro_warranty_ex_middle = 0x7f11066a;
    public static final int space_branotro_warranty_extension_buy_time = 0x7f11066b;
    public static final int space_branotro_warranty_extension_scope_desc = 0x7f11066c;
    public static final int space_branotro_warranty_extension_summary = 0x7f11066d;
    public static final int space_branotro_warranty_extension_time = 0x7f11066e;
    public static final int space_branotro_warranty_extension_time_desc = 0x7f11066f;
    public static final int space_branotro_warranty_extension_use_desc = 0x7f110670;
    public static final int space_branotro_warranty_extension_whole_year_summary = 0x7f110671;
    public static final int space_branotro_warranty_free_date = 0x7f110672;
    public static final int space_branotro_warranty_free_day = 0x7f110673;
    public static final int space_branotro_warranty_free_extension = 0x7f110674;
    public static final int space_branotro_warranty_free_month = 0x7f110675;
    public static final int space_branotro_warranty_has_expired = 0x7f110676;
    public static final int space_branotro_warranty_help = 0x7f110677;
    public static final int space_branotro_warranty_instructions = 0x7f110678;
    public static final int space_branotro_warranty_instructions_iqoo = 0x7f110679;
    public static final int space_branotro_warranty_is_expired = 0x7f11067a;
    public static final int space_branotro_warranty_local_imei = 0x7f11067b;
    public static final int space_branotro_warranty_member = 0x7f11067c;
    public static final int space_branotro_warranty_money = 0x7f11067d;
    public static final int space_branotro_warranty_month = 0x7f11067e;
    public static final int space_branotro_warranty_more_services_subtips = 0x7f11067f;
    public static final int space_branotro_warranty_other_dialog_mesg = 0x7f110680;
    public static final int space_branotro_warranty_projection_scope_desc = 0x7f110681;
    public static final int space_branotro_warranty_projection_time_desc = 0x7f110682;
    public static final int space_branotro_warranty_projection_use_desc = 0x7f110683;
    public static final int space_branotro_warranty_protect_service_havebuy = 0x7f110684;
    public static final int space_branotro_warranty_receive_message = 0x7f110685;
    public static final int space_branotro_warranty_receive_message_half = 0x7f110686;
    public static final int space_branotro_warranty_receive_message_one = 0x7f110687;
    public static final int space_branotro_warranty_receive_suc = 0x7f110688;
    public static final int space_branotro_warranty_receiving = 0x7f110689;
    public static final int space_branotro_warranty_register_first = 0x7f11068a;
    public static final int space_branotro_warranty_renew_buy_load_fail = 0x7f11068b;
    public static final int space_branotro_warranty_scope = 0x7f11068c;
    public static final int space_branotro_warranty_scope_desc = 0x7f11068d;
    public static final int space_branotro_warranty_screen_button_buy = 0x7f11068e;
    public static final int space_branotro_warranty_screen_buy = 0x7f11068f;
    public static final int space_branotro_warranty_screen_buy_chief_one = 0x7f110690;
    public static final int space_branotro_warranty_screen_buy_chief_three = 0x7f110691;
    public static final int space_branotro_warranty_screen_buy_chief_two = 0x7f110692;
    public static final int space_branotro_warranty_screen_buy_middle = 0x7f110693;
    public static final int space_branotro_warranty_screen_buy_model = 0x7f110694;
    public static final int space_branotro_warranty_screen_buy_summary_down = 0x7f110695;
    public static final int space_branotro_warranty_screen_buy_summary_up = 0x7f110696;
    public static final int space_branotro_warranty_screen_chief = 0x7f110697;
    public static final int space_branotro_warranty_screen_model = 0x7f110698;
    public static final int space_branotro_warranty_screen_more = 0x7f110699;
    public static final int space_branotro_warranty_screen_more_service = 0x7f11069a;
    public static final int space_branotro_warranty_screen_no_buy_more = 0x7f11069b;
    public static final int space_branotro_warranty_screen_projection_half_year_summary = 0x7f11069c;
    public static final int space_branotro_warranty_screen_protection_chief = 0x7f11069d;
    public static final int space_branotro_warranty_screen_protection_chief_for_pad = 0x7f11069e;
    public static final int space_branotro_warranty_screen_shop = 0x7f11069f;
    public static final int space_branotro_warranty_screen_time_day = 0x7f1106a0;
    public static final int space_branotro_warranty_screen_time_hour = 0x7f1106a1;
    public static final int space_branotro_warranty_screen_time_leftover = 0x7f1106a2;
    public static final int space_branotro_warranty_screen_time_munite = 0x7f1106a3;
    public static final int space_branotro_warranty_screen_time_second = 0x7f1106a4;
    public static final int space_branotro_warranty_screen_title = 0x7f1106a5;
    public static final int space_branotro_warranty_service_back_screen_zh = 0x7f1106a6;
    public static final int space_branotro_warranty_service_buy_dialog_freemessage = 0x7f1106a7;
    public static final int space_branotro_warranty_service_buy_dialog_freemessage_hint = 0x7f1106a8;
    public static final int space_branotro_warranty_service_buy_dialog_setmaelmessage1 = 0x7f1106a9;
    public static final int space_branotro_warranty_service_buy_dialog_setmaelmessage2 = 0x7f1106aa;
    public static final int space_branotro_warranty_service_buy_error = 0x7f1106ab;
    public static final int space_branotro_warranty_service_buy_error3 = 0x7f1106ac;
    public static final int space_branotro_warranty_service_buy_error4 = 0x7f1106ad;
    public static final int space_branotro_warranty_service_buy_order_error = 0x7f1106ae;
    public static final int space_branotro_warranty_service_buy_suc_message1 = 0x7f1106af;
    public static final int space_branotro_warranty_service_buy_suc_message2 = 0x7f1106b0;
    public static final int space_branotro_warranty_service_buy_suc_title = 0x7f1106b1;
    public static final int space_branotro_warranty_service_expire = 0x7f1106b2;
    public static final int space_branotro_warranty_service_haveUsed = 0x7f1106b3;
    public static final int space_branotro_warranty_service_no_right = 0x7f1106b4;
    public static final int space_branotro_warranty_service_not_effective = 0x7f1106b5;
    public static final int space_branotro_warranty_service_not_in_service = 0x7f1106b6;
    public static final int space_branotro_warranty_service_over = 0x7f1106b7;
    public static final int space_branotro_warranty_service_price_low = 0x7f1106b8;
    public static final int space_branotro_warranty_service_price_no_unit = 0x7f1106b9;
    public static final int space_branotro_warranty_service_price_show = 0x7f1106ba;
    public static final int space_branotro_warranty_service_receive_error = 0x7f1106bb;
    public static final int space_branotro_warranty_service_renew = 0x7f1106bc;
    public static final int space_branotro_warranty_service_renew_havebuy_notuse = 0x7f1106bd;
    public static final int space_branotro_warranty_service_renewing = 0x7f1106be;
    public static final int space_branotro_warranty_service_used = 0x7f1106bf;
    public static final int space_branotro_warranty_service_vivo_renew = 0x7f1106c0;
    public static final int space_branotro_warranty_state_expire = 0x7f1106c1;
    public static final int space_branotro_warranty_state_have_expire = 0x7f1106c2;
    public static final int space_branotro_warranty_time = 0x7f1106c3;
    public static final int space_branotro_warranty_update_ew_no_qualify_toast = 0x7f1106c4;
    public static final int space_branotro_warranty_use = 0x7f1106c5;
    public static final int space_branotro_warranty_use_desc = 0x7f1106c6;
    public static final int space_branotro_warranty_year = 0x7f1106c7;
    public static final int space_branotro_ways_offline = 0x7f1106c8;
    public static final int space_branotro_ways_offline_des = 0x7f1106c9;
    public static final int space_branotro_ways_online = 0x7f1106ca;
    public static final int space_branotro_ways_online_des = 0x7f1106cb;
    public static final int space_branotro_ways_online_text = 0x7f1106cc;
    /**
     * The values run without gaps from 0x7f1104d3 to 0x7f1106cd: 0x6cd - 0x4d3 = 0x1fa = 506
     * steps, so 507 constants, all distinct. Every value shares the same upper half, 0x7f11, and
     * only the low 16 bits differ between entries.
     */
    public static final int space_branotro_yuan = 0x7f1106cd;

    /**
     * Private and empty, so instances can't be created with new from outside the class. Only the
     * static fields above are meant to be used.
     */
    private R$string()
    {
    }
}
