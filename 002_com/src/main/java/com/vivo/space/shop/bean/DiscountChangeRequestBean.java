/*
 * Request body sent when the discounts on a bill change. It carries coupon and voucher numbers,
 * points, cash coupon, fqNum, pay method, gift ids and address id under their JSON keys. The
 * six-argument constructor fills the core fields, and points and gifts are added afterwards
 * through the two setters.
 */
package com.vivo.space.shop.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Arrays;

public class DiscountChangeRequestBean {

    @SerializedName("requestUuid")
    private String mRequestUuid;
    @SerializedName("couponNum")
    private String mCouponNum;
    @SerializedName("voucherCouponNum")
    private String mVoucherCouponNum;
    @SerializedName("usedPoint")
    private BigDecimal mUsedPoint;
    @SerializedName("cashCoupon")
    private BigDecimal mCashCoupon;
    @SerializedName("fqNum")
    private int mFqNum;
    @SerializedName("payMethod")
    private String mPayMethod;
    @SerializedName("giftIds")
    private BillGiftIdBean[] mGiftIds;
    @SerializedName("addressId")
    private String mAddressId;

    /**
     * The no-argument form leaves every reference field null and mFqNum at 0.
     */
    public DiscountChangeRequestBean(){}

    @Override
    public final String toString() {
        return "DiscountChangeRequestBean{" +
                "mRequestUuid='" + mRequestUuid + '\'' +
                ", mCouponNum='" + mCouponNum + '\'' +
                ", mVoucherCouponNum='" + mVoucherCouponNum + '\'' +
                ", mUsedPoint=" + mUsedPoint +
                ", mCashCoupon=" + mCashCoupon +
                ", mFqNum=" + mFqNum +
                ", mPayMethod='" + mPayMethod + '\'' +
                ", mAddressId='" + mAddressId + '\'' +
                ", mGiftIds=" + Arrays.toString(mGiftIds) +
                '}';
    }

    public DiscountChangeRequestBean(String requestUuid, String couponNum, String voucherCouponNum, BigDecimal cashCoupon, int fqNum, String payMethod) {
        this.mRequestUuid = requestUuid;
        // Empty or null coupon numbers are skipped and the field stays null. For example,
        // couponNum "" leaves mCouponNum null, so with Gson's default settings the couponNum key
        // is omitted from the JSON instead of being sent as an empty string.
        if (!TextUtils.isEmpty(couponNum)) {
            this.mCouponNum = couponNum;
        }
        if (!TextUtils.isEmpty(voucherCouponNum)) {
            this.mVoucherCouponNum = voucherCouponNum;
        }
        // Unlike the coupon numbers, cashCoupon, fqNum and payMethod are stored exactly as given,
        // including null values.
        this.mCashCoupon = cashCoupon;
        this.mFqNum = fqNum;
        this.mPayMethod = payMethod;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show up in this request.
     */
    public final void setGiftIds(BillGiftIdBean[] giftIds) {
        this.mGiftIds = giftIds;
    }

    public final void setUsedPoint(BigDecimal usedPoint) {
        this.mUsedPoint = usedPoint;
    }
}
