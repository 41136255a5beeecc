/*
 * Holds the server reply returned after an order is submitted. It extends NetParseInfo, so the
 * inherited code and message fields arrive together with the order data. Gson fills each field
 * from the JSON key named in its @SerializedName. The nested PaymentWayInfo entries describe how
 * the payable amount is split across payment ways. Only five fields have getters; the rest appear
 * only in toString.
 */
package payment.bean;

import com.google.gson.annotations.SerializedName;
import com.vivo.payment.network.NetParseInfo;

import java.util.List;

public final class BeldaToSubmitResponse extends NetParseInfo {
    @SerializedName("appId")
    private String mAppId;
    @SerializedName("merchantName")
    private String mMerchantName;
    @SerializedName("commodityDesc")
    private String mCommodityDesc;
    @SerializedName("tradeOrderNo")
    private String mTradeOrderNo;
    @SerializedName("payOrderNo")
    private String mPayOrderNo;
    @SerializedName("paymentWayInfo")
    private List<PaymentWayInfo> mPaymentWayInfo;
    /**
     * The retry count, amounts and pay time all arrive as strings, so any arithmetic or comparison
     * needs parsing by the caller.
     */
    @SerializedName("retryTimes")
    private String mRetryTimes;
    @SerializedName("tradeAmount")
    private String mTradeAmount;
    @SerializedName("payAmount")
    private String mPayAmount;
    @SerializedName("payTime")
    private String mPayTime;
    @SerializedName("tradeType")
    private String mTradeType;
    @SerializedName("payParam")
    private String mPayParam;

    public String getPayOrderNo() {
        return mPayOrderNo;
    }

    /**
     * Returned exactly as it came from the JSON; nothing here parses or checks it.
     */
    public String getPayParam() {
        return mPayParam;
    }

    public List<PaymentWayInfo> getPaymentWayInfo() {
        return mPaymentWayInfo;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public String getTradeType() {
        return mTradeType;
    }

    @Override
    public String toString() {
        // The text starts with bizMsg, bizCode, msg and code, which are inherited from
        // NetParseInfo, and then lists this class's own fields.
        return "BeldaToSubmitResponseBean{" +
                "mBizMsg='" + bizMsg + '\'' +
                ", mBizCode='" + bizCode + '\'' +
                ", mMsg='" + msg + '\'' +
                ", mCode='" + code + '\'' +
                ", mPayParam='" + mPayParam + '\'' +
                ", mTradeType='" + mTradeType + '\'' +
                ", mPayTime='" + mPayTime + '\'' +
                ", mPayAmount='" + mPayAmount + '\'' +
                ", mTradeAmount='" + mTradeAmount + '\'' +
                ", mRetryTimes='" + mRetryTimes + '\'' +
                ", mPaymentWayInfo=" + mPaymentWayInfo +
                ", mPayOrderNo='" + mPayOrderNo + '\'' +
                ", mTradeOrderNo='" + mTradeOrderNo + '\'' +
                ", mCommodityDesc='" + mCommodityDesc + '\'' +
                ", mMerchantName='" + mMerchantName + '\'' +
                ", mAppId='" + mAppId + '\'' +
                '}';

    }

    /**
     * Declared static, so Gson can build each element of the paymentWayInfo array without an outer
     * instance.
     */
    public static final class PaymentWayInfo {
        @SerializedName("paymentWayCode")
        private String mPaymentWayCode;
        @SerializedName("payAmount")
        private String mPayAmount;
        @SerializedName("payType")
        private String mPayType;
        /**
         * Like every field here, this stays null when its key is absent from the element.
         */
        @SerializedName("userCouponNo")
        private String mUserCouponNo;

        public String getPayAmount() {
            return mPayAmount;
        }

        public String getPayType() {
            return mPayType;
        }

        public String getPaymentWayCode() {
            return mPaymentWayCode;
        }

        public String getUserCouponNo() {
            return mUserCouponNo;
        }

        @Override
        public String toString() {
            return "PaymentWayInfo{" +
                    "mPaymentWayCode='" + mPaymentWayCode + '\'' +
                    ", mPayAmount='" + mPayAmount + '\'' +
                    ", mPayType='" + mPayType + '\'' +
                    ", mUserCouponNo='" + mUserCouponNo + '\'' +
                    '}';
        }
    }
}
