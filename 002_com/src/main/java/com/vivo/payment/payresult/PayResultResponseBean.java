/*
 * Gson model of the pay-result response. The "data" object maps to PayResultDataBean, and the
 * business code that PayResultCheckActivity reads is inherited from NetParseInfo. Only tradeStatus
 * has a getter; the other data fields matter only for toString, which the result check writes to
 * its debug log in onNext.
 */
package com.vivo.payment.payresult;

import com.google.gson.annotations.SerializedName;
import com.vivo.payment.network.NetParseInfo;

import java.util.List;

public final class PayResultResponseBean extends NetParseInfo {
    /**
     * Null when the response carries no data object; the caller then schedules a retry.
     */
    @SerializedName("data")
    private PayResultDataBean data;

    public static final class PayResultDataBean {
        @SerializedName("tradeOrderNo")
        private String tradeOrderNo;

        @SerializedName("payOrderNo")
        private String payOrderNo;

        @SerializedName("paymentTime")
        private String paymentTime;

        @SerializedName("tradeAmount")
        private String tradeAmount;

        @SerializedName("tradeStatus")
        private String tradeStatus;

        @SerializedName("merchantOrderNo")
        private String merchantOrderNo;

        @SerializedName("appName")
        private String appName;

        @SerializedName("merchantName")
        private String merchantName;

        @SerializedName("commodityDesc")
        private String commodityDesc;

        @SerializedName("tradeMsg")
        private String tradeMsg;

        /**
         * Declared as List<Object>, so Gson fills it with untyped values such as maps, strings and
         * numbers rather than beans.
         */
        @SerializedName("paymentInfos")
        private List<Object> paymentInfos;

        public final String getTradeStatus() {
            return this.tradeStatus;
        }

        @Override
        public String toString() {
            // Every field goes into the string, with string values wrapped in single quotes and
            // the list printed as is.
            StringBuilder sb = new StringBuilder("DataBean{mTradeOrderNo='");
            sb.append(tradeOrderNo);
            sb.append("', mPayOrderNo='");
            sb.append(payOrderNo);
            sb.append("', mPaymentTime='");
            sb.append(paymentTime);
            sb.append("', mTradeAmount='");
            sb.append(tradeAmount);
            sb.append("', mTradeStatus='");
            sb.append(tradeStatus);
            sb.append("', mMerchantOrderNo='");
            sb.append(merchantOrderNo);
            sb.append("', mAppName='");
            sb.append(appName);
            sb.append("', mMerchantName='");
            sb.append(merchantName);
            sb.append("', mCommodityDesc='");
            sb.append(commodityDesc);
            sb.append("', mTradeMsg='");
            sb.append(tradeMsg);
            sb.append("', mPaymentInfos=");
            sb.append(paymentInfos);
            sb.append('}');
            return sb.toString();
        }
    }

    public final PayResultDataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null data prints as "null", since StringBuilder.append accepts null.
        StringBuilder sb = new StringBuilder("PayResultResponseBean{mData=");
        sb.append(data);
        sb.append('}');
        return sb.toString();
    }
}
