package com.vivo.payment;

public final class R {

    /**
     * Attribute resource IDs. The R.styleable arrays repeat these exact values, so both must change
     * together.
     */
    public static final class attr
    {

        public static final int indicatorColor = 0x7f04038b;
        public static final int indicatorName = 0x7f040394;
        public static final int maxHeight = 0x7f0404df;
        public static final int maxWidth = 0x7f0404e6;
        public static final int minHeight = 0x7f0404ee;
        public static final int minWidth = 0x7f0404f2;
        public static final int vivoTextViewColorDark = 0x7f04098d;
        public static final int vivoTextViewColorLight = 0x7f04098e;

        private attr()
        {

        }
    }

    /**
     * Color resource IDs, type byte 0x06, numbered one apart in name order from 0x7f0609fe to
     * 0x7f060a0f. The actual color is looked up from resources at runtime by this ID.
     */
    public static final class color
    {

        public static final int space_payment_color_171616 = 0x7f0609fe;
        public static final int space_payment_color_3f8de7 = 0x7f0609ff;
        public static final int space_payment_color_5cc9c9c9 = 0x7f060a00;
        public static final int space_payment_color_66000000 = 0x7f060a01;
        public static final int space_payment_color_9a9a9a = 0x7f060a02;
        public static final int space_payment_color_a1760d = 0x7f060a03;
        public static final int space_payment_color_a97804 = 0x7f060a04;
        public static final int space_payment_color_d3d3d3 = 0x7f060a05;
        public static final int space_payment_color_eff1f3 = 0x7f060a06;
        public static final int space_payment_color_f46e62 = 0x7f060a07;
        public static final int space_payment_color_f5f5f5 = 0x7f060a08;
        public static final int space_payment_color_f8f9fa = 0x7f060a09;
        public static final int space_payment_color_fafbfa = 0x7f060a0a;
        public static final int space_payment_color_ff0010 = 0x7f060a0b;
        public static final int space_payment_color_ff5441 = 0x7f060a0c;
        public static final int space_payment_color_ff7b01 = 0x7f060a0d;
        public static final int space_payment_color_fff4f4f4 = 0x7f060a0e;
        public static final int space_payment_dialog_button_red_color = 0x7f060a0f;

        /**
         * The private constructor keeps this constants holder from being instantiated.
         */
        private color()
        {

        }
    }

    /**
     * Drawable resource IDs, type byte 0x08. Entry numbers go up by one in name order. For example,
     * space_payment_arrow_gray is 0x7f080ff1 and the next name is 0x7f080ff2. Entry 0x0fff is followed
     * by 0x1000 with no gap.
     */
    public static final class drawable
    {

        public static final int space_payment_arrow_gray = 0x7f080ff1;
        public static final int space_payment_cashier_order_commodity_img_bg = 0x7f080ff2;
        public static final int space_payment_cashier_pay_item_first_bg = 0x7f080ff3;
        /**
         * A _night name is its own resource with its own ID, exactly one above the plain name. Nothing
         * here switches between the two, so the caller must pass the right one.
         */
        public static final int space_payment_cashier_pay_item_first_bg_night = 0x7f080ff4;
        public static final int space_payment_cashier_pay_item_last_bg = 0x7f080ff5;
        public static final int space_payment_cashier_pay_item_last_bg_night = 0x7f080ff6;
        public static final int space_payment_cashier_pay_item_middle_bg = 0x7f080ff7;
        public static final int space_payment_cashier_pay_item_middle_bg_night = 0x7f080ff8;
        public static final int space_payment_cashier_pay_item_one_bg = 0x7f080ff9;
        public static final int space_payment_cashier_pay_item_one_bg_night = 0x7f080ffa;
        public static final int space_payment_cashier_pay_official_bg = 0x7f080ffb;
        public static final int space_payment_cashier_pay_rec_bg = 0x7f080ffc;
        public static final int space_payment_cashier_pay_rec_bg_night = 0x7f080ffd;
        public static final int space_payment_cashier_pay_rec_bg_unable = 0x7f080ffe;
        public static final int space_payment_cashier_pay_rec_gray_bg = 0x7f080fff;
        public static final int space_payment_cashier_pay_rec_unable_bg = 0x7f081000;
        public static final int space_payment_cashier_pay_rec_unable_bg_night = 0x7f081001;
        public static final int space_payment_cashier_pay_stage_selected_bg = 0x7f081002;
        public static final int space_payment_cashier_pay_stage_selected_bg_night = 0x7f081003;
        public static final int space_payment_cashier_time_bg = 0x7f081004;
        public static final int space_payment_cashier_time_bg_night = 0x7f081005;
        public static final int space_payment_cashier_wechat_friend_payway = 0x7f081006;
        public static final int space_payment_cashier_wx_friend_desc_bg = 0x7f081007;
        public static final int space_payment_common_checked = 0x7f081008;
        public static final int space_payment_common_dialog_check_box_selector = 0x7f081009;
        public static final int space_payment_common_uncheck = 0x7f08100a;
        public static final int space_payment_coupon_arrow_down = 0x7f08100b;
        public static final int space_payment_coupon_arrow_up = 0x7f08100c;
        public static final int space_payment_coupon_card = 0x7f08100d;
        public static final int space_payment_coupon_card_bg = 0x7f08100e;
        public static final int space_payment_coupon_desc_corner_bg = 0x7f08100f;
        public static final int space_payment_coupon_desc_open = 0x7f081010;
        public static final int space_payment_coupon_line = 0x7f081011;
        public static final int space_payment_coupon_selected = 0x7f081012;
        public static final int space_payment_coupon_subtitle_corner_bg = 0x7f081013;
        public static final int space_payment_credit_card_checked = 0x7f081014;
        public static final int space_payment_hint_icon = 0x7f081015;
        public static final int space_payment_image_default = 0x7f081016;
        public static final int space_payment_pay_failed_icon = 0x7f081017;
        public static final int space_payment_pay_result_check_order_bg = 0x7f081018;
        public static final int space_payment_pay_result_consult_kefu_bg = 0x7f081019;
        public static final int space_payment_payway_checked = 0x7f08101a;
        public static final int space_payment_payway_disable = 0x7f08101b;
        public static final int space_payment_payway_uncheck = 0x7f08101c;
        public static final int space_payment_result_check_ing = 0x7f08101d;
        public static final int space_payment_shaow_cover = 0x7f08101e;
        public static final int space_payment_share_icon = 0x7f08101f;

        /**
         * The private constructor prevents instantiation. These are static final int constants, so
         * their values are inlined into the code that uses them. Changing a value only takes effect
         * once that code is rebuilt.
         */
        private drawable()
        {

        }
    }

    /**
     * View IDs, type byte 0x09, used with findViewById and in layouts. Unlike the drawables, these are
     * not contiguous: arrow is 0x7f090138 and bank_icon is 0x7f09018c. Never derive one ID from
     * another by arithmetic.
     */
    public static final class id
    {

        /**
         * An ID is unique within the resource table, not within the view tree. If a name such as title
         * appears in several inflated views, findViewById returns only the first match in the subtree
         * it searches.
         */
        public static final int arrow = 0x7f090138;
        public static final int bank_icon = 0x7f09018c;
        public static final int btn_confirm = 0x7f090258;
        public static final int cashier_header_content = 0x7f0902a0;
        public static final int cashier_listview = 0x7f0902a1;
        public static final int cashier_loadView = 0x7f0902a2;
        public static final int cashier_page_root = 0x7f0902a3;
        public static final int check_layout = 0x7f0902eb;
        public static final int circle = 0x7f090308;
        public static final int content = 0x7f0903b1;
        public static final int content_layout = 0x7f0903c2;
        public static final int count_down_layout = 0x7f0903e3;
        public static final int count_down_zero = 0x7f0903e5;
        public static final int coupon_card = 0x7f0903eb;
        public static final int coupon_content = 0x7f0903ec;
        public static final int coupon_header = 0x7f0903ed;
        public static final int coupon_layout = 0x7f0903f0;
        public static final int coupon_recycler_view = 0x7f0903f1;
        public static final int credit_card_check = 0x7f0903fc;
        public static final int credit_card_coupon_drawable_textview = 0x7f0903fd;
        public static final int credit_card_coupon_layout = 0x7f0903fe;
        public static final int credit_card_divide_block = 0x7f0903ff;
        public static final int credit_card_divide_line = 0x7f090400;
        /**
         * credit_card_divide_line2 sorts directly after credit_card_divide_line, so its ID is exactly
         * one higher: 0x7f090401 versus 0x7f090400.
         */
        public static final int credit_card_divide_line2 = 0x7f090401;
        public static final int credit_card_footer_loading_view = 0x7f090402;
        public static final int credit_card_footer_look_tv = 0x7f090403;
        public static final int credit_card_footer_right_arrow = 0x7f090404;
        public static final int credit_card_listview = 0x7f090405;
        public static final int credit_card_listview_group_item_layout = 0x7f090406;
        public static final int credit_card_listview_item_layout = 0x7f090407;
        public static final int credit_card_listview_second_item_layout = 0x7f090408;
        public static final int credit_card_name = 0x7f090409;
        public static final int credit_card_name_layout = 0x7f09040a;
        public static final int credit_card_recycler_view = 0x7f09040b;
        public static final int credit_card_total_amount_layout = 0x7f09040c;
        public static final int credit_card_total_amount_tv = 0x7f09040d;
        public static final int credit_stage_recycler_view = 0x7f09040e;
        public static final int date = 0x7f090439;
        public static final int day_time = 0x7f09043d;
        public static final int description_content_tv = 0x7f090466;
        public static final int description_layout = 0x7f090467;
        public static final int description_textview = 0x7f090468;
        public static final int description_title_tv = 0x7f09046a;
        public static final int estimated_pay_tip = 0x7f09052d;
        public static final int expand_view = 0x7f090558;
        public static final int fail_des = 0x7f09056d;
        public static final int fail_img = 0x7f090570;
        public static final int fail_kefu = 0x7f090571;
        public static final int fail_layout = 0x7f090572;
        public static final int fail_order = 0x7f090573;
        public static final int fail_result = 0x7f090574;
        public static final int hour_time = 0x7f0906d1;
        public static final int hour_unit = 0x7f0906d3;
        /**
         * The huabei_ view IDs use this spelling. The matching entries in R.string are spelled
         * huabai_, so a search for one spelling misses the other.
         */
        public static final int huabei_amount_layout = 0x7f0906d4;
        public static final int huabei_arrow = 0x7f0906d5;
        public static final int huabei_coupon_drawable_textview = 0x7f0906d6;
        public static final int huabei_stage_recycler_view = 0x7f0906d7;
        public static final int huabei_title = 0x7f0906d8;
        public static final int huabei_total_amount = 0x7f0906d9;
        public static final int huabei_total_amount_fee = 0x7f0906da;
        public static final int icon = 0x7f0906de;
        public static final int label_layout = 0x7f0907ce;
        public static final int line = 0x7f090884;
        /**
         * These six names share a prefix and run consecutively from 0x7f0908a5 to 0x7f0908aa. That
         * follows only from name order. Inserting a name between them moves every later ID.
         */
        public static final int listview_second_item_layout_credit_card = 0x7f0908a5;
        public static final int listview_second_item_layout_huabei = 0x7f0908a6;
        public static final int listview_second_item_layout_vivo_credit = 0x7f0908a7;
        public static final int listview_second_item_layout_vivo_ums = 0x7f0908a8;
        public static final int listview_second_item_layout_wx_friend = 0x7f0908a9;
        public static final int listview_second_item_layout_wxcredit = 0x7f0908aa;
        public static final int load_view = 0x7f090905;
        public static final int marketing_content = 0x7f090989;
        public static final int marketing_content_layout = 0x7f09098a;
        public static final int marketing_label_layout = 0x7f09098b;
        public static final int marketing_rule = 0x7f09098c;
        public static final int marketing_rule2 = 0x7f09098d;
        public static final int minute_time = 0x7f0909ef;
        public static final int minute_unit = 0x7f0909f0;
        public static final int nameTip = 0x7f090a3b;
        public static final int pay_checkbox = 0x7f090b96;
        public static final int pay_icon = 0x7f090b97;
        public static final int pay_name = 0x7f090b98;
        public static final int pay_price_layout = 0x7f090b99;
        public static final int pay_price_tail = 0x7f090b9a;
        public static final int pay_price_view = 0x7f090b9b;
        public static final int pay_stage_view_layout = 0x7f090b9c;
        public static final int price_unit = 0x7f090c39;
        public static final int result_check_loading_view = 0x7f090d6d;
        public static final int result_tips = 0x7f090d83;
        public static final int second_item_layout_wx_friend_content = 0x7f090e80;
        public static final int second_time = 0x7f090e87;
        public static final int shadow_cover_layout = 0x7f090f0c;
        public static final int shadow_line = 0x7f090f0d;
        public static final int simple_title_bar = 0x7f090f86;
        public static final int stage_discount = 0x7f09100d;
        public static final int stage_name = 0x7f09100e;
        public static final int status_bar = 0x7f091024;
        public static final int sub_title = 0x7f09106b;
        public static final int submit_layout = 0x7f091077;
        public static final int submit_tv = 0x7f091079;
        public static final int tips_tv = 0x7f091139;
        public static final int title = 0x7f09113b;
        public static final int toast_first = 0x7f09116d;
        public static final int toast_second = 0x7f09116e;
        public static final int total_layout = 0x7f0911ce;
        public static final int use_no_coupon_iv = 0x7f0912d3;
        public static final int use_no_coupon_solid_layout = 0x7f0912d4;
        public static final int use_no_coupon_tv = 0x7f0912d5;
        public static final int vivo_credit_amount_layout = 0x7f09139c;
        public static final int vivo_credit_coupon_drawable_textview = 0x7f09139d;
        public static final int vivo_credit_coupon_layout = 0x7f09139e;
        public static final int vivo_credit_stage_recycler_view = 0x7f09139f;
        public static final int vivo_credit_title = 0x7f0913a0;
        public static final int vivo_credit_total_amount = 0x7f0913a1;
        public static final int vivo_credit_total_amount_fee = 0x7f0913a2;
        public static final int vivo_ums_amount_layout = 0x7f0913ae;
        public static final int vivo_ums_bank_text = 0x7f0913af;
        public static final int vivo_ums_coupon_arrow = 0x7f0913b0;
        public static final int vivo_ums_coupon_drawable_textview = 0x7f0913b1;
        public static final int vivo_ums_coupon_layout = 0x7f0913b2;
        public static final int vivo_ums_stage_recycler_view = 0x7f0913b3;
        public static final int vivo_ums_title = 0x7f0913b4;
        public static final int vivo_ums_total_amount = 0x7f0913b5;
        public static final int vivo_ums_total_amount_fee = 0x7f0913b6;
        public static final int web_view = 0x7f09144e;
        public static final int wxcredit_amount_layout = 0x7f091472;
        public static final int wxcredit_stage_recycler_view = 0x7f091473;
        public static final int wxcredit_title = 0x7f091474;
        public static final int wxcredit_total_amount = 0x7f091475;
        public static final int wxcredit_total_amount_fee = 0x7f091476;

        /**
         * Resource IDs can change whenever resources are added or removed. Do not persist them or send
         * them outside the app. Store the resource name if a reference must outlive the build.
         */
        private id()
        {

        }
        public static final int load_layout = 0x7f0908ff;
        public static final int order_detail_webview = 0x7f0915a0;
    }

    /**
     * Layout resource IDs, type byte 0x0c, for setContentView or LayoutInflater.inflate. They are
     * consecutive in name order from 0x7f0c0361 to 0x7f0c0378: 0x78 - 0x61 = 23, so 24 layouts.
     */
    public static final class layout
    {

        public static final int space_payment_activity_cashier_layout = 0x7f0c0361;
        public static final int space_payment_activity_result_check_layout = 0x7f0c0362;
        public static final int space_payment_all_credit_card_dialog_layout = 0x7f0c0363;
        public static final int space_payment_cashier_listview_header = 0x7f0c0364;
        public static final int space_payment_cashier_listview_item = 0x7f0c0365;
        public static final int space_payment_cashier_listview_second_item_credit_card = 0x7f0c0366;
        public static final int space_payment_cashier_listview_second_item_huabei = 0x7f0c0367;
        public static final int space_payment_cashier_listview_second_item_ums_pe = 0x7f0c0368;
        public static final int space_payment_cashier_listview_second_item_vivo_credit = 0x7f0c0369;
        public static final int space_payment_cashier_listview_second_item_wx_friend = 0x7f0c036a;
        public static final int space_payment_cashier_listview_second_item_wxcredit = 0x7f0c036b;
        public static final int space_payment_cashier_order_detail_dialog = 0x7f0c036c;
        public static final int space_payment_cashier_stage_view = 0x7f0c036d;
        public static final int space_payment_coupon_dialog_layout = 0x7f0c036e;
        public static final int space_payment_coupon_item = 0x7f0c036f;
        public static final int space_payment_credit_card_all_bottom_listview_item = 0x7f0c0370;
        public static final int space_payment_credit_card_listview_footer = 0x7f0c0371;
        public static final int space_payment_credit_card_listview_item = 0x7f0c0372;
        public static final int space_payment_credit_card_listview_second_item = 0x7f0c0373;
        public static final int space_payment_label_text = 0x7f0c0374;
        public static final int space_payment_marketing_text = 0x7f0c0375;
        public static final int space_payment_official_label_text = 0x7f0c0376;
        public static final int space_payment_rule_dialog = 0x7f0c0377;
        public static final int space_payment_unable_label_text = 0x7f0c0378;

        /**
         * The private constructor prevents instantiation. The values are compile-time constants
         * inlined into their users, so a changed ID needs those users rebuilt.
         */
        private layout()
        {

        }
    }

    /**
     * String resource IDs, type byte 0x11. They run consecutively in name order from 0x7f110e4d
     * (space_payment_address_city) to 0x7f110ef1 (space_payment_year_month_format_string). Since 0xef1
     * - 0xe4d = 164, that is 165 strings. The text is fetched per locale at runtime through getString
     * or getText. The constant identifies the entry, not its wording, so translating a string never
     * changes these values.
     */
    public static final class string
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
         * These entries are spelled huabai_, while the view IDs in R.id use huabei_. A lookup by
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
        private string()
        {

        }
    }

    /**
     * Style and theme IDs, type byte 0x12, consecutive from 0x7f120671 to 0x7f12067c in name order.
     * space_payment_AVLoadingIndicatorView here is a style. The array of the same name in R.styleable
     * is an attribute list.
     */
    public static final class style
    {

        public static final int space_payment_AVLoadingIndicatorView = 0x7f120671;
        public static final int space_payment_bottomDialogAnimation = 0x7f120672;
        public static final int space_payment_bottom_dialog = 0x7f120673;
        public static final int space_payment_commodity_price_small = 0x7f120674;
        public static final int space_payment_common_dialog = 0x7f120675;
        public static final int space_payment_customTabPageIndicator = 0x7f120676;
        public static final int space_payment_guarantee_detail = 0x7f120677;
        public static final int space_payment_guarantee_title = 0x7f120678;
        public static final int space_payment_sms_code_dialog = 0x7f120679;
        public static final int space_payment_special_no_anim = 0x7f12067a;
        public static final int space_payment_theme_NoTitleBar = 0x7f12067b;
        public static final int space_payment_union_pay = 0x7f12067c;

        private style()
        {

        }
    }

    public static final class styleable
    {

        /**
         * Attribute IDs for obtainStyledAttributes, in ascending order and equal to the R.attr values.
         * Each _name constant is a position in this array. For example, maxHeight is index 2, which
         * holds 0x7f0404df.
         */
        public static final int space_payment_AVLoadingIndicatorView[] = {
            0x7f04038b, 0x7f040394, 0x7f0404df, 0x7f0404e6, 0x7f0404ee, 0x7f0404f2
        };
        public static final int space_payment_AVLoadingIndicatorView_indicatorColor = 0;
        public static final int space_payment_AVLoadingIndicatorView_indicatorName = 1;
        public static final int space_payment_AVLoadingIndicatorView_maxHeight = 2;
        public static final int space_payment_AVLoadingIndicatorView_maxWidth = 3;
        public static final int space_payment_AVLoadingIndicatorView_minHeight = 4;
        public static final int space_payment_AVLoadingIndicatorView_minWidth = 5;
        /**
         * Index 0 reads vivoTextViewColorDark and index 1 reads vivoTextViewColorLight.
         */
        public static final int space_payment_DrawableTextView[] = {
            0x7f04098d, 0x7f04098e
        };
        public static final int space_payment_DrawableTextView_vivoTextViewColorDark = 0;
        public static final int space_payment_DrawableTextView_vivoTextViewColorLight = 1;

        private styleable()
        {

        }
    }
}
