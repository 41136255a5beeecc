package com.vivo.unifiedpayment;

public final class R {

    public static final class array {
        public static final int space_payment_scroll_array_default = 0x7f030065;
    }

    public static final class attr {
        public static final int scroll_atmospheric = 0x7f040aba;
        public static final int scroll_curtain = 0x7f040abb;
        public static final int scroll_curtain_color = 0x7f040abc;
        public static final int scroll_curved = 0x7f040abd;
        public static final int scroll_cyclic = 0x7f040abe;
        public static final int scroll_indicator = 0x7f040ac0;
        public static final int scroll_indicator_color = 0x7f040ac1;
        public static final int scroll_indicator_size = 0x7f040ac2;
        public static final int scroll_is_selected_item_text_bold = 0x7f040b74;
        public static final int scroll_item_align = 0x7f040b75;
        public static final int scroll_item_space = 0x7f040ac3;
        public static final int scroll_item_string_size = 0x7f040ac4;
        public static final int scroll_item_text_color = 0x7f040ac5;
        public static final int scroll_item_text_space = 0x7f040ac6;
        public static final int scroll_maximum_width_text = 0x7f040ac7;
        public static final int scroll_maximum_width_text_position = 0x7f040ac8;
        public static final int scroll_same_width = 0x7f040ac9;
        public static final int scroll_selected_item_position = 0x7f040aca;
        public static final int scroll_selected_item_text_color = 0x7f040acb;
        public static final int scroll_textSize_changed = 0x7f040acd;
        public static final int scroll_unit_text_color = 0x7f040ace;
        public static final int scroll_unit_text_gap = 0x7f040acf;
        public static final int scroll_unit_text_size = 0x7f040ad0;
        public static final int scroll_visible_item_count = 0x7f040ad1;
        public static final int selectedItemSize = 0x7f040ad2;
    }

    public static final class color {
        public static final int space_payment_color_66000000 = 0x7f060a01;
    }

    public static final class dimen {
        public static final int space_payment_dp_523 = 0x7f0718e7;
    }

    public static final class drawable {
        public static final int space_payment_cashier_order_commodity_img_bg = 0x7f080ff2;
        public static final int space_payment_cashier_pay_stage_selected_bg = 0x7f081002;
        public static final int space_payment_cashier_pay_stage_selected_bg_night = 0x7f081003;
        public static final int space_payment_cashier_pay_stage_unselected_bg = 0x7f08189d;
        public static final int space_payment_cashier_pay_stage_unselected_bg_night = 0x7f08189e;
        public static final int space_payment_cashier_time_bg = 0x7f081004;
        public static final int space_payment_cashier_time_bg_night = 0x7f081005;
        public static final int space_payment_credit_card_period_img = 0x7f08189f;
        public static final int space_payment_credit_card_sec_code_img = 0x7f0818a0;
        public static final int space_payment_icbc_credit_card_edittext_bg = 0x7f0818a1;
        public static final int space_payment_icbc_credit_card_edittext_bg_dark = 0x7f0818a2;
        public static final int space_payment_icbc_credit_card_input_bg = 0x7f0818a3;
        public static final int space_payment_icbc_credit_card_input_bg_dark = 0x7f0818a4;
        public static final int space_payment_order_suit_down_arrow = 0x7f0818a5;
        public static final int space_payment_order_suit_right_arrow = 0x7f0818a6;
        public static final int space_payment_order_type_deposit = 0x7f0818a7;
        public static final int space_payment_order_type_groupon = 0x7f0818a8;
        public static final int space_payment_order_type_in_employee_go = 0x7f0818a9;
        public static final int space_payment_order_type_live = 0x7f0818aa;
        public static final int space_payment_order_type_offline_delivery = 0x7f0818ab;
        public static final int space_payment_order_type_quick_buy = 0x7f0818ac;
        public static final int space_payment_order_type_vip_first = 0x7f0818ad;
    }

    public static final class id {
        public static final int bank_card_num = 0x7f091eb0;
        public static final int bank_icon = 0x7f09018c;
        public static final int bank_name = 0x7f091eb1;
        public static final int circle = 0x7f090308;
        public static final int close_view = 0x7f09033a;
        public static final int content = 0x7f0903b1;
        public static final int count_down_layout = 0x7f0903e3;
        public static final int count_down_zero = 0x7f0903e5;
        public static final int coupon_recycle_view = 0x7f091eb2;
        public static final int credit_card_footer_loading_view = 0x7f090402;
        public static final int credit_card_footer_look_tv = 0x7f090403;
        public static final int credit_card_footer_right_arrow = 0x7f090404;
        public static final int day_time = 0x7f09043d;
        public static final int hour_time = 0x7f0906d1;
        public static final int hour_unit = 0x7f0906d3;
        public static final int info_input_layout = 0x7f091eb3;
        public static final int info_input_tip = 0x7f091eb4;
        public static final int load_view = 0x7f090905;
        public static final int minute_time = 0x7f0909ef;
        public static final int minute_unit = 0x7f0909f0;
        public static final int order_detail_address = 0x7f091eb5;
        public static final int order_detail_address_bottom_line = 0x7f091eb6;
        public static final int order_detail_address_icon = 0x7f091eb7;
        public static final int order_detail_city = 0x7f091eb8;
        public static final int order_detail_commodity_amount = 0x7f091eb9;
        public static final int order_detail_commodity_bottom_line = 0x7f091eba;
        public static final int order_detail_commodity_img = 0x7f091ebb;
        public static final int order_detail_commodity_info = 0x7f091ebc;
        public static final int order_detail_commodity_model = 0x7f091ebd;
        public static final int order_detail_commodity_name = 0x7f091ebe;
        public static final int order_detail_commodity_price = 0x7f091ebf;
        public static final int order_detail_commodity_rmb_symbol = 0x7f091ec0;
        public static final int order_detail_commodity_tag = 0x7f091ec1;
        public static final int order_detail_consignee = 0x7f091ec2;
        public static final int order_detail_dialog_recycler_view = 0x7f091ec3;
        public static final int order_detail_final_pay_amount = 0x7f091ec4;
        public static final int order_detail_final_pay_score = 0x7f091ec5;
        public static final int order_detail_final_pay_title = 0x7f091ec6;
        public static final int order_detail_final_pay_top_line = 0x7f091ec7;
        public static final int order_detail_gift_layout = 0x7f091ec8;
        public static final int order_detail_gift_title = 0x7f091ec9;
        public static final int order_detail_info_detail = 0x7f091eca;
        public static final int order_detail_info_name = 0x7f091ecb;
        public static final int order_detail_info_value = 0x7f091ecc;
        public static final int order_detail_laser_layout = 0x7f091ecd;
        public static final int order_detail_laser_title = 0x7f091ece;
        public static final int order_detail_service_layout = 0x7f091ecf;
        public static final int order_detail_service_title = 0x7f091ed0;
        public static final int order_detail_suit_arrow = 0x7f091ed1;
        public static final int order_detail_suit_detail_detail = 0x7f091ed2;
        public static final int order_detail_suit_detail_img = 0x7f091ed3;
        public static final int order_detail_suit_detail_layout = 0x7f091ed4;
        public static final int order_detail_suit_detail_name = 0x7f091ed5;
        public static final int order_detail_suit_img_layout = 0x7f091ed6;
        public static final int order_detail_suit_title = 0x7f091ed7;
        public static final int pay_price_tail = 0x7f090b9a;
        public static final int pay_price_view = 0x7f090b9b;
        public static final int second_time = 0x7f090e87;
        public static final int security_code_clear_img = 0x7f091ed8;
        public static final int security_code_input_et = 0x7f091ed9;
        public static final int security_code_tip_icon = 0x7f091eda;
        public static final int simple_title_bar = 0x7f090f86;
        public static final int stage_discount = 0x7f09100d;
        public static final int stage_name = 0x7f09100e;
        public static final int status_bar_holder = 0x7f09102a;
        public static final int submit_tv = 0x7f091079;
        public static final int toast_first = 0x7f09116d;
        public static final int toast_second = 0x7f09116e;
        public static final int validate_period_input_tv = 0x7f091edb;
        public static final int validate_period_tip_icon = 0x7f091edc;
        public static final int web_view = 0x7f09144e;
    }

    public static final class layout {
        public static final int space_payment_cashier_order_detail_address = 0x7f0c06de;
        public static final int space_payment_cashier_order_detail_commodity = 0x7f0c06df;
        public static final int space_payment_cashier_order_detail_dialog = 0x7f0c036c;
        public static final int space_payment_cashier_order_detail_final_pay = 0x7f0c06e0;
        public static final int space_payment_cashier_order_detail_info = 0x7f0c06e1;
        public static final int space_payment_cashier_order_detail_suit_detail_view = 0x7f0c06e2;
        public static final int space_payment_icbc_credit_card_info_activity = 0x7f0c06e3;
        public static final int space_payment_label_text = 0x7f0c0374;
        public static final int space_payment_marketing_text = 0x7f0c0375;
        public static final int space_payment_no_use_coupon_layout = 0x7f0c06e4;
        public static final int space_payment_official_label_text = 0x7f0c0376;
        public static final int space_payment_unable_label_text = 0x7f0c0378;
    }

    public static final class string {
        public static final int space_payment_address_city = 0x7f110e4d;
        public static final int space_payment_address_consignee = 0x7f110e4e;
        public static final int space_payment_credit_card_info_input_tip = 0x7f111942;
        public static final int space_payment_credit_card_period_des = 0x7f111943;
        public static final int space_payment_credit_card_period_des_title = 0x7f111944;
        public static final int space_payment_credit_card_period_error = 0x7f111945;
        public static final int space_payment_credit_card_security_code_des = 0x7f111946;
        public static final int space_payment_credit_card_security_code_des_title = 0x7f111947;
        public static final int space_payment_day = 0x7f110e73;
        public static final int space_payment_gift_info = 0x7f110e7d;
        public static final int space_payment_hour = 0x7f110e80;
        public static final int space_payment_huabai_stage = 0x7f111948;
        public static final int space_payment_huabai_stage_charge = 0x7f110e85;
        public static final int space_payment_huabai_stage_charge_free = 0x7f110e86;
        public static final int space_payment_minute = 0x7f110e90;
        public static final int space_payment_order_commodity_amount = 0x7f110e92;
        public static final int space_payment_pay_day_time = 0x7f110e97;
        public static final int space_payment_pay_time_end = 0x7f110ea0;
        public static final int space_payment_pay_time_start = 0x7f110ea3;
        public static final int space_payment_rmb = 0x7f110eb2;
        public static final int space_payment_second = 0x7f110eb6;
        public static final int space_payment_shop_service_detail = 0x7f110ec3;
        public static final int space_payment_suit_detail = 0x7f110eca;
        public static final int space_payment_vivo_credit_stage = 0x7f110ee2;
        public static final int space_payment_vivo_credit_stage_charge = 0x7f110ee3;
    }

    public static final class style {
        public static final int space_payment_commodity_price_small = 0x7f120674;
    }

    public static final class styleable {
        public static final int[] ScrollNumberPicker = {0x7f040aba, 0x7f040abb, 0x7f040abc, 0x7f040abd, 0x7f040abe, 0x7f040ac0, 0x7f040ac1, 0x7f040ac2, 0x7f040ac3, 0x7f040ac4, 0x7f040ac5, 0x7f040ac6, 0x7f040ac7, 0x7f040ac8, 0x7f040ac9, 0x7f040aca, 0x7f040acb, 0x7f040acd, 0x7f040ace, 0x7f040acf, 0x7f040ad0, 0x7f040ad1, 0x7f040ad2, 0x7f040b74, 0x7f040b75};
        public static final int ScrollNumberPicker_scroll_atmospheric = 0;
        public static final int ScrollNumberPicker_scroll_curtain = 1;
        public static final int ScrollNumberPicker_scroll_curtain_color = 2;
        public static final int ScrollNumberPicker_scroll_curved = 3;
        public static final int ScrollNumberPicker_scroll_cyclic = 4;
        public static final int ScrollNumberPicker_scroll_indicator = 5;
        public static final int ScrollNumberPicker_scroll_indicator_color = 6;
        public static final int ScrollNumberPicker_scroll_indicator_size = 7;
        public static final int ScrollNumberPicker_scroll_item_space = 8;
        public static final int ScrollNumberPicker_scroll_item_string_size = 9;
        public static final int ScrollNumberPicker_scroll_item_text_color = 10;
        public static final int ScrollNumberPicker_scroll_item_text_space = 11;
        public static final int ScrollNumberPicker_scroll_maximum_width_text = 12;
        public static final int ScrollNumberPicker_scroll_maximum_width_text_position = 13;
        public static final int ScrollNumberPicker_scroll_same_width = 14;
        public static final int ScrollNumberPicker_scroll_selected_item_position = 15;
        public static final int ScrollNumberPicker_scroll_selected_item_text_color = 16;
        public static final int ScrollNumberPicker_scroll_textSize_changed = 17;
        public static final int ScrollNumberPicker_scroll_unit_text_color = 18;
        public static final int ScrollNumberPicker_scroll_unit_text_gap = 19;
        public static final int ScrollNumberPicker_scroll_unit_text_size = 20;
        public static final int ScrollNumberPicker_scroll_visible_item_count = 21;
        public static final int ScrollNumberPicker_selectedItemSize = 22;
        public static final int ScrollNumberPicker_scroll_is_selected_item_text_bold = 23;
        public static final int ScrollNumberPicker_scroll_item_align = 24;
    }
}
