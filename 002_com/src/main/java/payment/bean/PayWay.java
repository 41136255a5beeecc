/*
 * Models one payment way as parsed by Gson: code, name, icon, status and flag strings, plus nested
 * lists of installment options, SubWay entries carrying card and bank fields, corner mark badges
 * and copy texts. Static nested types hold corner mark entries, a custom text block, the default
 * coupon and extra data. Flags such as isDefault, creditStatus and needAuth are strings. Setters
 * let callers overwrite those flags, the code and the sub way list after parsing.
 */
package payment.bean;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.lib.utils.LogUtils;

import java.util.List;

public final class PayWay {
    @SerializedName("isRecommend")
    private String mIsRecommend;
    @SerializedName("activityName")
    private String mActivityName;
    @SerializedName("cornerMark")
    private String mCornerMark;
    @SerializedName("paymentWayCode")
    private String mPaymentWayCode;
    @SerializedName("isInstallment")
    private String mIsInstallment;
    /**
     * fold is the only int flag in this class; the other flags are strings and must be compared as
     * text.
     */
    @SerializedName("fold")
    private int mFold;
    @SerializedName("isFreeInterest")
    private String mIsFreeInterest;
    @SerializedName("isDefault")
    private String mIsDefault;
    @SerializedName("payType")
    private String mPayType;
    @SerializedName("copywriting")
    private String mCopywriting;
    @SerializedName("paymentWayName")
    private String mPaymentWayName;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("status")
    private String mStatus;
    /**
     * Parsed into DefaultCoupon, which declares no getters, so its contents are visible only
     * through toString.
     */
    @SerializedName("defaultCoupon")
    private DefaultCoupon mDefaultCoupon;
    @SerializedName("installmentConfigs")
    private List<InstallmentConfig> mInstallmentConfigs;
    @SerializedName("subWays")
    private List<SubWay> mSubWays;
    /**
     * Two badge lists are kept: plain strings from cornerMarkInfoList and typed CornerMarkInfo
     * entries from cornerMarkInfoListV2. Only the V2 list has a getter here.
     */
    @SerializedName("cornerMarkInfoList")
    private List<String> mCornerMarkInfoList;
    @SerializedName("cornerMarkInfoListV2")
    private List<CornerMarkInfo> mCornerMarkInfoListV2;
    @SerializedName("copywritings")
    private List<String> mCopyWritings;
    @SerializedName("customWriting")
    private CustomWriting mCustomWriting;
    @SerializedName("creditStatus")
    private String mCreditStatus;
    @SerializedName("needAuth")
    private String mNeedAuth;
    @SerializedName("creditEnough")
    private String mCreditEnough;
    @SerializedName("govSubsidyPayWay")
    private String mGovSubsidyPayWay;
    @SerializedName("payWayExtendData")
    private PayWayExtendData mPayWayExtendData;
    private String mPaymentType;

    public List<String> getCopywritings() {
        return mCopyWritings;
    }

    public List<CornerMarkInfo> getCornerMarkInfoListV2() {
        return mCornerMarkInfoListV2;
    }

    public String getCreditEnough() {
        return mCreditEnough;
    }

    public String getCreditStatus() {
        return mCreditStatus;
    }

    public CustomWriting getCustomWriting() {
        return mCustomWriting;
    }

    public String getGovSubsidyPayWay() {
        return mGovSubsidyPayWay;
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

    public String getNeedAuth() {
        return mNeedAuth;
    }

    public String getPayType() {
        return mPayType;
    }

    public PayWayExtendData getPayWayExtendData() {
        return mPayWayExtendData;
    }

    public String getPaymentWayCode() {
        return mPaymentWayCode;
    }

    public String getPaymentWayName() {
        return mPaymentWayName;
    }

    public String getStatus() {
        return mStatus;
    }

    public List<SubWay> getSubWays() {
        return mSubWays;
    }

    public void setCreditStatus(String creditStatus) {
        mCreditStatus = creditStatus;
    }

    public void setIsDefault(String isDefault) {
        mIsDefault = isDefault;
    }

    public void setNeedAuth(String needAuth) {
        mNeedAuth = needAuth;
    }

    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
    }

    @Override
    public String toString() {
        return "PayWaysBean{" +
                "mIsRecommend='" + mIsRecommend + '\'' +
                ", mActivityName='" + mActivityName + '\'' +
                ", mCornerMark='" + mCornerMark + '\'' +
                ", mPaymentWayCode='" + mPaymentWayCode + '\'' +
                ", mIsInstallment='" + mIsInstallment + '\'' +
                ", mFold=" + mFold +
                ", mIsFreeInterest='" + mIsFreeInterest + '\'' +
                ", mIsDefault='" + mIsDefault + '\'' +
                ", mPayType='" + mPayType + '\'' +
                ", mCopywriting='" + mCopywriting + '\'' +
                ", mPaymentWayName='" + mPaymentWayName + '\'' +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mDefaultCoupon=" + mDefaultCoupon +
                ", mInstallmentConfigs=" + mInstallmentConfigs +
                ", mSubWaysBeans=" + mSubWays +
                ", mCornerMarkInfoList=" + mCornerMarkInfoList +
                ", mCornerMarkInfoListV2=" + mCornerMarkInfoListV2 +
                ", mCopyWritings=" + mCopyWritings +
                ", mCreditStatus='" + mCreditStatus + '\'' +
                ", mNeedAuth='" + mNeedAuth + '\'' +
                ", mCreditEnough='" + mCreditEnough + '\'' +
                ", mPaymentType='" + mPaymentType + '\'' +
                '}';
    }

    public void setPaymentWayCode(String paymentWayCode) {
        mPaymentWayCode = paymentWayCode;
    }

    public void setSubWays(List<SubWay> subWays) {
        mSubWays = subWays;
    }

    /**
     * Orders badges ascending by cornerType read as an int.
     */
    public static final class CornerMarkInfo implements Comparable{
        @SerializedName("content")
        private String mContent;
        @SerializedName("cornerType")
        private String mCornerType;

        public String getContent() {
            return mContent;
        }

        public String getCornerType() {
            return mCornerType;
        }

        @Override
        public int compareTo(Object o) {
            CornerMarkInfo cornerMarkInfo = (CornerMarkInfo) o;
            // Both orders start at 1 so a failed parse still leaves numbers to compare. Example:
            // "2" against "5" gives -3. "2" against "x" gives 2 - 1 = 1. If the first parse fails,
            // both stay 1 and the pair compares equal.
            int currentOrder = 1;
            int comparedOrder = 1;
            try {
                currentOrder = Integer.parseInt(mCornerType);
                comparedOrder = Integer.parseInt(cornerMarkInfo.mCornerType);
            } catch (Exception e) {
                // The parse error is logged and not rethrown, so a non-numeric cornerType does not
                // abort a sort.
                LogUtils.e("MarketInfo", "MarketInfo SortError");
            }
            return cornerMarkInfo == null ? 0 : currentOrder - comparedOrder;
        }
    }

    /**
     * Holds the title and content of a custom text block, read from the customWritingsTitle and
     * customWritingsContent keys.
     */
    public static final class CustomWriting {
        @SerializedName("customWritingsTitle")
        private String mTitle;
        @SerializedName("customWritingsContent")
        private String mContent;

        public String getContent() {
            return mContent;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    public static final class DefaultCoupon {
        /**
         * periodNum is a string here, unlike the int periodNum in InstallmentConfig, while
         * couponAmount and couponType are ints.
         */
        @SerializedName("periodNum")
        private String mPeriodNum;
        @SerializedName("couponAmount")
        private int mCouponAmount;
        @SerializedName("nameTip")
        private String mNameTip;
        @SerializedName("userCouponNo")
        private String mUserCouponNo;
        @SerializedName("couponType")
        private int mCouponType;
        @SerializedName("name")
        private String mName;
        @SerializedName("couponId")
        private String mCouponId;
        /**
         * payWays here is a single string, not a list.
         */
        @SerializedName("payWays")
        private String mPayWays;

        @Override
        public String toString() {
            return "DefaultCouponBean{" +
                    "mPeriodNum='" + mPeriodNum + '\'' +
                    ", mCouponAmount=" + mCouponAmount +
                    ", mNameTip='" + mNameTip + '\'' +
                    ", mUserCouponNo='" + mUserCouponNo + '\'' +
                    ", mCouponType=" + mCouponType +
                    ", mName='" + mName + '\'' +
                    ", mCouponId='" + mCouponId + '\'' +
                    ", mPayWays='" + mPayWays + '\'' +
                    '}';
        }
    }

    /**
     * Of the extra per-way data, only one tip string is parsed.
     */
    public static final class PayWayExtendData {
        @SerializedName("umsCreditRateTips")
        private String mUmsCreditRateTips;

        public String getUmsCreditRateTips() {
            return mUmsCreditRateTips;
        }
    }
}
