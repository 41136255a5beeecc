package com.vivo.space.service;

public final class R$string {

	/**
	 * First field in the file, but not the lowest id. At 0x0f64 (3940) it is one above 0x0f63,
	 * which belongs to the double-underscore field further down. Ids otherwise rise by exactly one
	 * per field in file order. From here to the next field the step is 0x0f64 to 0x0f65.
	 */
	public static final int space_service_about_business_license = 0x7f110f64;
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
	private R$string() {
	}
}
