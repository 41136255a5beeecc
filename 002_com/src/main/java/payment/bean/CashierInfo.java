/*
 * Carries the cashier data parsed from a server reply: order numbers and amounts, share and popup
 * texts, consignee details, subsidy and discount codes, the available PayWay entries and the
 * user's coupons. Gson fills every annotated field. The default pay way code and the installment
 * fee data have no annotation and are written in this code only through their setters.
 * hasCreditPayWay scans the parsed pay ways for any of four credit codes. The pay way and coupon
 * lists also have setters, so a caller can replace the parsed lists.
 */
package payment.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.network.NetParseInfo;

import java.util.ArrayList;
import java.util.List;

public final class CashierInfo extends NetParseInfo {
    @SerializedName("lastPaywayCode")
    private String mLastPaywayCode;
    /**
     * When a key is absent, primitive flags and times default to false or 0, so a missing key
     * cannot be told apart from an explicit false or 0.
     */
    @SerializedName("hashFastPay")
    private boolean mHashFastPay;
    @SerializedName("discountAmount")
    private String mDiscountAmount;
    @SerializedName("shareLink")
    private String mShareLink;
    @SerializedName("isSupportFingerPrintPay")
    private String mIsSupportFingerPrintPay;
    @SerializedName("merchantName")
    private String mMerchantName;
    @SerializedName("payAmount")
    private String mPayAmount;
    @SerializedName("tradeExpireTime")
    private long mTradeExpireTime;
    @SerializedName("vivoAccount")
    private String mVivoAccount;
    @SerializedName("appName")
    private String mAppName;
    @SerializedName("tradeOrderNo")
    private String mTradeOrderNo;
    @SerializedName("merchantOrderNo")
    private String mMerchantOrderNo;
    @SerializedName("bizTime")
    private long mBizTime;
    @SerializedName("expiredTime")
    private long mExpiredTime;
    @SerializedName("tradeAmount")
    private String mTradeAmount;
    @SerializedName("shareTitle")
    private String mShareTitle;
    @SerializedName("shareImgUrl")
    private String mShareImgUrl;
    @SerializedName("success")
    private boolean mSuccess;
    @SerializedName("shareDesc")
    private String mShareDesc;
    @SerializedName("commodityDesc")
    private String mCommodityDesc;
    /**
     * This is declared as ArrayList rather than List, so its getter and setter must use ArrayList
     * too.
     */
    @SerializedName("payWays")
    private ArrayList<PayWay> mPayWays;
    @SerializedName("payType")
    private String mPayType;
    @SerializedName("popupTitle")
    private String mPopupTitle;
    @SerializedName("popupContentPrefix")
    private String mPopupContentPrefix;
    @SerializedName("popupContentSuffix")
    private String mPopupContentSuffix;
    @SerializedName("userCoupons")
    private List<CouponsBean> mUserCoupons;

    @SerializedName("loginPhoneNumber")
    private String mLoginPhoneNumber;
    @SerializedName("consigneeName")
    private String mConsigneeName;
    @SerializedName("consigneePhoneNumber")
    private String mConsigneePhoneNumber;
    @SerializedName("consigneeAddress")
    private String mConsigneeAddress;
    @SerializedName("unionPayDiscountCode")
    private String mUnionPayDiscountCode;
    /**
     * Parsed from the sensitiveInformation key into a SensitiveInfo object; the getter is named
     * after the JSON key, not after the field.
     */
    @SerializedName("sensitiveInformation")
    private SensitiveInfo mSensitiveInfo;
    @SerializedName("unionPaySubsidyEncourageAmount")
    private String mUnionPaySubsidyEncourageAmount;
    @SerializedName("govSubsidyAfterAmount")
    private String mGovSubsidyAfterAmount;
    @SerializedName("govDiscountCode")
    private String mGovDiscountCode;
    @SerializedName("assetId")
    private String mAssetId;
    @SerializedName("categoryId")
    private String mCategoryId;

    @SerializedName("voucherId")
    private String mVoucherId;
    @SerializedName("energyLevel")
    private String mEnergyLevel;
    @SerializedName("tradeType")
    private String mTradeType;

    private String mDefaultPayWayCode;
    /**
     * Like the field above, this has no annotation and is written only through
     * setInstallmentFeeData; each element carries its own payment way code and two lists of
     * installment options.
     */
    private List<InstallmentFeeResponse.InstallmentFeeData> mInstallmentFeeData;//分期数据

    public SensitiveInfo getSensitiveInformation() {
        return mSensitiveInfo;
    }

    //获取支付方式
    public String getPayType() {
        return mPayType;
    }

    public ArrayList<PayWay> getPayWays() {
        return mPayWays;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCommodityDesc() {
        return mCommodityDesc;
    }

    public String getConsigneeAddress() {
        return mConsigneeAddress;
    }

    public String getConsigneeName() {
        return mConsigneeName;
    }

    public String getConsigneePhoneNumber() {
        return mConsigneePhoneNumber;
    }

    public String getDefaultPayWayCode() {
        return mDefaultPayWayCode;
    }

    public String getEnergyLevel() {
        return mEnergyLevel;
    }

    public String getGovDiscountCode() {
        return mGovDiscountCode;
    }

    public String getGovSubsidyAfterAmount() {
        return mGovSubsidyAfterAmount;
    }

    public List<InstallmentFeeResponse.InstallmentFeeData> getInstallmentFeeData() {
        return mInstallmentFeeData;
    }


    public String getLoginPhoneNumber() {
        return mLoginPhoneNumber;
    }

    public String getMerchantOrderNo() {
        return mMerchantOrderNo;
    }

    public String getPayAmount() {
        return mPayAmount;
    }

    public String getPopupContentPrefix() {
        return mPopupContentPrefix;
    }

    public String getPopupContentSuffix() {
        return mPopupContentSuffix;
    }

    public String getPopupTitle() {
        return mPopupTitle;
    }

    public String getShareDesc() {
        return mShareDesc;
    }

    public String getShareImgUrl() {
        return mShareImgUrl;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public String getShareTitle() {
        return mShareTitle;
    }

    public String getTradeAmount() {
        return mTradeAmount;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public String getTradeType() {
        return mTradeType;
    }

    public String getUnionPayDiscountCode() {
        return mUnionPayDiscountCode;
    }

    public List<CouponsBean> getUserCoupons() {
        return mUserCoupons;
    }

    public String getVoucherId() {
        return mVoucherId;
    }

    /**
     * Returns true as soon as one non-null PayWay has a code equal to one of the four credit codes
     * below. A null list, an empty list, null entries and null codes all lead to false. Example:
     * for ways coded "X" and then "VIVO_CREDIT", the first fails every comparison and the second
     * returns true.
     */
    public boolean hasCreditPayWay() {
        if (mPayWays == null) {
            return false;
        }
        // The entries are visited in list order, but order does not change the result because any
        // single match is enough.
        for (PayWay payWay : mPayWays) {
            if (payWay == null) {
                continue;
            }
            String payWayCode = payWay.getPaymentWayCode();
            // The match is exact and case-sensitive; recognising another credit code means
            // extending this chain.
            if (TextUtils.equals(payWayCode, "ANT_CREDIT")
                    || TextUtils.equals(payWayCode, "UMPAYER_CREDIT")
                    || TextUtils.equals(payWayCode, "VIVO_CREDIT")
                    || TextUtils.equals(payWayCode, "UMS_CREDIT")){
                return true;
            }
        }
        return false;
    }

    public void setDefaultPayWayCode(String defaultPayWayCode) {
        mDefaultPayWayCode = defaultPayWayCode;
    }

    public void setInstallmentFeeData(List<InstallmentFeeResponse.InstallmentFeeData> installmentFeeData) {
        mInstallmentFeeData = installmentFeeData;
    }

    /**
     * Stores the passed reference without copying it, so later changes to that list show up in
     * this object.
     */
    public void setPayWays(ArrayList<PayWay> payWays) {
        this.mPayWays = payWays;
    }

    /**
     * Takes a raw ArrayList, so its elements are assumed to be CouponsBean and are not checked
     * when stored.
     */
    public void setUserCoupons(ArrayList userCoupons) {
        mUserCoupons = userCoupons;
    }

    @Override
    public String toString() {
        // The debug text covers the parsed fields plus mDefaultPayWayCode; the installment fee
        // data is not part of it.
        return "CashierInfo{" +
                "mLastPaywayCode='" + mLastPaywayCode + '\'' +
                ", mHashFastPay=" + mHashFastPay +
                ", mDiscountAmount='" + mDiscountAmount + '\'' +
                ", mShareLink='" + mShareLink + '\'' +
                ", mIsSupportFingerPrintPay='" + mIsSupportFingerPrintPay + '\'' +
                ", mMerchantName='" + mMerchantName + '\'' +
                ", mPayAmount='" + mPayAmount + '\'' +
                ", mTradeExpireTime=" + mTradeExpireTime +
                ", mVivoAccount='" + mVivoAccount + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mTradeOrderNo='" + mTradeOrderNo + '\'' +
                ", mMerchantOrderNo='" + mMerchantOrderNo + '\'' +
                ", mBizTime=" + mBizTime +
                ", mExpiredTime=" + mExpiredTime +
                ", mTradeAmount='" + mTradeAmount + '\'' +
                ", mShareTitle='" + mShareTitle + '\'' +
                ", mShareImgUrl='" + mShareImgUrl + '\'' +
                ", mSuccess=" + mSuccess +
                ", mShareDesc='" + mShareDesc + '\'' +
                ", mCommodityDesc='" + mCommodityDesc + '\'' +
                ", mPayWays=" + mPayWays +
                ", mPopupTitle='" + mPopupTitle + '\'' +
                ", mPopupContentPrefix='" + mPopupContentPrefix + '\'' +
                ", mPopupContentSuffix='" + mPopupContentSuffix + '\'' +
                ", mUserCoupons=" + mUserCoupons +
                ", mDefaultPayWayCode='" + mDefaultPayWayCode + '\'' +
                ", mLoginPhoneNumber='" + mLoginPhoneNumber + '\'' +
                ", mConsigneeName='" + mConsigneeName + '\'' +
                ", mConsigneePhoneNumber='" + mConsigneePhoneNumber + '\'' +
                ", mConsigneeAddress='" + mConsigneeAddress + '\'' +
                '}';
    }
}
