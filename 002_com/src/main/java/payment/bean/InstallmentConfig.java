/*
 * Describes one installment option: period count, fees and amounts as ints, and rates, activity id
 * and dates as strings, all parsed by Gson. The checked flag and the attached coupon have no
 * annotation and are set through setters. compareTo orders options by period number, so sorting a
 * list puts the shortest plan first.
 */
package payment.bean;

import com.google.gson.annotations.SerializedName;
import com.vivo.payment.cashier.data.CouponsBean;

public final class InstallmentConfig implements Comparable {
    @SerializedName("periodNum")
    private int mPeriodNum;

    @SerializedName("totalServiceFee")
    private int mTotalServiceFee;

    @SerializedName("payAmount")
    private int mPayAmount;

    @SerializedName("eachServiceFee")
    private int mEachServiceFee;

    /**
     * isSelected arrives from JSON as an int rather than a boolean; it is separate from the
     * mIsChecked flag below.
     */
    @SerializedName("isSelected")
    private int mIsSelected;

    @SerializedName("eachFee")
    private int mEachFee;

    @SerializedName("totalPayAmount")
    private int mTotalPayAmount;

    /**
     * These two fields start as "" rather than null, because the implicit no-arg constructor runs
     * before Gson sets the keys that are present.
     */
    @SerializedName("userYearRate")
    private String mUserYearRate = "";

    @SerializedName("yearPenaltyRate")
    private String mYearPenaltyRate = "";

    @SerializedName("activityId")
    private String mActivityId;

    @SerializedName("startDate")
    private String mStartDate;

    @SerializedName("expiredDate")
    private String mExpiredDate;

    @SerializedName("installmentType")
    private int mInstallmentType;

    private boolean mIsChecked;
    private CouponsBean mCoupon;

    @Override
    public int compareTo(Object o) {
        // The raw Comparable casts its argument, so passing any other type throws
        // ClassCastException, while null compares as equal. Example: periods 3 and 12 give 3 - 12
        // = -9, so 3 sorts before 12.
        InstallmentConfig config = (InstallmentConfig) o;
        return config == null ? 0 : mPeriodNum - config.mPeriodNum;
    }

    public void clearCoupon() {
        // The null check only skips a redundant write; after the call the coupon is null in every
        // case.
        if (mCoupon != null) {
            mCoupon = null;
        }
    }

    public String getActivityId() {
        return mActivityId;
    }

    public CouponsBean getCoupon() {
        return mCoupon;
    }

    public int getEachFee() {
        return mEachFee;
    }

    public int getEachServiceFee() {
        return mEachServiceFee;
    }

    public int getInstallmentType() {
        return mInstallmentType;
    }

    public int getIsSelected() {
        return mIsSelected;
    }

    public int getPayAmount() {
        return mPayAmount;
    }

    public int getPeriodNum() {
        return mPeriodNum;
    }

    public int getTotalPayAmount() {
        return mTotalPayAmount;
    }

    public int getTotalServiceFee() {
        return mTotalServiceFee;
    }

    public String getUserYearRate() {
        return mUserYearRate;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        this.mIsChecked = checked;
    }

    public void setCoupon(CouponsBean coupon) {
        mCoupon = coupon;
    }

    public void setExpiredDate(String expiredDate) {
        mExpiredDate = expiredDate;
    }

    public void setPeriodNum(int periodNum) {
        this.mPeriodNum = periodNum;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public void setUserYearRate(String userYearRate) {
        this.mUserYearRate = userYearRate;
    }

    public void setYearPenaltyRate(String yearPenaltyRate) {
        this.mYearPenaltyRate = yearPenaltyRate;
    }

    @Override
    public String toString() {
        // The label reads InstallmentConfigsBean rather than the class name, which matters when
        // searching logs.
        return "InstallmentConfigsBean{" +
                "mPeriodNum=" + mPeriodNum +
                ", mTotalServiceFee=" + mTotalServiceFee +
                ", mPayAmount=" + mPayAmount +
                ", mEachServiceFee=" + mEachServiceFee +
                ", mIsSelected=" + mIsSelected +
                ", mEachFee=" + mEachFee +
                ", mTotalPayAmount=" + mTotalPayAmount +
                ", mUserYearRate='" + mUserYearRate + '\'' +
                ", mYearPenaltyRate='" + mYearPenaltyRate + '\'' +
                ", mActivityId='" + mActivityId + '\'' +
                ", mStartDate='" + mStartDate + '\'' +
                ", mExpiredDate='" + mExpiredDate + '\'' +
                ", mIsChecked=" + mIsChecked +
                ", mCoupon=" + mCoupon +
                '}';
    }
}
