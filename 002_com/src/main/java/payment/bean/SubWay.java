/*
 * Describes one sub option under a PayWay: bank and card fields, credit limits, service charge,
 * copy texts and its own installment options, all parsed by Gson. The checked flag and
 * satisfyLimit have no annotation and are written through setters. copy returns a shallow clone. A
 * caller can change the flag, name or limit on the copy without touching the original, while the
 * lists stay shared.
 */
package payment.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class SubWay implements Cloneable{
    @SerializedName("payType")
    private String mPayType;
    @SerializedName("paymentWayCode")
    private String mPaymentWayCode;
    @SerializedName("paymentWayName")
    private String mPaymentWayName;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("isFreeInterest")
    private String mIsFreeInterest;
    @SerializedName("isInstallment")
    private String mIsInstallment;
    @SerializedName("isDefault")
    private String mIsDefault;
    @SerializedName("cardId")
    private String mCardId;
    @SerializedName("bankcardId")
    private String mBankcardId;
    @SerializedName("bankCode")
    private String mBankCode;
    @SerializedName("bankName")
    private String mBankName;
    @SerializedName("cardType")
    private String mCardType;
    @SerializedName("cardNo")
    private String mCardNo;
    @SerializedName("serviceCharge")
    private String mServiceCharge;
    /**
     * The key is spelled creditLimitMixAmount, and the field and getter follow it; changing the
     * annotation text would stop the value from being parsed.
     */
    @SerializedName("creditLimitMixAmount")
    private String mCreditLimitMixAmount;
    @SerializedName("creditLimitMaxAmount")
    private String mCreditLimitMaxAmount;
    @SerializedName("cornerMark")
    private String mCornerMark;
    @SerializedName("copywriting")
    private String mCopywriting;

    @SerializedName("installmentConfigs")
    private List<InstallmentConfig> mInstallmentConfigs;

    @SerializedName("cornerMarkInfoList")
    private List<String> mCornerMarkInfoList;

    @SerializedName("copywritings")
    private List<String> mCopyWritings;
    private boolean mIsChecked;

    /**
     * Starts at 0 and changes only through setSatisfyLimit; this class gives the number no further
     * meaning.
     */
    private int satisfyLimit = 0;

    /**
     * Returns the field-by-field copy from Object.clone. Strings and primitives can then be
     * reassigned independently, but the three lists are the same objects, so changing a list
     * through the copy also changes the original. If cloning throws, the error is logged and this
     * same instance is returned, so the result is not guaranteed to be a distinct object.
     */
    public @NonNull
    SubWay copy() {
        try {
            return (SubWay) clone();
        } catch (Exception e) {
            LogUtils.e("SubWaysBean", "clone exception=", e);
        }
        return this;
    }

    public String getBankCode() {
        return mBankCode;
    }

    public String getBankName() {
        return mBankName;
    }

    public String getBankcardId() {
        return mBankcardId;
    }

    public String getCardNo() {
        return mCardNo;
    }

    public List<String> getCopywritings() {
        return mCopyWritings;
    }

    public List<String> getCornerMarkInfoList() {
        return mCornerMarkInfoList;
    }

    public String getCreditLimitMaxAmount() {
        return mCreditLimitMaxAmount;
    }

    public String getCreditLimitMixAmount() {
        return mCreditLimitMixAmount;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public List<InstallmentConfig> getInstallmentConfigs() {
        return mInstallmentConfigs;
    }

    public String getIsDefault() {
        return mIsDefault;
    }

    /**
     * Stays protected, so outside code goes through copy, which also absorbs the checked
     * exception.
     */
    @Override
    protected @NonNull
    Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // The debug label reads SubWaysBean, and satisfyLimit appears under the name
        // mSatisfyLimit.
        return "SubWaysBean{" +
                "mPayType='" + mPayType + '\'' +
                ", mPaymentWayCode='" + mPaymentWayCode + '\'' +
                ", mPaymentWayName='" + mPaymentWayName + '\'' +
                ", mIsChecked=" + mIsChecked +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mIsFreeInterest='" + mIsFreeInterest + '\'' +
                ", mIsInstallment='" + mIsInstallment + '\'' +
                ", mIsDefault='" + mIsDefault + '\'' +
                ", mCardId='" + mCardId + '\'' +
                ", mBankcardId='" + mBankcardId + '\'' +
                ", mBankCode='" + mBankCode + '\'' +
                ", mBankName='" + mBankName + '\'' +
                ", mCardType='" + mCardType + '\'' +
                ", mCardNo='" + mCardNo + '\'' +
                ", mServiceCharge='" + mServiceCharge + '\'' +
                ", mCreditLimitMixAmount='" + mCreditLimitMixAmount + '\'' +
                ", mCreditLimitMaxAmount='" + mCreditLimitMaxAmount + '\'' +
                ", mCornerMark='" + mCornerMark + '\'' +
                ", mCopywriting='" + mCopywriting + '\'' +
                ", mInstallmentConfigs=" + mInstallmentConfigs +
                ", mCornerMarkInfoList=" + mCornerMarkInfoList +
                ", mCopyWritings=" + mCopyWritings +
                ", mSatisfyLimit=" + satisfyLimit +
                '}';
    }

    public String getPaymentWayCode() {
        return mPaymentWayCode;
    }

    public String getPaymentWayName() {
        return mPaymentWayName;
    }

    public int getSatisfyLimit() {
        return satisfyLimit;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        this.mIsChecked = checked;
    }

    /**
     * Takes a raw ArrayList whose elements are taken as InstallmentConfig without a check; the
     * reference is stored, not copied.
     */
    public void setInstallmentConfigs(ArrayList installmentConfigs) {
        this.mInstallmentConfigs = installmentConfigs;
    }

    public void setPaymentWayName(String paymentWayName) {
        this.mPaymentWayName = paymentWayName;
    }

    // Marks the payment way name with a placeholder for an empty bank entry
    public void setEmptyBankName() {
        // Replaces any real name with this fixed marker string, so code reading getPaymentWayName
        // can detect it by exact comparison.
        mPaymentWayName = "EMPTY_SUBWAY_BANK_NAME";
    }

    public void setSatisfyLimit(int i) {
        satisfyLimit = i;
    }
}
