package com.vivo.payment;

/**
 * Layout resource IDs, type byte 0x0c, for setContentView or LayoutInflater.inflate. They are
 * consecutive in name order from 0x7f0c0361 to 0x7f0c0378: 0x78 - 0x61 = 23, so 24 layouts.
 */
public final class R$layout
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
    private R$layout()
    {

    }
}
