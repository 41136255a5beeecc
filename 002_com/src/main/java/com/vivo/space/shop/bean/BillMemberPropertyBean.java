/*
 * Maps the member section of the bill response: a cash coupon balance, point information and four
 * lists of BillCouponBean. The lists split coupons into usable and unusable ones, and into voucher
 * and non-voucher ones. Money and point values are read as BigDecimal, so decimal digits are kept
 * exactly. For example, 0.10 keeps scale 2 instead of becoming a binary double. Each getter
 * returns the parsed field itself, and any section missing from the JSON is null.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class BillMemberPropertyBean {

    @SerializedName(value = "userCashCoupon")
    private UserCashCouponBean mUserCashCoupon;
    @SerializedName(value = "userPoint")
    private UserPointBean mUserPoint;

    /**
     * The usable and unusable coupon lists come from separate keys, so a coupon appears in
     * whichever list the server put it in. Nothing here moves coupons between the lists.
     */
    @SerializedName(value = "usableCoupons")
    private List<BillCouponBean> mUsableCouponList;
    @SerializedName(value = "unUsableCoupons")
    private List<BillCouponBean> mUnUsableCouponList;

    /**
     * The voucher pair works the same way as the usable pair above. All four lists share the
     * BillCouponBean type.
     */
    @SerializedName(value = "voucherCoupons")
    private List<BillCouponBean> mVoucherCouponsList;
    @SerializedName(value = "unVoucherCoupons")
    private List<BillCouponBean> mUnVoucherCouponsList;

    public final List<BillCouponBean> getUnUsableCouponList() {
        return mUnUsableCouponList;
    }

    public final List<BillCouponBean> getUnVoucherCouponsList() {
        return mUnVoucherCouponsList;
    }

    public final List<BillCouponBean> getUsableCouponList() {
        return mUsableCouponList;
    }

    public final UserCashCouponBean getUserCashCoupon() {
        return mUserCashCoupon;
    }

    public final UserPointBean getUserPoint() {
        return mUserPoint;
    }

    public final List<BillCouponBean> getVoucherCouponsList() {
        return mVoucherCouponsList;
    }

    /**
     * Only the cash coupon amount, as a BigDecimal. It is null when the key is absent, and a
     * non-numeric value fails the Gson parse.
     */
    public static class UserCashCouponBean {
        @SerializedName(value = "cashCoupon")
        private BigDecimal mCashCoupon;

        public final BigDecimal getCashCoupon() {
            return mCashCoupon;
        }
    }

    /**
     * The point description is text. Total, usable and limit values are BigDecimal, so comparing
     * them needs compareTo, not equals, because 5 and 5.0 differ in scale.
     */
    public static class UserPointBean {
        @SerializedName(value = "pointDesc")
        private String mPointDesc;
        @SerializedName(value = "totalPoint")
        private BigDecimal mTotalPoint;
        @SerializedName(value = "usablePoint")
        private BigDecimal mUsablePoint;
        @SerializedName(value = "useLimit")
        private BigDecimal mUseLimit;

        public final String getPointDesc() {
            return mPointDesc;
        }

        public final BigDecimal getTotalPoint() {
            return mTotalPoint;
        }

        public final BigDecimal getUsablePoint() {
            return mUsablePoint;
        }

        public final BigDecimal getUseLimit() {
            return mUseLimit;
        }
    }
}
