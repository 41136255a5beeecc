/*
 * Holds payment-request data that Gson binds from JSON. Gson fills each private field through the
 * key named in its @SerializedName annotation, so renaming a Java field is harmless, but changing
 * an annotation value changes which JSON key is read. The outer class carries the request
 * envelope, and the nested BizContentData, PaymentWay and RestInfo classes model other JSON
 * objects. No class here has setters or constructors with arguments, so values arrive only through
 * Gson's reflective field writes, and a key missing from the input leaves its field null. Every
 * value, including amounts, rates and dates, is a String that is never parsed or checked here.
 */
package beldato;

import com.google.gson.annotations.SerializedName;

/**
 * Final top-level model. bizContent and paymentWays are plain strings, and nothing in this class
 * turns them into BizContentData or PaymentWay objects, so any such decoding has to happen in the
 * caller.
 */
public final class BeldaToSettings {
    @SerializedName("version")
    private String version;
    @SerializedName("method")
    private String method;
    @SerializedName("orderNo")
    private String orderNo; // 交易的订单号
    @SerializedName("merchantOrderNo")
    private String merchantOrderNo;
    @SerializedName("appId")
    private String appId;
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * sign and signType are stored exactly as received. This class does no signing and no checking
     * of the signature.
     */
    @SerializedName("sign")
    private String sign;
    @SerializedName("signType")
    private String signType;
    /**
     * bizContent keeps its payload as raw text. Gson reads a JSON string into this field, but a
     * JSON object under this key does not bind to a String field and makes parsing fail.
     */
    @SerializedName("bizContent")
    private String bizContent;
    @SerializedName("paymentWays")
    private String paymentWays;
    @SerializedName("shareTitle")
    private String shareTitle;
    @SerializedName("shareDesc")
    private String shareDesc;
    @SerializedName("shareImgUrl")
    private String shareImgUrl;
    @SerializedName("shareLink")
    private String shareLink;
    @SerializedName("needAuth")
    private String needAuth;
    @SerializedName("creditStatus")
    private String creditStatus;
    /**
     * expiredDate and startDate are plain text, and no date format is enforced here, so callers
     * must parse them and handle null themselves.
     */
    @SerializedName("expiredDate")
    private String expiredDate;
    @SerializedName("startDate")
    private String startDate;
    /**
     * userYearRate and yearPenaltyRate are held as text too. Any arithmetic needs parsing in the
     * caller, which must cope with a null or malformed value.
     */
    @SerializedName("userYearRate")
    private String userYearRate;
    @SerializedName("yearPenaltyRate")
    private String yearPenaltyRate;

    /**
     * Prints all twenty fields in a fixed order that differs from the declaration order. Each
     * value is labelled with an "m"-prefixed name, not its JSON key. String concatenation turns a
     * null field into the text null inside the quotes. For example, version "1.0" and a null
     * method give mVersion='1.0', mMethod='null'. A newly added field shows up here only if it is
     * added to this method by hand.
     */
    @Override public final String toString() {
        return "BeldaToSettings{"
            + "mVersion='" + version + '\'' + ", mMethod='"
            + method + '\'' + ", mAppId='" + appId + '\'' + ", mTimestamp='"
            + timestamp + '\'' + ", mSign='" + sign + '\'' + ", mSignType='"
            + signType + '\'' + ", mBizContent='" + bizContent + '\''
            + ", mPaymentWays='" + paymentWays + '\'' + ", mMerchantOrderNo='"
            + merchantOrderNo + '\'' + ", mOrderNo='" + orderNo + '\''
            + ", mShareTitle='" + shareTitle + '\'' + ", mShareImgUrl='"
            + shareImgUrl + '\'' + ", mShareDesc='" + shareDesc + '\''
            + ", mShareLink='" + shareLink + '\'' + ", mCreditStatus='"
            + creditStatus + '\'' + ", mNeedAuth='" + needAuth + '\''
            + ", mExpiredDate='" + expiredDate + '\'' + ", mStartDate='"
            + startDate + '\'' + ", mUserYearRate='" + userYearRate + '\''
            + ", mYearPenaltyRate='" + yearPenaltyRate + '\'' + '}';
    }

    /**
     * Getters exist for every envelope field. Each one returns the stored reference as is, so it
     * is null whenever the JSON lacked that key.
     */
    public final String getAppId() {
        return appId;
    }

    /**
     * Returns the raw bizContent text unchanged. It is not decoded into BizContentData.
     */
    public final String getBizContent() {
        return bizContent;
    }

    public final String getCreditStatus() {
        return creditStatus;
    }

    public final String getExpiredDate() {
        return expiredDate;
    }

    public final String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public final String getMethod() {
        return method;
    }

    public final String getNeedAuth() {
        return needAuth;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final String getPaymentWays() {
        return paymentWays;
    }

    public final String getShareDesc() {
        return shareDesc;
    }

    public final String getShareImgUrl() {
        return shareImgUrl;
    }

    public final String getShareLink() {
        return shareLink;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final String getSign() {
        return sign;
    }

    public final String getSignType() {
        return signType;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getUserYearRate() {
        return userYearRate;
    }

    public final String getVersion() {
        return version;
    }

    public final String getYearPenaltyRate() {
        return yearPenaltyRate;
    }

    /**
     * Describes the business content of an order: trade, commodity, consignee, popup, coupon and
     * callback values. Because the class is static, it needs no outer BeldaToSettings instance, so
     * Gson can construct it on its own. Only six of its twenty-nine fields have getters; the rest
     * are visible only through toString or Gson serialization.
     */
    public static final class BizContentData {
        @SerializedName("tradeType")
        private String tradeType;
        @SerializedName("merchantOrderNo")
        private String merchantOrderNo;
        @SerializedName("commodityDesc")
        private String commodityDesc; // 交易商品的标题
        @SerializedName("commodityType")
        private String commodityType;
        /**
         * tradeAmount is text, and getTradeAmount hands it out without parsing, so its unit and
         * format are whatever the JSON carried.
         */
        @SerializedName("tradeAmount")
        private String tradeAmount;
        @SerializedName("currencyType")
        private String currencyType; // 交易的货币类型
        @SerializedName("expiredTime")
        private String expiredTime; // 订单的超时时间
        @SerializedName("notifyUrl")
        private String notifyUrl; // 服务端回调地址
        @SerializedName("extInfo")
        private String extInfo;
        @SerializedName("paymentWayCode")
        private String paymentWayCode;
        @SerializedName("hbfqConfig")
        private String hbfqConfig;

        /**
         * This periodNum belongs to the business content. RestInfo declares its own periodNum
         * under the same JSON key, and the two are bound independently from different objects.
         */
        @SerializedName("periodNum")
        private String periodNum;

        @SerializedName("productIds")
        private String productIds;
        @SerializedName("commodityDetail")
        private String commodityDetail;
        @SerializedName("activityCode")
        private String activityCode; // 活动code

        @SerializedName("hideInstallment")
        private String hideInstallment;

        @SerializedName("consigneeName")
        private String consigneeName;
        @SerializedName("consigneePhoneNumber")
        private String consigneePhoneNumber;
        @SerializedName("consigneeAddress")
        private String consigneeAddress;

        @SerializedName("loginPhoneNumber")
        private String loginPhoneNumber;

        @SerializedName("popupTitle")
        private String popupTitle;
        @SerializedName("popupContentPrefix")
        private String popupContentPrefix;
        @SerializedName("popupContentSuffix")
        private String popupContentSuffix;

        @SerializedName("shopBizOrderNo")
        private String shopBizOrderNo; // 商户的业务订单号

        @SerializedName("abTestId")
        private String abTestId;

        @SerializedName("outsideCouponNos")
        private String outsideCouponNos;

        @SerializedName("jointLoginTest")
        private String jointLoginTest;

        @SerializedName("extParams")
        private String extParams;

        @SerializedName("pageNotifyUrl")
        private String pageNotifyUrl;

        public final String getCommodityDesc() {
            return commodityDesc;
        }

        public final String getConsigneeAddress() {
            return consigneeAddress;
        }

        public final String getConsigneeName() {
            return consigneeName;
        }

        public final String getConsigneePhoneNumber() {
            return consigneePhoneNumber;
        }

        public final String getLoginPhoneNumber() {
            return loginPhoneNumber;
        }

        public final String getTradeAmount() {
            return tradeAmount;
        }

        /**
         * Lists all twenty-nine fields. The login phone and consignee fields come after
         * outsideCouponNos, not in declaration order. Nulls print as 'null', as in the outer
         * toString.
         */
        @Override public final String toString() {
            return "BizContentData{" + "mTradeType='" + tradeType + '\''
                + ", mMerchantOrderNo='" + merchantOrderNo + '\''
                + ", mCommodityDesc='" + commodityDesc + '\''
                + ", mCommodityType='" + commodityType + '\''
                + ", mTradeAmount='" + tradeAmount + '\'' + ", mCurrencyType='"
                + currencyType + '\'' + ", mExpiredTime='" + expiredTime + '\''
                + ", mNotifyUrl='" + notifyUrl + '\'' + ", mExtInfo='" + extInfo
                + '\'' + ", mPaymentWayCode='" + paymentWayCode + '\''
                + ", mHbfqConfig='" + hbfqConfig + '\'' + ", mPeriodNum='"
                + periodNum + '\'' + ", mProductIds='" + productIds + '\''
                + ", mCommodityDetail='" + commodityDetail + '\''
                + ", mActivityCode='" + activityCode + '\''
                + ", mHideInstallment='" + hideInstallment + '\''
                + ", mPopupTitle='" + popupTitle + '\''
                + ", mPopupContentPrefix='" + popupContentPrefix + '\''
                + ", mPopupContentSuffix='" + popupContentSuffix + '\''
                + ", mShopBizOrderNo='" + shopBizOrderNo + '\''
                + ", mAbTestId='" + abTestId + '\'' + ", mOutsideCouponNos='"
                + outsideCouponNos + '\'' + ", mLoginPhoneNumber='"
                + loginPhoneNumber + '\'' + ", mConsigneeName='" + consigneeName
                + '\'' + ", mConsigneePhoneNumber='" + consigneePhoneNumber
                + '\'' + ", mConsigneeAddress='" + consigneeAddress + '\''
                + ", mJointLoginTest='" + jointLoginTest + '\''
                + ", mPageNotifyUrl='" + pageNotifyUrl + '\'' + ", mExtParams='"
                + extParams + '\'' + '}';
        }
    }

    /**
     * Describes one chosen payment: its type, method code and amount as text, plus an optional
     * RestInfo bound from a nested JSON object.
     */
    public static final class PaymentWay {
        @SerializedName("payType")
        private String payType;
        @SerializedName("paymentWayCode")
        private String paymentWayCode; // 选定的支付方式
        @SerializedName("payAmount")
        private String payAmount;
        /**
         * Unlike the other fields, restInfo is a typed object, so Gson expects a JSON object under
         * this key. It stays null when the key is absent.
         */
        @SerializedName("restInfo")
        private RestInfo restInfo;

        public final String getPaymentWayCode() {
            return paymentWayCode;
        }

        public final RestInfo getRestInfo() {
            return restInfo;
        }

        /**
         * restInfo is appended without quotes and through RestInfo.toString. A null restInfo
         * prints as mRestInfo=null, and a present one nests its full text.
         */
        @Override public final String toString() {
            return "PaymentWay{" + "mPayType='" + payType + '\''
                + ", mPaymentWayCode='" + paymentWayCode + '\''
                + ", mPayAmount='" + payAmount + '\'' + ", mRestInfo="
                + restInfo + '}';
        }

        /**
         * Extra details of the chosen payment, such as card, coupon, SMS and installment values.
         * Only periodNum has a getter.
         */
        public static final class RestInfo {

            @SerializedName("bankcardId")
            private String bankcardId; // 银行卡ID
            @SerializedName("userCouponNo")
            private String userCouponNo; // 用户券编码
            @SerializedName("comboPaymentWayCode")
            private String comboPaymentWayCode;
            @SerializedName("periodNum")
            private String periodNum; // 选定的账期
            @SerializedName("smsCode")
            private String smsCode; // 验证码
            @SerializedName("smsReceipt")
            private String smsReceipt;
            @SerializedName("cvv2")
            private String cvv2; // 信用卡信息
            @SerializedName("validDate")
            private String validDate; // 信用卡信息
            @SerializedName("bankCode")
            private String bankCode; // 卡银行信息
            @SerializedName("freeInterest")
            private String freeInterest;
            @SerializedName("userYearRate")
            private String userYearRate;
            @SerializedName("activityId")
            private String activityId;

            public final String getPeriodNum() {
                return periodNum;
            }

            /**
             * Prints all twelve fields, each quoted, in declaration order.
             */
            @Override public final String toString() {
                return "RestInfo{" + "mBankcardId='" + bankcardId + '\''
                    + ", mUserCouponNo='" + userCouponNo + '\''
                    + ", mComboPaymentWayCode='" + comboPaymentWayCode + '\''
                    + ", mPeriodNum='" + periodNum + '\'' + ", mSmsCode='"
                    + smsCode + '\'' + ", mSmsReceipt='" + smsReceipt + '\''
                    + ", mCvv2='" + cvv2 + '\'' + ", mValidDate='" + validDate
                    + '\'' + ", mBankCode='" + bankCode + '\''
                    + ", mFreeInterest='" + freeInterest + '\''
                    + ", mUserYearRate='" + userYearRate + '\''
                    + ", mActivityId='" + activityId + '\'' + '}';
            }
        }
    }
}
