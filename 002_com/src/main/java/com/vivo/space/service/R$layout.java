package com.vivo.space.service;

/**
 * Holds one int per layout resource of this module. Callers pass these to LayoutInflater.inflate,
 * setContentView and similar calls, which look the layout up by this value at run time. Each field
 * is a static final int set from a literal, so it is a compile-time constant. The Java compiler
 * copies the number into every class that reads it, and the fields can serve as switch case
 * labels. Changing a value here has no effect on callers already compiled against the old one
 * until those callers are rebuilt as well.
 */
public final class R$layout {
   /**
    * Entries are sorted by name, and each value is one above the previous: 2131493803 here,
    * 2131493804 on the next line. Lookups match the exact value, so no two layouts in this class
    * may share one.
    */
   public static final int space_service_apply_after_sale = 2131493803;
   public static final int space_service_apply_after_sale_item = 2131493804;
   public static final int space_service_bottom_sheet_item = 2131493805;
   public static final int space_service_center_banner_item = 2131493806;
   public static final int space_service_center_new_grid_item = 2131493807;
   public static final int space_service_center_new_grid_layout = 2131493808;
   public static final int space_service_center_repair_item = 2131493809;
   public static final int space_service_center_repair_order_quickview_item = 2131493810;
   public static final int space_service_center_repair_sub_item = 2131493811;
   public static final int space_service_center_repair_sub_one_item = 2131493812;
   public static final int space_service_center_repair_subitem_view = 2131493813;
   public static final int space_service_center_robot_item = 2131493814;
   public static final int space_service_center_robot_subitem_view = 2131493815;
   public static final int space_service_center_service_right = 2131493816;
   public static final int space_service_center_service_right_item = 2131493817;
   public static final int space_service_center_top_card_item = 2131493818;
   public static final int space_service_common_tab_layout = 2131493819;
   public static final int space_service_consult_order_addr = 2131493820;
   public static final int space_service_consult_order_dialog = 2131493821;
   public static final int space_service_consult_order_item = 2131493822;
   public static final int space_service_cts_ai_llm_commodity_quick_view_item = 2131493823;
   public static final int space_service_cts_ai_llm_post_list_dialog = 2131493824;
   public static final int space_service_cts_ai_llm_post_view_item = 2131493825;
   public static final int space_service_cts_ai_llm_post_view_item_dialog = 2131493826;
   public static final int space_service_cts_ai_llm_recommend_view = 2131493827;
   public static final int space_service_cts_ai_llm_welcome_view = 2131493828;
   public static final int space_service_cts_ai_placeholder_view = 2131493829;
   public static final int space_service_cts_auth_query_category_item = 2131493830;
   public static final int space_service_cts_auth_query_indentify_view = 2131493831;
   public static final int space_service_cts_auth_query_success_view = 2131493832;
   public static final int space_service_cts_commodity_dialog_item = 2131493833;
   public static final int space_service_cts_fake_flow_view = 2131493834;
   public static final int space_service_cts_list_header_view = 2131493835;
   public static final int space_service_cts_option_viewholder = 2131493836;
   public static final int space_service_cts_people_guide_item_view = 2131493837;
   public static final int space_service_cts_people_guide_sub_item_view = 2131493838;
   public static final int space_service_cts_select_commodity_dialog_view = 2131493839;
   public static final int space_service_cts_select_repair_dialog_view = 2131493840;
   public static final int space_service_cts_service_network_view = 2131493841;
   public static final int space_service_cts_service_people_guide_dialog = 2131493842;
   public static final int space_service_cts_title_view = 2131493843;
   public static final int space_service_custom_banner_item = 2131493844;
   public static final int space_service_custom_card_people_msg_view = 2131493845;
   public static final int space_service_custom_category_question_pager_item = 2131493846;
   public static final int space_service_custom_check_order_repair = 2131493847;
   public static final int space_service_custom_mutil_commodity_item = 2131493848;
   public static final int space_service_custom_order_repair_detail = 2131493849;
   public static final int space_service_custom_order_repair_detail_item = 2131493850;
   public static final int space_service_custom_order_repair_list_item = 2131493851;
   public static final int space_service_custom_service_activity = 2131493852;
   public static final int space_service_custom_service_category_questionlist = 2131493853;
   public static final int space_service_custom_service_commodity_view = 2131493854;
   public static final int space_service_custom_service_evaluation = 2131493855;
   public static final int space_service_custom_service_evaluation_dialog = 2131493856;
   public static final int space_service_custom_service_func_view = 2131493857;
   public static final int space_service_custom_service_get_normal = 2131493858;
   public static final int space_service_custom_service_get_updown = 2131493859;
   public static final int space_service_custom_service_image_and_text = 2131493860;
   public static final int space_service_custom_service_keywords_item = 2131493861;
   public static final int space_service_custom_service_logistics_trackitem = 2131493862;
   public static final int space_service_custom_service_logistics_view = 2131493863;
   public static final int space_service_custom_service_major_menu = 2131493864;
   public static final int space_service_custom_service_minor_menu = 2131493865;
   public static final int space_service_custom_service_multimedia = 2131493866;
   public static final int space_service_custom_service_notify = 2131493867;
   public static final int space_service_custom_service_people_connect_check_error = 2131493868;
   public static final int space_service_custom_service_people_guide = 2131493869;
   public static final int space_service_custom_service_people_guide_list_item = 2131493870;
   public static final int space_service_custom_service_people_quick_access = 2131493871;
   public static final int space_service_custom_service_people_remind = 2131493872;
   public static final int space_service_custom_service_picture = 2131493873;
   public static final int space_service_custom_service_popup_list = 2131493874;
   public static final int space_service_custom_service_quick_access = 2131493875;
   public static final int space_service_custom_service_quick_access_item = 2131493876;
   public static final int space_service_custom_service_quickquestion = 2131493877;
   public static final int space_service_custom_service_resolve_item = 2131493878;
   public static final int space_service_custom_service_select_order_all = 2131493879;
   public static final int space_service_custom_service_send_info = 2131493880;
   public static final int space_service_custom_service_send_tag_commodity_item = 2131493881;
   public static final int space_service_custom_service_shopinfo_simple = 2131493882;
   public static final int space_service_custom_service_tag_commodity = 2131493883;
   public static final int space_service_custom_service_tag_container = 2131493884;
   public static final int space_service_custom_service_tip_view = 2131493885;
   public static final int space_service_custom_service_waiting = 2131493886;
   public static final int space_service_custom_service_waiting_new = 2131493887;
   public static final int space_service_custom_service_waiting_rank = 2131493888;
   public static final int space_service_custom_single_commodity_item = 2131493889;
   public static final int space_service_device_class_title_floor = 2131493890;
   public static final int space_service_device_info_floor = 2131493891;
   public static final int space_service_faq_detail_list_layout = 2131493892;
   public static final int space_service_faq_home_activity = 2131493893;
   public static final int space_service_faq_question_category_view = 2131493894;
   public static final int space_service_faq_question_item_view = 2131493895;
   public static final int space_service_feedback_selection_item = 2131493896;
   public static final int space_service_head_down_auth = 2131493897;
   public static final int space_service_head_up = 2131493898;
   public static final int space_service_header = 2131493899;
   public static final int space_service_hot_question_item = 2131493900;
   public static final int space_service_information_collected_detail_layout = 2131493901;
   public static final int space_service_information_collected_item_layout = 2131493902;
   public static final int space_service_information_collected_layout = 2131493903;
   public static final int space_service_information_collected_title_layout = 2131493904;
   public static final int space_service_link_item = 2131493905;
   public static final int space_service_live_notice_item = 2131493906;
   public static final int space_service_locate_app = 2131493907;
   public static final int space_service_logistics_card_fragment = 2131493908;
   public static final int space_service_logistics_card_item = 2131493909;
   public static final int space_service_maintain_backup_activity_layout = 2131493910;
   public static final int space_service_maintain_backup_item_view = 2131493911;
   public static final int space_service_maintainmode_activity = 2131493912;
   public static final int space_service_message_and_notify_divider_item = 2131493913;
   public static final int space_service_message_and_notify_item = 2131493914;
   public static final int space_service_message_detail_page_info_item = 2131493915;
   public static final int space_service_message_nofity_recall_layout = 2131493916;
   public static final int space_service_message_notify_layout = 2131493917;
   public static final int space_service_mine_phone_item = 2131493918;
   public static final int space_service_my_interactive_grid_item = 2131493919;
   public static final int space_service_my_interactive_layout = 2131493920;
   public static final int space_service_my_page_after_sale_item_view = 2131493921;
   public static final int space_service_my_page_after_sale_service_key_item_child_view = 2131493922;
   public static final int space_service_my_page_after_sale_service_key_item_view = 2131493923;
   public static final int space_service_my_page_after_sale_service_regular_item_child_view = 2131493924;
   public static final int space_service_my_page_after_sale_service_regular_item_view = 2131493925;
   public static final int space_service_my_page_after_sale_service_self_item_child_view = 2131493926;
   public static final int space_service_my_page_after_sale_service_self_item_view = 2131493927;
   public static final int space_service_my_page_shopping_service_item_view = 2131493928;
   public static final int space_service_nearby_layout = 2131493929;
   public static final int space_service_nearby_store_location_layout = 2131493930;
   public static final int space_service_nearby_tab_item_layout = 2131493931;
   public static final int space_service_nearby_tab_layout = 2131493932;
   public static final int space_service_nearby_vchat_dialog = 2131493933;
   public static final int space_service_nearby_vchat_dialog_item = 2131493934;
   public static final int space_service_nearby_vchat_dialog_view = 2131493935;
   public static final int space_service_new_center_activity = 2131493936;
   public static final int space_service_new_center_tool_bar = 2131493937;
   public static final int space_service_new_settings_layout = 2131493938;
   public static final int space_service_normal_list_layout = 2131493939;
   public static final int space_service_order_floor = 2131493940;
   public static final int space_service_order_floor_item = 2131493941;
   public static final int space_service_order_list_dialog = 2131493942;
   public static final int space_service_order_quickview_item = 2131493943;
   public static final int space_service_other_repair_check_dialog = 2131493944;
   public static final int space_service_page_grid_item = 2131493945;
   public static final int space_service_page_grid_layout = 2131493946;
   public static final int space_service_page_grid_layout_nex = 2131493947;
   public static final int space_service_personal_devices_activity = 2131493948;
   public static final int space_service_personal_rec_detail_activity_layout = 2131493949;
   public static final int space_service_personal_rec_setting_activity_layout = 2131493950;
   public static final int space_service_question_detail_view = 2131493951;
   public static final int space_service_question_evaluate_view = 2131493952;
   public static final int space_service_question_feedback_view = 2131493953;
   public static final int space_service_question_related_view = 2131493954;
   public static final int space_service_quick_menu_item = 2131493955;
   public static final int space_service_quickview_pager = 2131493956;
   public static final int space_service_record_dialog = 2131493957;
   public static final int space_service_related_question_item = 2131493958;
   public static final int space_service_resolve = 2131493959;
   public static final int space_service_save_flow = 2131493960;
   public static final int space_service_send_media_dialog_view = 2131493961;
   public static final int space_service_service_fragment_layout = 2131493962;
   public static final int space_service_service_input_bar = 2131493963;
   public static final int space_service_servicelogistics_card_activity_layout = 2131493964;
   public static final int space_service_setting_live_notice = 2131493965;
   public static final int space_service_settings_about = 2131493966;
   public static final int space_service_settings_single_button_layout = 2131493967;
   public static final int space_service_settings_text_item = 2131493968;
   public static final int space_service_slogan_floor = 2131493969;
   public static final int space_service_subscribe_notify_layout = 2131493970;
   public static final int space_service_tab_fragment = 2131493971;
   public static final int space_service_tab_order_dialog = 2131493972;
   /**
    * The last value, 2131493973, is 170 above the first, 2131493803. That matches the 171 entries
    * counted inclusively, so the run has no gaps. Code should still read these fields rather than
    * copy the numbers, because only the field name stays tied to the layout. If a value has no
    * layout behind it in the resources the Context reads, inflate throws
    * Resources.NotFoundException rather than returning null. Callers never get an empty view back
    * to check.
    */
   public static final int space_service_title_bar = 2131493973;

   /**
    * Private and empty so the class cannot be instantiated. It serves only as a namespace for the
    * constants above and holds no state.
    */
   private R$layout() {
   }
}
