package com.vivo.payment;

/**
 * View IDs, type byte 0x09, used with findViewById and in layouts. Unlike the drawables, these are
 * not contiguous: arrow is 0x7f090138 and bank_icon is 0x7f09018c. Never derive one ID from
 * another by arithmetic.
 */
public final class R$id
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
     * The huabei_ view IDs use this spelling. The matching entries in R$string are spelled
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
    private R$id()
    {

    }
}
