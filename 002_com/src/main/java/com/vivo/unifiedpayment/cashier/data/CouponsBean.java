/*
 * Gson-mapped coupon record for the cashier that carries server fields plus UI state (checked,
 * expanded) and display times derived on request. updateDisplayTimes must run after
 * deserialization and before the start and expire fields are read. It parses endTime and beginTime
 * as "yyyy-MM-dd HH:mm:ss" into epoch milliseconds and reformats them as "yyyy.MM.dd HH:mm",
 * keeping the raw server text when parsing fails. isAvailable admits a coupon only when periodNum
 * is positive and userCouponNo is not blank.
 */
package com.vivo.unifiedpayment.cashier.data;

import android.text.TextUtils;

import logging.LogHelper;

import com.amap.api.col._2sl.ab_2;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 优惠实体
 *
 */
public class CouponsBean {
    /**
     * isAvailable treats a null, empty or whitespace-only value here as an unusable coupon.
     */
    @SerializedName("userCouponNo")
    private String userCouponNo;

    /* 分期数 */
    @SerializedName("periodNum")
    private int periodNum;

    @SerializedName("amountLimit")
    private int amountLimit;

    @SerializedName("couponAmount")
    private int couponAmount;

    /**
     * This field has no SerializedName, but Gson still maps it by its field name. The code uses it
     * as the selection flag through setChecked.
     */
    private boolean checked;

    @SerializedName("paymentWayCode")
    private String paymentWayCode;

    @SerializedName("beginTime")
    private String beginTime;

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

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("couponName")
    private String couponName;

    @SerializedName("payWays")
    private String payWays;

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
     * UI expand state, changed only through setExpanded. Like checked, Gson maps it by field name.
     */
    private boolean expanded;

    /**
     * Stays 0 until updateDisplayTimes runs, and it is also 0 when endTime fails to parse.
     */
    private long expireTime;

    private long startTime;

    /**
     * Null until updateDisplayTimes runs; after that it holds either the reformatted end time or
     * the raw endTime text.
     */
    private String shortExpireTime;

    private String shortStartTime;

    /**
     * 根据是否已转换显示文案确认，长短文案
     */
    public final void updateDisplayTimes() {
        // A well-formed endTime gives a positive millisecond count, and the display text is cut to
        // minute precision, so the seconds are dropped. A null or malformed value gives 0, which
        // the check below treats as "no date" and so falls back to the raw text. An instant at or
        // before the epoch is treated the same way.
        long endMillis = parseTimeToMillis(endTime);
        expireTime = endMillis;
        String displayEnd = (expireTime > 0) ? formatMillisDate(expireTime) : null;
        // displayEnd is null either when parsing gave 0 or when formatting failed, and in both
        // cases the original server string is shown unchanged.
        shortExpireTime = TextUtils.isEmpty(displayEnd) ? endTime : displayEnd;
        long startMillis = parseTimeToMillis(beginTime);
        startTime = startMillis;
        // Same derivation as for the end time: an unparsable beginTime leaves startTime at 0 and
        // shortStartTime at the raw beginTime.
        String displayStart = startTime > 0 ? formatMillisDate(startTime) : null;
        shortStartTime = TextUtils.isEmpty(displayStart) ? beginTime : displayStart;
    }

    /**
     * 检查优惠劵是否available
     */
    public final boolean isAvailable() {
        // Both conditions must hold. For example, periodNum 3 with a userCouponNo of " " returns
        // false, because the trimmed number is empty.
        if (periodNum <= 0) {
            return false;
        }
        // 优惠编号为null或者空字符串则表示不可使用
        if (TextUtils.isEmpty(userCouponNo) || TextUtils.isEmpty(userCouponNo.trim())) {
            return false;
        }
        return true;
    }

    /**
     * String 化
     *
     */
    @Override
    public final String toString() {
        // The labels use m-prefixed names that differ from the field names. The derived times
        // print as 0 or null if updateDisplayTimes has not run.
        return "CouponsBean{" + "mUserCouponNo='" + userCouponNo + '\'' + ", mPeriodNum='" + periodNum + '\'' + ", mAmountLimit="
                + amountLimit + ", mCouponAmount=" + couponAmount + ", mIsChecked=" + checked + ", mPaymentWayCode='"
                + paymentWayCode + '\'' + ", mBeginTime='" + beginTime + '\'' + ", mCouponBalance=" + couponBalance
                + ", mCouponId='" + couponId + '\'' + ", mCouponIntro='" + couponIntro + '\'' + ", mCouponType=" + couponType
                + ", mDimension=" + dimension + ", mEndTime='" + endTime + '\'' + ", mName='" + couponName + '\''
                + ", mPayWays='" + payWays + '\'' + ", mQuantityLimit=" + quantityLimit + ", mStatus=" + status
                + ", mUseIntro='" + useIntro + '\'' + ", mUseLink='" + useLink + '\'' + ", mUseRangeType=" + useRangeType
                + ", mNameTip='" + nameTip + '\'' + ", mLimitType='" + limitType + '\'' + ", mLimitAmountMin="
                + limitAmountMin + ", mLimitAmountMax=" + limitAmountMax + ", mUseRange=" + useRange + ", mProductInfos="
                + productInfos + ", mIsExpand=" + expanded + ", mExpireTime=" + expireTime + ", mStartTime=" + startTime
                + ", mShortExpireTime='" + shortExpireTime + '\'' + ", mShortStartTime='" + shortStartTime + '\'' + '}';
    }

    /**
     * A new SimpleDateFormat is built on each call because instances keep mutable state and are
     * not thread-safe. Parsing is lenient by default, so out-of-range fields roll over instead of
     * failing, and text after the matched pattern is ignored.
     */
    private static long parseTimeToMillis(String timeText) {
        // Starts at 0 so that any failure, including a null timeText that makes parse throw
        // NullPointerException, returns 0.
        long millis = 0;
        final String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date dataTime = format.parse(timeText);
            millis = dataTime.getTime();
        } catch (ParseException | NullPointerException exception) {
            ab_2.f("CouponsBean", "getTimeFormat2mill error: " + exception.getMessage());
        }
        return millis;
    }

    /**
     * 根据毫秒，获取时间
     *
     */
    private static String formatMillisDate(long millis) {
        // Any exception makes this return null, and callers then fall back to the raw server time
        // string.
        String dateTime;
        String pattern = "yyyy.MM.dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date date = new Date(millis);
            dateTime = format.format(date);
        } catch (Exception exception) {
            dateTime = null;
            LogHelper.logError(exception, new StringBuilder("getMillFormatDate error: "), "CouponsBean");
        }
        return dateTime;
    }

    /**
     * @return couponIntro
     */
    public final String getCouponIntro() {
        return couponIntro;
    }

    /**
     * @return mUserCouponNo
     */
    public final String getUserCouponNo() {
        return userCouponNo;
    }

    /**
     * @return mCouponName
     */
    public final String getCouponName() {
        return couponName;
    }

    /**
     * @return mIsChecked
     */
    public final boolean isChecked() {
        return checked;
    }

    /**
     * @param isChecked isChecked
     */
    public final void setChecked(boolean isChecked) {
        checked = isChecked;
    }

    /**
     * @return mNameTip
     */
    public final String getNameTip() {
        return nameTip;
    }

    /**
     * @return mPeriodNum
     */
    public final int getPeriodNum() {
        return periodNum;
    }

    /**
     * @return couponType
     */
    public final int getCouponType() {
        return couponType;
    }

    /**
     * @return mShortExpireTime
     */
    public final String getShortExpireTime() {
        // Meaningful only after updateDisplayTimes; before that it returns null.
        return shortExpireTime;
    }

    /**
     * @return paymentWayCode
     */
    public final String getPaymentWayCode() {
        return paymentWayCode;
    }

    /**
     * @return status
     */
    public final int getStatus() {
        return status;
    }

    /**
     * @return isExpand
     */
    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * @param isExpand isOpen
     */
    public final void setExpanded(boolean isExpand) {
        this.expanded = isExpand;
    }
}
