package com.vivo.payment;

/**
 * Drawable resource IDs, type byte 0x08. Entry numbers go up by one in name order. For example,
 * space_payment_arrow_gray is 0x7f080ff1 and the next name is 0x7f080ff2. Entry 0x0fff is followed
 * by 0x1000 with no gap.
 */
public final class R$drawable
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
    private R$drawable()
    {

    }
}
