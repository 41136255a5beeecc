package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 订单/账单优惠券服务端下发
 */
public class BillCouponBean {
    /** 优惠券码 */
    @SerializedName("couponNum")
    private String mCouponNum;
    /** 订单优惠金额 */
    @SerializedName("couponAmount")
    private BigDecimal mCouponAmount;
    /** 优惠金额文字描述 */
    @SerializedName("couponAmountDesc")
    private String mCouponAmountDesc;
    /** 使用规则文字描述 */
    @SerializedName("couponRuleDesc")
    private String mCouponRuleDesc;
    /** 优惠券生效时间 */
    @SerializedName("beginTimeStr")
    private String mBeginTimeStr;
    /** 优惠券失效时间 */
    @SerializedName("endTimeStr")
    private String mEndTimeStr;
    /** 优惠券名称 */
    @SerializedName("couponName")
    private String mCouponName;
    /** 用户等级 */
    @SerializedName("memberLevelCode")
    private int mMemberLevelCode;
    /** 优惠券类型描述 */
    @SerializedName("couponTypeDesc")
    private String mCouponTypeDesc;
    /** 描述 */
    @SerializedName("description")
    private String mDescription;
    /** 优惠券类型 */
    @SerializedName("couponType")
    private int mCouponType;
    /** 优惠券针对的用户范围 */
    @SerializedName("couponMemberType")
    private int mCouponMemberType;
    /** 页面选中该优惠券true */
    @SerializedName("hasCheckCoupon")
    private boolean mHasCheckCoupon;
    /** 最大优惠标志 */
    @SerializedName("maxPromotion")
    private boolean mMaxPromotion;

    /**
     * Gets the coupon num.
     *
     * @return the coupon num
     */
    public final String getCouponNum() {
        // Gson fills every field by the JSON key in @SerializedName, so a field can be renamed but
        // the key must match the server.
        return mCouponNum;
    }

    /**
     * Gets the coupon amount.
     *
     * @return the coupon amount
     */
    public final BigDecimal getCouponAmount() {
        // Exact decimal amount; null when the server omits couponAmount, so check before
        // arithmetic.
        return mCouponAmount;
    }

    /**
     * Gets the coupon amount desc.
     *
     * @return the coupon amount desc
     */
    public final String getCouponAmountDesc() {
        return mCouponAmountDesc;
    }

    /**
     * Gets the coupon rule desc.
     *
     * @return the coupon rule desc
     */
    public final String getCouponRuleDesc() {
        return mCouponRuleDesc;
    }

    /**
     * Gets the begin time desc.
     *
     * @return the begin time desc
     */
    public final String getBeginTimeStr() {
        return mBeginTimeStr;
    }

    /**
     * Gets the end time desc.
     *
     * @return the end time desc
     */
    public final String getEndTimeStr() {
        return mEndTimeStr;
    }

    /**
     * Gets the coupon name.
     *
     * @return the coupon name
     */
    public final String getCouponName() {
        return mCouponName;
    }

    /**
     * Gets the member level code.
     *
     * @return the member level code
     */
    public final int getMemberLevelCode() {
        // Zero when the key is absent, because Gson leaves primitive fields at their defaults.
        return mMemberLevelCode;
    }

    /**
     * Gets the coupon type desc.
     *
     * @return the coupon type desc
     */
    public final String getCouponTypeDesc() {
        return mCouponTypeDesc;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public final String getDescription() {
        return mDescription;
    }

    /**
     * Gets the coupon type.
     *
     * @return the coupon type
     */
    public final int getCouponType() {
        // Zero when couponType is absent.
        return mCouponType;
    }

    /**
     * Gets the coupon member type.
     *
     * @return the coupon member type
     */
    public final int getCouponMemberType() {
        return mCouponMemberType;
    }

    /**
     * Gets the check coupon flag.
     *
     * @return the check coupon flag
     */
    public final boolean getHasCheckCoupon() {
        // False until the server sends true or setHasCheckCoupon changes it.
        return mHasCheckCoupon;
    }

    /**
     * Sets the check coupon flag.
     *
     * @param isCheck the need selected flag
     */
    public final void setHasCheckCoupon(final boolean isCheck) {
        // The only setter here; it lets the page mark the selected coupon on the parsed instance.
        mHasCheckCoupon = isCheck;
    }

    /**
     * Gets the max coupon promotion flag.
     *
     * @return the max coupon promotion flag
     */
    public final boolean getMaxPromotion() {
        // False when maxPromotion is absent.
        return mMaxPromotion;
    }

    @Override
    public final String toString() {
        // Lists every field; null strings print as null.
        return "OrderCouponBean{"
                + "mCouponNum='" + mCouponNum + '\''
                + ", mCouponAmount=" + mCouponAmount
                + ", mCouponAmountDesc='" + mCouponAmountDesc + '\''
                + ", mCouponRuleDesc='" + mCouponRuleDesc + '\''
                + ", mBeginTimeStr='" + mBeginTimeStr + '\''
                + ", mEndTimeStr='" + mEndTimeStr + '\''
                + ", mCouponName='" + mCouponName + '\''
                + ", mMemberLevelCode=" + mMemberLevelCode
                + ", mCouponTypeDesc='" + mCouponTypeDesc + '\''
                + ", mDescription='" + mDescription + '\''
                + ", mCouponType=" + mCouponType
                + ", mCouponMemberType=" + mCouponMemberType
                + ", mHasCheckCoupon=" + mHasCheckCoupon
                + ", mMaxPromotion=" + mMaxPromotion
                + '}';
    }
}
