package com.vivo.payment;

/**
 * String resource IDs, type byte 0x11. They run consecutively in name order from 0x7f110e4d
 * (space_payment_address_city) to 0x7f110ef1 (space_payment_year_month_format_string). Since 0xef1
 * - 0xe4d = 164, that is 165 strings. The text is fetched per locale at runtime through getString
 * or getText. The constant identifies the entry, not its wording, so translating a string never
 * changes these values.
 */
public final class R$string
{

    public static final int space_payment_address_city = 0x7f110e4d;
    public static final int space_payment_address_consignee = 0x7f110e4e;
    /**
     * The four leave-dialog entries are adjacent only because of alphabetical order. Their ID
     * order says nothing about how a dialog uses them.
     */
    public static final int space_payment_cashier_leave_dialog_cancel = 0x7f110e4f;
    public static final int space_payment_cashier_leave_dialog_message = 0x7f110e50;
    public static final int space_payment_cashier_leave_dialog_ok = 0x7f110e51;
    public static final int space_payment_cashier_leave_dialog_title = 0x7f110e52;
    public static final int space_payment_cashier_title = 0x7f110e53;
    /**
     * The plain channel_submit entry sorts ahead of its suffixed variants. Adding any new name in
     * this range shifts every later ID in the class by one, so never hard-code these numbers
     * elsewhere.
     */
    public static final int space_payment_channel_submit = 0x7f110e54;
    public static final int space_payment_channel_submit_ali = 0x7f110e55;
    public static final int space_payment_channel_submit_baitiao = 0x7f110e56;
    public static final int space_payment_channel_submit_fenqi = 0x7f110e57;
    public static final int space_payment_channel_submit_ums_installment_pay = 0x7f110e58;
    public static final int space_payment_channel_submit_ums_pay = 0x7f110e59;
    public static final int space_payment_channel_submit_union_credit = 0x7f110e5a;
    public static final int space_payment_channel_submit_vivo_credit = 0x7f110e5b;
    public static final int space_payment_channel_submit_vivopay = 0x7f110e5c;
    public static final int space_payment_channel_submit_weixin = 0x7f110e5d;
    public static final int space_payment_channel_submit_weixin_friend = 0x7f110e5e;
    public static final int space_payment_channel_submit_wx_credit_pay = 0x7f110e5f;
    public static final int space_payment_checked = 0x7f110e60;
    public static final int space_payment_common_cancel = 0x7f110e61;
    public static final int space_payment_common_ok = 0x7f110e62;
    public static final int space_payment_coupon = 0x7f110e63;
    public static final int space_payment_coupon_can_use = 0x7f110e64;
    public static final int space_payment_coupon_dialog_date = 0x7f110e65;
    public static final int space_payment_coupon_dialog_title = 0x7f110e66;
    public static final int space_payment_coupon_select_tip = 0x7f110e67;
    public static final int space_payment_coupon_select_title = 0x7f110e68;
    public static final int space_payment_coupon_selected = 0x7f110e69;
    public static final int space_payment_coupon_title = 0x7f110e6a;
    public static final int space_payment_credit_card_all = 0x7f110e6b;
    public static final int space_payment_credit_card_all_dialog_tips = 0x7f110e6c;
    public static final int space_payment_credit_card_great_than_limit = 0x7f110e6d;
    public static final int space_payment_credit_card_less_than_limit = 0x7f110e6e;
    public static final int space_payment_credit_card_look_over = 0x7f110e6f;
    public static final int space_payment_credit_card_name = 0x7f110e70;
    public static final int space_payment_credit_card_service_charge = 0x7f110e71;
    public static final int space_payment_credit_card_type = 0x7f110e72;
    public static final int space_payment_day = 0x7f110e73;
    public static final int space_payment_deposit = 0x7f110e74;
    public static final int space_payment_dialog_default_content = 0x7f110e75;
    public static final int space_payment_dont_use_coupon = 0x7f110e76;
    public static final int space_payment_estimated_pay_tip = 0x7f110e77;
    public static final int space_payment_final_pay_real_title = 0x7f110e78;
    public static final int space_payment_final_pay_score = 0x7f110e79;
    public static final int space_payment_final_pay_score_no_value = 0x7f110e7a;
    public static final int space_payment_final_pay_score_tip = 0x7f110e7b;
    public static final int space_payment_final_pay_total_title = 0x7f110e7c;
    public static final int space_payment_gift_info = 0x7f110e7d;
    public static final int space_payment_gift_info_description = 0x7f110e7e;
    public static final int space_payment_gift_title = 0x7f110e7f;
    public static final int space_payment_hour = 0x7f110e80;
    /**
     * These entries are spelled huabai_, while the view IDs in R$id use huabei_. A lookup by
     * resource name must use the exact spelling.
     */
    public static final int space_payment_huabai_amount = 0x7f110e81;
    public static final int space_payment_huabai_mode = 0x7f110e82;
    public static final int space_payment_huabai_service_charge = 0x7f110e83;
    public static final int space_payment_huabai_service_no_charge = 0x7f110e84;
    public static final int space_payment_huabai_stage_charge = 0x7f110e85;
    public static final int space_payment_huabai_stage_charge_free = 0x7f110e86;
    public static final int space_payment_huabai_stage_charge_once = 0x7f110e87;
    public static final int space_payment_i_know = 0x7f110e88;
    public static final int space_payment_in_employee_go = 0x7f110e89;
    public static final int space_payment_interest_free = 0x7f110e8a;
    public static final int space_payment_live = 0x7f110e8b;
    public static final int space_payment_loading_no_server_data = 0x7f110e8c;
    public static final int space_payment_loading_reload = 0x7f110e8d;
    public static final int space_payment_loading_tips = 0x7f110e8e;
    public static final int space_payment_loading_vivo_credit_error = 0x7f110e8f;
    public static final int space_payment_minute = 0x7f110e90;
    public static final int space_payment_offline_delivery = 0x7f110e91;
    public static final int space_payment_order_commodity_amount = 0x7f110e92;
    public static final int space_payment_order_commodity_amount_description = 0x7f110e93;
    public static final int space_payment_order_detail = 0x7f110e94;
    public static final int space_payment_pay_amount = 0x7f110e95;
    public static final int space_payment_pay_amount_unit = 0x7f110e96;
    /**
     * Each day, hour, minute and second combination is a separate entry with its own ID. There is
     * no base ID from which a unit variant can be reached by offset.
     */
    public static final int space_payment_pay_day_time = 0x7f110e97;
    public static final int space_payment_pay_hour_minute_second_time = 0x7f110e98;
    public static final int space_payment_pay_hour_minute_time = 0x7f110e99;
    public static final int space_payment_pay_hour_time = 0x7f110e9a;
    public static final int space_payment_pay_minute_second_time = 0x7f110e9b;
    public static final int space_payment_pay_minute_time = 0x7f110e9c;
    public static final int space_payment_pay_rec = 0x7f110e9d;
    public static final int space_payment_pay_second_time = 0x7f110e9e;
    public static final int space_payment_pay_split_window_toast = 0x7f110e9f;
    public static final int space_payment_pay_time_end = 0x7f110ea0;
    public static final int space_payment_pay_time_over = 0x7f110ea1;
    public static final int space_payment_pay_time_split = 0x7f110ea2;
    public static final int space_payment_pay_time_start = 0x7f110ea3;
    public static final int space_payment_pay_way = 0x7f110ea4;
    public static final int space_payment_permission_external = 0x7f110ea5;
    public static final int space_payment_permission_forbid_tips = 0x7f110ea6;
    public static final int space_payment_permission_net = 0x7f110ea7;
    public static final int space_payment_permission_phone = 0x7f110ea8;
    public static final int space_payment_permission_wifi = 0x7f110ea9;
    public static final int space_payment_quick_buy = 0x7f110eaa;
    public static final int space_payment_remaining_pay_time = 0x7f110eab;
    public static final int space_payment_result_check_fail_des = 0x7f110eac;
    public static final int space_payment_result_check_fail_title = 0x7f110ead;
    public static final int space_payment_result_check_ing = 0x7f110eae;
    public static final int space_payment_result_check_kefu = 0x7f110eaf;
    public static final int space_payment_result_check_order = 0x7f110eb0;
    public static final int space_payment_result_check_title = 0x7f110eb1;
    /**
     * Four rmb entries sit side by side, 0x7f110eb2 to 0x7f110eb5. They are distinct resources,
     * and adjacency gives no relation between their contents.
     */
    public static final int space_payment_rmb = 0x7f110eb2;
    public static final int space_payment_rmb_add_symbol = 0x7f110eb3;
    public static final int space_payment_rmb_discount_symbol = 0x7f110eb4;
    public static final int space_payment_rmb_symbol = 0x7f110eb5;
    public static final int space_payment_second = 0x7f110eb6;
    public static final int space_payment_shop_commodity_price_title = 0x7f110eb7;
    public static final int space_payment_shop_coupon_title = 0x7f110eb8;
    public static final int space_payment_shop_deposit_payed = 0x7f110eb9;
    public static final int space_payment_shop_deposit_payed_amount = 0x7f110eba;
    public static final int space_payment_shop_deposit_title = 0x7f110ebb;
    public static final int space_payment_shop_discount_title = 0x7f110ebc;
    public static final int space_payment_shop_encourage_title = 0x7f110ebd;
    public static final int space_payment_shop_freight_title = 0x7f110ebe;
    public static final int space_payment_shop_greeting_title = 0x7f110ebf;
    public static final int space_payment_shop_laser_title = 0x7f110ec0;
    public static final int space_payment_shop_remaining_title = 0x7f110ec1;
    public static final int space_payment_shop_score_title = 0x7f110ec2;
    public static final int space_payment_shop_service_detail = 0x7f110ec3;
    public static final int space_payment_shop_service_title = 0x7f110ec4;
    public static final int space_payment_shop_shipping_offline = 0x7f110ec5;
    public static final int space_payment_shop_shipping_online = 0x7f110ec6;
    public static final int space_payment_shop_shipping_title = 0x7f110ec7;
    public static final int space_payment_shop_tax_title = 0x7f110ec8;
    public static final int space_payment_shop_voucher_title = 0x7f110ec9;
    public static final int space_payment_suit_detail = 0x7f110eca;
    public static final int space_payment_suit_title = 0x7f110ecb;
    public static final int space_payment_tips_alipay_call_error = 0x7f110ecc;
    public static final int space_payment_tips_common_err_retry = 0x7f110ecd;
    public static final int space_payment_tips_face_fail = 0x7f110ece;
    public static final int space_payment_tips_net_rentarex_error = 0x7f110ecf;
    public static final int space_payment_tips_no_pay_result = 0x7f110ed0;
    public static final int space_payment_tips_order_overtime = 0x7f110ed1;
    public static final int space_payment_tips_order_paid = 0x7f110ed2;
    public static final int space_payment_tips_payment_cancelled = 0x7f110ed3;
    public static final int space_payment_tips_system_err = 0x7f110ed4;
    public static final int space_payment_tips_vivopay_not_support = 0x7f110ed5;
    public static final int space_payment_tips_wx_call_error = 0x7f110ed6;
    public static final int space_payment_tips_wx_uninstall = 0x7f110ed7;
    public static final int space_payment_total = 0x7f110ed8;
    public static final int space_payment_total_guobu = 0x7f110ed9;
    public static final int space_payment_umpayer_credit_result_time_out = 0x7f110eda;
    public static final int space_payment_ums_charge = 0x7f110edb;
    public static final int space_payment_v_groupon = 0x7f110edc;
    public static final int space_payment_vip_first = 0x7f110edd;
    public static final int space_payment_vivo_credit_no_stagee = 0x7f110ede;
    public static final int space_payment_vivo_credit_rise = 0x7f110edf;
    public static final int space_payment_vivo_credit_service_charge = 0x7f110ee0;
    public static final int space_payment_vivo_credit_service_no_charge = 0x7f110ee1;
    public static final int space_payment_vivo_credit_stage = 0x7f110ee2;
    public static final int space_payment_vivo_credit_stage_charge = 0x7f110ee3;
    public static final int space_payment_vivopay_button_expired = 0x7f110ee4;
    public static final int space_payment_vivopay_button_opening = 0x7f110ee5;
    public static final int space_payment_vivopay_button_opening_doing = 0x7f110ee6;
    public static final int space_payment_vivoshop_loading_vivo_credit = 0x7f110ee7;
    public static final int space_payment_vivoshop_please_wait_hint = 0x7f110ee8;
    public static final int space_payment_wx_credit_charge_by_day = 0x7f110ee9;
    public static final int space_payment_wx_credit_no_stage = 0x7f110eea;
    public static final int space_payment_wx_credit_stage_charge = 0x7f110eeb;
    public static final int space_payment_wx_open_fail = 0x7f110eec;
    public static final int space_payment_wxf_desc = 0x7f110eed;
    public static final int space_payment_wxf_desc_content = 0x7f110eee;
    /**
     * These format strings are resources, so their text can differ per locale. Code that parses
     * formatted output must not assume a single pattern.
     */
    public static final int space_payment_year_month_day_format_string = 0x7f110eef;
    public static final int space_payment_year_month_day_time_format_string = 0x7f110ef0;
    public static final int space_payment_year_month_format_string = 0x7f110ef1;

    /**
     * The private constructor prevents instantiation. Because the constants are inlined, callers
     * keep the old number until they are rebuilt.
     */
    private R$string()
    {

    }
}
