package com.vivo.payment;

/**
 * Style and theme IDs, type byte 0x12, consecutive from 0x7f120671 to 0x7f12067c in name order.
 * space_payment_AVLoadingIndicatorView here is a style. The array of the same name in R$styleable
 * is an attribute list.
 */
public final class R$style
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

    private R$style()
    {

    }
}
