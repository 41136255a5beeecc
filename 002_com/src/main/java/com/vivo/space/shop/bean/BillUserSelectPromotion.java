/*
 * Models the promotions the server reports as applied to a bill: an activity discount, an ordinary
 * coupon, a voucher coupon, points and cash coupon, plus the chosen payment method code and fqNum.
 * Gson fills each part into its own nested bean using the keys in @SerializedName, and every part
 * is exposed only through getters. Coupon and voucher share UsedCouponBean, so both carry a coupon
 * number, promotion amount, tip and maxPromotion flag. Any section missing from the JSON comes
 * back from its getter as null.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class BillUserSelectPromotion {

    @SerializedName("usedActivity")
    private UsedActivityBean mUsedActivity;
    @SerializedName("usedCoupon")
    private UsedCouponBean mUsedCoupon;
    /**
     * Same type as mUsedCoupon; only the JSON key usedVoucherCoupon tells the two apart, so a
     * renamed key here would silently swap or drop the voucher data.
     */
    @SerializedName("usedVoucherCoupon")
    private UsedCouponBean mUsedVoucherCoupon;
    @SerializedName("usedPoint")
    private UsedPointBean mUsedPoint;
    @SerializedName("usedCashCoupon")
    private UsedCashCouponBean mUsedCashCoupon;
    @SerializedName("paymethodCode")
    private String mPaymethodCode;
    /**
     * Primitive int, so a missing fqNum key yields 0 instead of null.
     */
    @SerializedName("fqNum")
    private int mFqNum;

    @Override
    public final String toString() {
        return "BillUserSelectPromotion{" +
                "mUsedActivity=" + mUsedActivity +
                ", mUsedCoupon=" + mUsedCoupon +
                ", mUsedVoucherCoupon=" + mUsedVoucherCoupon +
                ", mUsedPoint=" + mUsedPoint +
                ", mUsedCashCoupon=" + mUsedCashCoupon +
                ", mPaymethodCode='" + mPaymethodCode + '\'' +
                ", mFqNum=" + mFqNum +
                '}';
    }

    public final int getFqNum() {
        return mFqNum;
    }

    public final String getPaymethodCode() {
        return mPaymethodCode;
    }

    public final UsedActivityBean getUsedActivity() {
        return mUsedActivity;
    }

    public final UsedCashCouponBean getUsedCashCoupon() {
        return mUsedCashCoupon;
    }

    public final UsedCouponBean getUsedCoupon() {
        return mUsedCoupon;
    }

    public final UsedPointBean getUsedPoint() {
        return mUsedPoint;
    }

    public final UsedCouponBean getUsedVoucherCoupon() {
        return mUsedVoucherCoupon;
    }

    /**
     * Activity discount section: a list of per-activity descriptions plus the total promotion
     * amount as a BigDecimal.
     */
    public static class UsedActivityBean {

        @SerializedName("activityDescs")
        private List<ActivityDescs> mActivityDescsList;
        @SerializedName("activityPromotion")
        private BigDecimal mActivityPromotion;

        /**
         * Returns the stored list itself, not a copy, so any change a caller makes is seen by
         * every other holder of this bean. It is null if activityDescs was absent.
         */
        public final List<ActivityDescs> getActivityDescs() {
            return mActivityDescsList;
        }

        public final BigDecimal getActivityPromotion() {
            return mActivityPromotion;
        }

        /**
         * Non-static inner class, so each instance is tied to an enclosing UsedActivityBean. It
         * describes one activity by its name, its type description and the commodity names it
         * covers.
         */
        public class ActivityDescs {

            @SerializedName("activityName")
            private String mActivityName;
            @SerializedName("commodityNames")
            private List<String> mCommodityNames;
            @SerializedName("activityTypeDesc")
            private String mActivityTypeDesc;


            @Override
            public final String toString() {
                return "ActivityDescs{" +
                        "mActivityName='" + mActivityName + '\'' +
                        ", mCommodityNames=" + mCommodityNames +
                        ", mActivityTypeDesc='" + mActivityTypeDesc + '\'' +
                        '}';
            }

            public final String getActivityName() {
                return mActivityName;
            }

            public final String getActivityTypeDesc() {
                return mActivityTypeDesc;
            }

            public final List<String> getCommodityNames() {
                return mCommodityNames;
            }
        }
    }


    /**
     * Shared by the usedCoupon and usedVoucherCoupon sections, pairing a coupon number with its
     * promotion amount, a maxPromotion flag and a promotion tip string.
     */
    public static class UsedCouponBean {

        @SerializedName("couponNum")
        private String mCouponNum;
        @SerializedName("couponPromotion")
        private BigDecimal mCouponPromotion;
        /**
         * Primitive boolean, so a missing maxPromotion key reads as false rather than null.
         */
        @SerializedName("maxPromotion")
        private boolean mMaxPromotion;
        @SerializedName("promotionTip")
        private String mPromotionTip;

        @Override
        public final String toString() {
            return "UsedCouponBean{" +
                    "mCouponNum='" + mCouponNum + '\'' +
                    ", mCouponPromotion=" + mCouponPromotion +
                    ", mMaxPromotion=" + mMaxPromotion +
                    '}';
        }

        public final String getCouponNum() {
            return mCouponNum;
        }

        public final BigDecimal getCouponPromotion() {
            return mCouponPromotion;
        }

        public final String getPromotionTip() {
            return mPromotionTip;
        }

        public final boolean isMaxPromotion() {
            return mMaxPromotion;
        }
    }

    /**
     * Points section: the number of points used (usedPoint) and the promotion value they produce
     * (usedPointPromotion). Both are BigDecimal, so fractional values come through exactly.
     */
    public static class UsedPointBean {

        @SerializedName("usedPoint")
        private BigDecimal mUsedPoint;
        @SerializedName("usedPointPromotion")
        private BigDecimal mUsedPointPromotion;
        @SerializedName("maxPromotion")
        private boolean mMaxPromotion;

        @Override
        public final String toString() {
            return "UsedPointBean{" +
                    "mUsedPoint=" + mUsedPoint +
                    ", mUsedPointPromotion=" + mUsedPointPromotion +
                    ", mMaxPromotion=" + mMaxPromotion +
                    '}';
        }

        public final BigDecimal getUsedPoint() {
            return mUsedPoint;
        }

        public final BigDecimal getUsedPointPromotion() {
            return mUsedPointPromotion;
        }

        public final boolean isMaxPromotion() {
            return mMaxPromotion;
        }
    }

    /**
     * Cash coupon section holding both the amount applied (usedCashCoupon) and the amount
     * available (usableCashCoupon). Like the other sections, its maxPromotion flag is read through
     * isMaxPromotion.
     */
    public static class UsedCashCouponBean {

        @SerializedName("usedCashCoupon")
        private BigDecimal mUsedCashCoupon;
        @SerializedName("maxPromotion")
        private boolean mMaxPromotion;
        @SerializedName("usableCashCoupon")
        private BigDecimal mUsableCashCoupon;

        public final BigDecimal getUsableCashCoupon() {
            return mUsableCashCoupon;
        }

        public final BigDecimal getUsedCashCoupon() {
            return mUsedCashCoupon;
        }

        public final boolean isMaxPromotion() {
            return mMaxPromotion;
        }

        @Override
        public final String toString() {
            return "UsedCashCouponBean{" +
                    "mUsedCashCoupon=" + mUsedCashCoupon +
                    ", mMaxPromotion=" + mMaxPromotion +
                    ", mUsableCashCoupon=" + mUsableCashCoupon +
                    '}';
        }
    }

}
