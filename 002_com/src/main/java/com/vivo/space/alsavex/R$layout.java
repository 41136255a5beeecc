package com.vivo.space.alsavex;

/**
 * Integer IDs of this module's layout resources, one per layout, used wherever a screen, fragment,
 * dialog or list row is inflated. Each field name must match its layout resource name exactly,
 * spelling included, because the field is how code reaches that resource.
 */
public final class R$layout {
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
    private R$layout() {
    }
}
