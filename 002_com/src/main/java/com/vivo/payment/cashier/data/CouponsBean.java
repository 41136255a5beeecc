/*
 * A Gson-mapped coupon record, plus some local state: checked and expanded flags changed through
 * setters, and display times derived from the server's begin and end strings. updateDisplayTimes
 * parses those strings into epoch milliseconds with getTimeFormat2mill and reformats them with
 * getMillFormatDate. It must run before getShortExpireTime returns anything other than null.
 * isUsable requires a positive period number and a non-blank user coupon number.
 */
package com.vivo.payment.cashier.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.lib.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import payment.bean.ExceptionLogger;

public class CouponsBean {
    @SerializedName("amountLimit")
    private int amountLimit;

    @SerializedName("couponAmount")
    private int couponAmount;

    @SerializedName("couponBalance")
    private int couponBalance;

    @SerializedName("couponId")
    private String couponId;

    @SerializedName("couponIntro")
    private String couponIntro;

    @SerializedName("couponType")
    private int couponType;

    @SerializedName("dimension")
    private int dimension;

    /**
     * The begin and end times are expected as "yyyy-MM-dd HH:mm:ss" text, which is the pattern
     * getTimeFormat2mill parses.
     */
    @SerializedName("beginTime")
    private String beginTime;

    @SerializedName("couponName")
    private String couponName;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("payWays")
    private String payWays;

    @SerializedName("periodNum")
    private int periodNum;

    @SerializedName("quantityLimit")
    private int quantityLimit;

    @SerializedName("status")
    private int status;

    @SerializedName("useIntro")
    private String useIntro;

    @SerializedName("useLink")
    private String useLink;

    @SerializedName("useRangeType")
    private int useRangeType;

    @SerializedName("userCouponNo")
    private String userCouponNo;

    @SerializedName("paymentWayCode")
    private String paymentWayCode;

    @SerializedName("nameTip")
    private String nameTip;

    @SerializedName("limitType")
    private String limitType;

    @SerializedName("limitAmountMin")
    private int limitAmountMin;

    @SerializedName("limitAmountMax")
    private int limitAmountMax;

    @SerializedName("useRange")
    private List<String> useRange;

    @SerializedName("productInfos")
    private List<String> productInfos;
    /**
     * These fields have no SerializedName, so Gson matches them by field name. In the shown code
     * they change only through setChecked, setExpand and updateDisplayTimes.
     */
    private boolean isChecked;

    private boolean isExpand;

    /**
     * Epoch milliseconds parsed from endTime and beginTime. The value is 0 when the source string
     * is missing or cannot be parsed.
     */
    private long expireTime;

    private long startTime;

    /**
     * Display forms in the "yyyy.MM.dd HH:mm" pattern, or the raw server string when reformatting
     * gives nothing. They are null until updateDisplayTimes runs.
     */
    private String shortExpireTime;

    private String shortStartTime;

    @Override
    public final String toString() {
        // Lists every field, including the derived times and flags, under m-prefixed labels.
        return "CouponsBean{mUserCouponNo='" + this.userCouponNo + '\'' + ", mPeriodNum='" + this.periodNum + '\'' + ", mAmountLimit=" + this.amountLimit + ", mCouponAmount=" + this.couponAmount + ", mIsChecked=" + this.isChecked + ", mPaymentWayCode='" + this.paymentWayCode + '\'' + ", mBeginTime='" + this.beginTime + '\'' + ", mCouponBalance=" + this.couponBalance + ", mCouponId='" + this.couponId + '\'' + ", mCouponIntro='" + this.couponIntro + '\'' + ", mCouponType=" + this.couponType + ", mDimension=" + this.dimension + ", mEndTime='" + this.endTime
                + '\'' + ", mName='" + this.couponName + '\'' + ", mPayWays='" + this.payWays + '\'' + ", mQuantityLimit=" + this.quantityLimit + ", mStatus=" + this.status + ", mUseIntro='" + this.useIntro + '\'' + ", mUseLink='" + this.useLink + '\'' + ", mUseRangeType=" + this.useRangeType + ", mNameTip='" + this.nameTip + '\'' + ", mLimitType='" + this.limitType + '\'' + ", mLimitAmountMin=" + this.limitAmountMin + ", mLimitAmountMax=" + this.limitAmountMax + ", mUseRange=" + this.useRange + ", mProductInfos=" + this.productInfos + ", mIsExpand=" + this.isExpand + ", mExpireTime=" + this.expireTime + ", mStartTime=" + this.startTime + ", mShortExpireTime='" + this.shortExpireTime + '\'' + ", mShortStartTime='" + this.shortStartTime + '\'' + '}';
    }


    // Falls back to the raw server time string when it cannot be parsed.
    public final void updateDisplayTimes() {
        // Example: an end time whose clock part is "12:30:45" becomes the same date with dots in
        // place of dashes and "12:30", because seconds are dropped. A parsed value at or before
        // the epoch is not positive, so it also falls back to the raw string.
        this.expireTime = getTimeFormat2mill(this.endTime);
        String tmpTimeStr = this.expireTime > 0L ? getMillFormatDate(this.expireTime) : null;
        // When tmpTimeStr is null or empty, the original endTime is kept, so the display shows
        // exactly what the server sent.
        this.shortExpireTime = TextUtils.isEmpty(tmpTimeStr) ? this.endTime : tmpTimeStr;
        this.startTime = getTimeFormat2mill(this.beginTime);
        tmpTimeStr = this.startTime > 0L ? getMillFormatDate(this.startTime) : null;
        this.shortStartTime = TextUtils.isEmpty(tmpTimeStr) ? this.beginTime : tmpTimeStr;
    }

    /**
     * Parses server time in the device's default time zone and returns 0 on a ParseException
     * or a missing (null) time.
     * DateFormat.parse(String) may stop before the end, so trailing text after the seconds is
     * ignored.
     */
    private static long getTimeFormat2mill(String timeFormat) {
            long milSecond = 0;
        try {
            milSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(timeFormat).getTime();
        } catch (ParseException | NullPointerException e) {
                LogUtils.debug("CouponsBean", "getTimeFormat2mill error: " + e.getMessage());
        }
        return milSecond;
    }


    /**
     * Formats epoch milliseconds with the "yyyy.MM.dd HH:mm" pattern in the default time zone. Any
     * exception is logged and returns null, and updateDisplayTimes then falls back to the raw
     * string.
     */
    private static String getMillFormatDate(long cost) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
            Date date = new Date(cost);
            return formatter.format(date);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("getMillFormatDate error: "), "CouponsBean");
            return null;
        }
    }

    public final String getUserCouponNo() {
        return this.userCouponNo;
    }

    public final boolean isExpand() {
        return this.isExpand;
    }

    public final void setExpand(boolean expand) {
        this.isExpand = expand;
    }

    /**
     * Example: periodNum 3 with userCouponNo " " trims to empty and gives false. A periodNum of 0
     * or less gives false whatever the coupon number is.
     */
    public final boolean isUsable() {
        if (this.periodNum <= 0) {
            return false;
        }
        // The first isEmpty check runs before trim, so a null userCouponNo returns false instead
        // of reaching trim().
        return (!TextUtils.isEmpty(this.userCouponNo) && !TextUtils.isEmpty(this.userCouponNo.trim()));
    }

    public final String getCouponName() {
        return this.couponName;
    }

    public final int getCouponType() {
        return this.couponType;
    }

    public final String getCouponIntro() {
        return this.couponIntro;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getPaymentWayCode() {
        return this.paymentWayCode;
    }

    public final String getNameTip() {
        return this.nameTip;
    }

    public final String getShortExpireTime() {
        return this.shortExpireTime;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean checked) {
        this.isChecked = checked;
    }


    /** The coupon's terms of use, as HTML. */
    public final String getUseIntro() {
        return this.useIntro;
    }

    public final int getPeriodNum() {
        return this.periodNum;
    }
}
