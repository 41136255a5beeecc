package com.vivo.space.shop.bean;

import java.math.BigDecimal;

/**
 * Display copy of a BillCouponBean, plus a usability flag that the bean does not carry.
 */
public class BillCouponBeanWrap {
    /** 优惠券码 */
    private String mCouponNum;
    /** 订单优惠金额 */
    private BigDecimal mCouponAmount;
    /** 优惠金额文字描述 */
    private String mCouponAmountDesc;
    /** 使用规则文字描述 */
    private String mCouponRuleDesc;
    /** 优惠券生效时间 */
    private String mBeginTimeStr;
    /** 优惠券失效时间 */
    private String mEndTimeStr;
    /** 优惠券名称 */
    private String mCouponName;
    /** 用户等级 */
    private int mMemberLevelCode;
    /** 优惠券类型描述 */
    private String mCouponTypeDesc;
    /** 描述 */
    private String mDescription;
    /** 优惠券类型 */
    private int mCouponType;
    /** 优惠券针对的用户范围 */
    private int mMemberType;
    /** 页面选中该优惠券true */
    private boolean mHasCheckCoupon;
    private int mStamp;
    /** 最大优惠标志 */
    private boolean mMaxPromotion;
    /** 优惠券是否可用，true-可用；false-不可用 */
    private boolean mIsUsable;

    /**
     * Takes a snapshot, so later changes to the bean, such as setHasCheckCoupon, do not reach this
     * copy. A null bean throws NullPointerException on the first getter call.
     */
    public BillCouponBeanWrap(BillCouponBean bean) {
        this.mCouponNum = bean.getCouponNum();
        // The BigDecimal is shared with the bean, which is harmless because BigDecimal is
        // immutable.
        this.mCouponAmount = bean.getCouponAmount();
        this.mCouponAmountDesc = bean.getCouponAmountDesc();
        this.mCouponRuleDesc = bean.getCouponRuleDesc();
        this.mBeginTimeStr = bean.getBeginTimeStr();
        this.mEndTimeStr = bean.getEndTimeStr();
        this.mCouponName = bean.getCouponName();
        this.mMemberLevelCode = bean.getMemberLevelCode();
        this.mCouponType = bean.getCouponType();
        // The bean's couponMemberType is kept here under the name mMemberType.
        this.mMemberType = bean.getCouponMemberType();
        this.mCouponTypeDesc = bean.getCouponTypeDesc();
        this.mDescription = bean.getDescription();
        this.mHasCheckCoupon = bean.getHasCheckCoupon();
        // mIsUsable is not taken from the bean, so it stays false until setIsUsable is called.
        this.mMaxPromotion = bean.getMaxPromotion();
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
     * Gets the coupon amount desc.
     *
     * @return the coupon amount desc
     */
    public final String getCouponAmountDesc() {
        return mCouponAmountDesc;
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
     * Gets the coupon rule desc.
     *
     * @return the coupon rule desc
     */
    public final String getCouponRuleDesc() {
        return mCouponRuleDesc;
    }

    /**
     * Gets the coupon type.
     *
     * @return the coupon type
     */
    public final int getCouponType() {
        return mCouponType;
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
     * Gets the end time desc.
     *
     * @return the end time desc
     */
    public final String getEndTimeStr() {
        return mEndTimeStr;
    }

    /**
     * Gets the member level code.
     *
     * @return the member level code
     */
    public final int getMemberLevelCode() {
        return mMemberLevelCode;
    }

    /**
     * Gets the member type.
     *
     * @return the member type
     */
    public final int getMemberType() {
        return mMemberType;
    }

    /**
     * Gets the stamp.
     *
     * @return the stamp
     */
    public final int getStamp() {
        return mStamp;
    }

    /**
     * Gets the check coupon flag.
     *
     * @return the check coupon flag
     */
    public final boolean getHasCheckCoupon() {
        return mHasCheckCoupon;
    }

    /**
     * Gets the max coupon promotion flag.
     *
     * @return the max coupon promotion flag
     */
    public final boolean getMaxPromotion() {
        return mMaxPromotion;
    }

    /**
     * Gets if it is available.
     *
     * @return true--available,false--not available
     */
    public final boolean getIsUsable() {
        return mIsUsable;
    }

    /**
     * Sets the available flag.
     *
     * @param isUsable true--available,false--not available
     */
    public final void setIsUsable(final boolean isUsable) {
        // The only setter in this class; every other field is fixed once the constructor runs.
        this.mIsUsable = isUsable;
    }

    @Override
    public final String toString() {
        // Prints the same fields as the bean, plus mStamp and mIsUsable.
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
                + ", mMemberType=" + mMemberType
                + ", mHasCheckCoupon=" + mHasCheckCoupon
                + ", mStamp=" + mStamp
                + ", mMaxPromotion=" + mMaxPromotion
                + ", mIsUsable=" + mIsUsable
                + '}';
    }
}
