/*
 * Holds the body of a pay-submission request as three nested Gson-mapped beans. The top level
 * carries order, amount and delivery fields plus a list of PaymentInfo entries. Each PaymentInfo
 * carries one payment way's type, code and amount plus a RestInfo, and RestInfo carries that way's
 * remaining detail fields. Callers fill each level through setters, attach the inner objects to
 * their parents, then hand the top object to Gson, which writes every field under the JSON key
 * named in its @SerializedName. None of the three classes has a getter, so their state is read
 * only by reflection or through toString.
 */
package payment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level object passed to Gson; each setter accepts any value, including null, and stores it
 * without validation.
 */
public final class SubmitPayRequest {

    @SerializedName("appId")
    private String appId;
    @SerializedName("tradeOrderNo")
    private String tradeOrderNo;
    /**
     * Kept as a string and sent as given; nothing in this class parses it or checks it against the
     * PaymentInfo amounts.
     */
    @SerializedName("totalPayAmount")
    private String totalPayAmount;
    /**
     * One entry per payment way; null until setPaymentInfos is called, and each entry's restInfo
     * is attached separately through setRestInfo.
     */
    @SerializedName("paymentInfos")
    private List<PaymentInfo> paymentInfos;

    /**
     * These delivery, login and adSpace fields are serialized with the rest but are left out of
     * toString.
     */
    @SerializedName("loginPhoneNumber")
    private String loginPhoneNumber;
    @SerializedName("consigneeName")
    private String consigneeName;
    @SerializedName("consigneePhoneNumber")
    private String consigneePhoneNumber;
    @SerializedName("consigneeAddress")
    private String consigneeAddress;
    @SerializedName("adSpace")
    private String adSpace;

    public void setAdSpace(String adSpace) {
        this.adSpace = adSpace;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneePhoneNumber(String consigneePhoneNumber) {
        this.consigneePhoneNumber = consigneePhoneNumber;
    }

    public void setLoginPhoneNumber(String loginPhoneNumber) {
        this.loginPhoneNumber = loginPhoneNumber;
    }

    /**
     * Stores the given list itself rather than a copy, so entries the caller adds before
     * serialization are still sent.
     */
    public void setPaymentInfos(ArrayList paymentInfos) {
        this.paymentInfos = paymentInfos;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    @Override
    public String toString() {
        // Each PaymentInfo in the list prints through its own toString, which in turn prints its
        // RestInfo, so one call shows the nested request apart from the fields noted above.
        return "SubmitPayRequestBean{" +
                "mAppId='" + appId + '\'' +
                ", mTradeOrderNo='" + tradeOrderNo + '\'' +
                ", mTotalPayAmount='" + totalPayAmount + '\'' +
                ", mPaymentInfos=" + paymentInfos +
                '}';
    }

    /**
     * One payment way within the request: its type, way code and amount, plus the RestInfo holding
     * the remaining per-way fields.
     */
    public static final class PaymentInfo {

        @SerializedName("payType")
        private String payType;
        @SerializedName("paymentWayCode")
        private String paymentWayCode;
        @SerializedName("payAmount")
        private String payAmount;
        /**
         * Stays null unless setRestInfo is called; Gson then writes no restInfo key unless it is
         * set to serialize nulls.
         */
        @SerializedName("restInfo")
        private RestInfo restInfo;

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPaymentWayCode(String paymentWayCode) {
            this.paymentWayCode = paymentWayCode;
        }

        public void setRestInfo(RestInfo restInfo) {
            this.restInfo = restInfo;
        }

        @Override
        public String toString() {
            // The nested RestInfo prints through its own toString, or as null when it was never
            // set.
            return "PaymentInfos{" +
                    "mPayType='" + payType + '\'' +
                    ", mPaymentWayCode='" + paymentWayCode + '\'' +
                    ", mPayAmount='" + payAmount + '\'' +
                    ", mRestInfo=" + restInfo +
                    '}';
        }

        /**
         * Every field is a string except sensitiveInformation, which Gson writes as a nested JSON
         * object built from the SensitiveInfo's own fields; any setter left uncalled leaves its
         * field null.
         */
        public static final class RestInfo {

            @SerializedName("bankcardId")
            private String bankcardId;
            @SerializedName("bankCode")
            private String bankCode;


            @SerializedName("freeInterest")
            private String freeInterest;
            @SerializedName("userCouponNo")
            private String userCouponNo;
            @SerializedName("comboPaymentWayCode")
            private String comboPaymentWayCode;
            @SerializedName("periodNum")
            private String periodNum;
            /**
             * 短信信息
             */
            @SerializedName("smsCode")
            private String smsCode;
            @SerializedName("smsReceipt")
            private String smsReceipt;
            @SerializedName("cvv2")
            private String cvv2;
            @SerializedName("validDate")
            private String validDate;
            /**
             * 活动id
             */
            @SerializedName("activityId")
            private String activityId;

            @SerializedName("userYearRate")
            private String userYearRate;
            @SerializedName("unionPayDiscountCode")
            private String unionPayDiscountCode;
            /**
             * 敏感信息
             */
            @SerializedName("sensitiveInformation")
            private SensitiveInfo sensitiveInformation;

            /**
             * 政府补贴码
             */
            @SerializedName("govDiscountCode")
            private String govDiscountCode;

            @SerializedName("assetId")
            private String assetId;
            @SerializedName("categoryId")
            private String categoryId;
            @SerializedName("voucherId")
            private String voucherId;
            // 能效档位信息
            @SerializedName("energyLevel")
            private String energyLevel;

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public void setBankcardId(String bankcardId) {
                this.bankcardId = bankcardId;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCvv2(String cvv2) {
                this.cvv2 = cvv2;
            }

            public void setComboPaymentWayCode(String comboPaymentWayCode) {
                this.comboPaymentWayCode = comboPaymentWayCode;
            }

            public void setEnergyLevel(String energyLevel) {
                this.energyLevel = energyLevel;
            }

            public void setFreeInterest(String freeInterest) {
                this.freeInterest = freeInterest;
            }

            public void setGovDiscountCode(String govDiscountCode) {
                this.govDiscountCode = govDiscountCode;
            }

            public void setPeriodNum(String periodNum) {
                this.periodNum = periodNum;
            }

            public void setSmsCode(String smsCode) {
                this.smsCode = smsCode;
            }

            public void setSmsReceipt(String smsReceipt) {
                this.smsReceipt = smsReceipt;
            }

            /**
             * Keeps the given reference, so changes made to that SensitiveInfo after this call
             * still reach the serialized request.
             */
            public void setSensitiveInformation(SensitiveInfo sensitiveInformation) {
                this.sensitiveInformation = sensitiveInformation;
            }

            public void setUnionPayDiscountCode(String unionPayDiscountCode) {
                this.unionPayDiscountCode = unionPayDiscountCode;
            }

            public void setUserCouponNo(String userCouponNo) {
                this.userCouponNo = userCouponNo;
            }

            public void setUserYearRate(String userYearRate) {
                this.userYearRate = userYearRate;
            }

            public void setValidDate(String validDate) {
                this.validDate = validDate;
            }

            public void setVoucherId(String voucherId) {
                this.voucherId = voucherId;
            }

            @Override
            public String toString() {
                // Prints the fields set above except govDiscountCode, assetId, categoryId,
                // voucherId and energyLevel, which are serialized but not shown here;
                // sensitiveInformation prints through its own toString.
                return "RestInfo{" +
                        "mBankcardId='" + bankcardId + '\'' +
                        ", mBankCode='" + bankCode + '\'' +
                        ", mFreeInterest='" + freeInterest + '\'' +
                        ", mUserCouponNo='" + userCouponNo + '\'' +
                        ", mComboPaymentWayCode='" + comboPaymentWayCode + '\'' +
                        ", mPeriodNum='" + periodNum + '\'' +
                        ", mSmsCode='" + smsCode + '\'' +
                        ", mSmsReceipt='" + smsReceipt + '\'' +
                        ", mCvv2='" + cvv2 + '\'' +
                        ", mValidDate='" + validDate + '\'' +
                        ", mActivityId='" + activityId + '\'' +
                        ", mUserYearRate='" + userYearRate + '\'' +
                        ", mUnionPayDiscountCode='" + unionPayDiscountCode + '\'' +
                        ", mSensitiveInformation=" + sensitiveInformation +
                        '}';
            }

        }
    }
}
