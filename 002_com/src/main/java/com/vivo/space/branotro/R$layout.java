package com.vivo.space.branotro;

/**
 * Layout resource IDs for this module. These are compile-time constants, so any code that reads
 * them gets its own copy of the value. If a value changes here, callers that are not rebuilt keep
 * using the old number.
 */
public final class R$layout {
	  /**
	   * Each ID packs three parts: package byte, type byte, then a 16-bit entry index. For
	   * example, 0x7f0c0145 is package 0x7f, type 0x0c, entry 0x0145. Every layout here shares the
	   * 0x7f0c prefix. The IDs must match the resource table packaged with the app, or inflating
	   * the layout throws Resources.NotFoundException.
	   */
	  public static final int space_branotro_base_item =              0x7f0c0145;
	  /**
	   * The three title layouts are separate resources with consecutive IDs (0x0146 to 0x0148).
	   * Code must pick one by name, because there is no shared ID.
	   */
	  public static final int space_branotro_buy_explain_title_1 = 0x7f0c0146;
	  public static final int space_branotro_buy_explain_title_2 = 0x7f0c0147;
	  public static final int space_branotro_buy_explain_title_3 = 0x7f0c0148;
	  public static final int space_branotro_center_locate_title = 0x7f0c0149;
	  public static final int space_branotro_customer_center = 0x7f0c014a;
	  /**
	   * The plain and _larger variants are distinct IDs, 0x014b and 0x014c. Swapping one for the
	   * other changes which layout file is inflated, not how it is sized.
	   */
	  public static final int space_branotro_detail_bottom_sheet_dialog = 0x7f0c014b;
	  public static final int space_branotro_detail_bottom_sheet_dialog_larger = 0x7f0c014c;
	  public static final int space_branotro_detail_content_item = 0x7f0c014d;
	  public static final int space_branotro_device_params_activity = 0x7f0c014e;
	  public static final int space_branotro_device_params_header_activity = 0x7f0c014f;
	  public static final int space_branotro_device_params_item = 0x7f0c0150;
	  public static final int space_branotro_dialog_share_device = 0x7f0c0151;
	  public static final int space_branotro_dialog_view = 0x7f0c0152;
	  public static final int space_branotro_dialog_view_benefit_privacy_test = 0x7f0c0153;
	  public static final int space_branotro_ew_locate_loading = 0x7f0c0154;
	  public static final int space_branotro_get_success_dialog_view = 0x7f0c0155;
	  public static final int space_branotro_get_success_item_view = 0x7f0c0156;
	  public static final int space_branotro_home_accessories = 0x7f0c0157;
	  public static final int space_branotro_home_param = 0x7f0c0158;
	  public static final int space_branotro_home_protect_title = 0x7f0c0159;
	  public static final int space_branotro_home_register_card = 0x7f0c015a;
	  public static final int space_branotro_home_register_honor_card = 0x7f0c015b;
	  public static final int space_branotro_home_tool_bar = 0x7f0c015c;
	  public static final int space_branotro_home_unregister_card = 0x7f0c015d;
	  public static final int space_branotro_home_vivocare_card = 0x7f0c015e;
	  public static final int space_branotro_identity_privilege_bottom_sheet_dialog = 0x7f0c015f;
	  public static final int space_branotro_item_free_benefit_card = 0x7f0c0160;
	  public static final int space_branotro_manual_detail_activity = 0x7f0c0161;
	  public static final int space_branotro_manual_list_activity = 0x7f0c0162;
	  public static final int space_branotro_nearby_network_item = 0x7f0c0163;
	  /**
	   * Entry indexes rise by one per name in alphabetical order, from 0x0145 to 0x01a4. A new
	   * layout shifts every later ID, so stored or cached numeric IDs must not outlive a rebuild.
	   */
	  public static final int space_branotro_new_home_activity = 0x7f0c0164;
	  public static final int space_branotro_new_renew_product_feature = 0x7f0c0165;
	  public static final int space_branotro_new_renew_service_process = 0x7f0c0166;
	  public static final int space_branotro_normal_layout = 0x7f0c0167;
	  public static final int space_branotro_personalized_accessory_item = 0x7f0c0168;
	  public static final int space_branotro_personalized_accessory_item_card = 0x7f0c0169;
	  public static final int space_branotro_personalized_accessory_item_special = 0x7f0c016a;
	  public static final int space_branotro_personalized_accessory_layout = 0x7f0c016b;
	  public static final int space_branotro_personalized_accessory_layout_special = 0x7f0c016c;
	  public static final int space_branotro_personalized_common_layout = 0x7f0c016d;
	  public static final int space_branotro_personalized_common_layout_special_big = 0x7f0c016e;
	  public static final int space_branotro_personalized_common_layout_special_small = 0x7f0c016f;
	  public static final int space_branotro_personalized_common_muti_layout = 0x7f0c0170;
	  public static final int space_branotro_personalized_communication_layout = 0x7f0c0171;
	  public static final int space_branotro_personalized_communication_layout_special_big = 0x7f0c0172;
	  public static final int space_branotro_personalized_communication_layout_special_small = 0x7f0c0173;
	  public static final int space_branotro_personalized_layout = 0x7f0c0174;
	  public static final int space_branotro_personalized_layout_larger = 0x7f0c0175;
	  public static final int space_branotro_personalized_vshop_item = 0x7f0c0176;
	  public static final int space_branotro_personalized_vshop_item_card = 0x7f0c0177;
	  public static final int space_branotro_personalized_vshop_item_special = 0x7f0c0178;
	  public static final int space_branotro_personalized_vshop_layout = 0x7f0c0179;
	  public static final int space_branotro_personalized_vshop_layout_special = 0x7f0c017a;
	  public static final int space_branotro_protect_detail_activity = 0x7f0c017b;
	  public static final int space_branotro_protect_detail_card = 0x7f0c017c;
	  public static final int space_branotro_protect_detail_large_card = 0x7f0c017d;
	  public static final int space_branotro_protect_detail_pad_card = 0x7f0c017e;
	  public static final int space_branotro_protect_feature_battery_treasure = 0x7f0c017f;
	  public static final int space_branotro_protect_feature_single_inner_screen = 0x7f0c0180;
	  public static final int space_branotro_protect_product_feature_accident = 0x7f0c0181;
	  public static final int space_branotro_protect_product_feature_accident_new = 0x7f0c0182;
	  public static final int space_branotro_protect_product_feature_back = 0x7f0c0183;
	  public static final int space_branotro_protect_product_feature_battery = 0x7f0c0184;
	  public static final int space_branotro_protect_product_feature_care = 0x7f0c0185;
	  public static final int space_branotro_protect_product_feature_care_plus = 0x7f0c0186;
	  public static final int space_branotro_protect_product_feature_ex = 0x7f0c0187;
	  public static final int space_branotro_protect_product_feature_meal = 0x7f0c0188;
	  public static final int space_branotro_protect_product_feature_replace = 0x7f0c0189;
	  public static final int space_branotro_protect_product_feature_screen = 0x7f0c018a;
	  public static final int space_branotro_protect_remedy_buy_layout = 0x7f0c018b;
	  public static final int space_branotro_protect_remedy_buy_service_process_layout = 0x7f0c018c;
	  public static final int space_branotro_protect_service_process = 0x7f0c018d;
	  public static final int space_branotro_rec_accessories_card_item = 0x7f0c018e;
	  public static final int space_branotro_reload_item_view = 0x7f0c018f;
	  public static final int space_branotro_renew_evaluate_activity = 0x7f0c0190;
	  public static final int space_branotro_renew_evaluate_answer_item = 0x7f0c0191;
	  public static final int space_branotro_renew_evaluate_question_item = 0x7f0c0192;
	  public static final int space_branotro_renew_evaluate_result_activity = 0x7f0c0193;
	  public static final int space_branotro_renew_product_feature = 0x7f0c0194;
	  public static final int space_branotro_renew_service_detail_activity = 0x7f0c0195;
	  public static final int space_branotro_renew_service_process = 0x7f0c0196;
	  public static final int space_branotro_renew_service_result = 0x7f0c0197;
	  public static final int space_branotro_renew_way_select_dialog = 0x7f0c0198;
	  public static final int space_branotro_service_faq_explain = 0x7f0c0199;
	  public static final int space_branotro_service_faq_list_item = 0x7f0c019a;
	  public static final int space_branotro_service_item_vivocare_child_view = 0x7f0c019b;
	  public static final int space_branotro_service_item_vivocare_view = 0x7f0c019c;
	  public static final int space_branotro_servicetime_get = 0x7f0c019d;
	  public static final int space_branotro_servicetime_get_day_item = 0x7f0c019e;
	  public static final int space_branotro_servicetime_get_time_item = 0x7f0c019f;
	  public static final int space_branotro_setting_suggest_activity = 0x7f0c01a0;
	  public static final int space_branotro_small_button = 0x7f0c01a1;
	  public static final int space_branotro_tab_recycleview = 0x7f0c01a2;
	  public static final int space_branotro_vivo_care_plus_service_process = 0x7f0c01a3;
	  /**
	   * This is the last layout entry, 0x01a4, which is 96 entries after 0x0145.
	   */
	  public static final int space_branotro_vivo_support_item = 0x7f0c01a4;

		  /**
		   * The private constructor keeps this a constants-only holder that is never instantiated.
		   */
		  private R$layout() {

		    }
		}
