/*
 * Models the JSON reply to a pay submission for Gson. SubmitPayResponse adds a data object to the
 * code, msg, bizCode and bizMsg fields it inherits from NetParseInfo. SubmitPayData carries the
 * trade and pay order numbers, trade type and total, and lists one PaymentWayInfo per payment way.
 * Readers reach a way's parameters through getData, then getPaymentWayInfoVos, then getPayParam,
 * and any step can be null when the reply lacks that key, since Gson leaves absent fields null.
 */
package payment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import com.vivo.payment.network.NetParseInfo;

public final class SubmitPayResponse extends NetParseInfo {
    /**
     * Left null by Gson when the reply has no data key, so callers check getData() before reading
     * it.
     */
    @SerializedName("data")
    private SubmitPayData data;

    public SubmitPayData getData() {
        return data;
    }

    public void setData(SubmitPayData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // code, msg, bizCode and bizMsg are fields inherited from NetParseInfo, printed after
        // data.
        return "SubmitPayResponseBean{" +
                "mData=" + data +
                ", mCode='" + code + '\'' +
                ", mMsg='" + msg + '\'' +
                ", mBizCode='" + bizCode + '\'' +
                ", mBizMsg='" + bizMsg + '\'' +
                '}';
    }

    public static final class SubmitPayData {

        @SerializedName("tradeOrderNo")
        private String tradeOrderNo;
        @SerializedName("payOrderNo")
        private String payOrderNo;
        @SerializedName("tradeType")
        private String tradeType;
        /**
         * Has neither getter nor setter in this class; it is filled only by Gson and read only by
         * toString.
         */
        @SerializedName("totalPayAmount")
        private String totalPayAmount;
        /**
         * One entry per payment way in the reply; Gson builds the list from the JSON array and
         * leaves it null when the key is missing.
         */
        @SerializedName("paymentWayInfoVos")
        private List<PaymentWayInfo> paymentWayInfoVos;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public List<PaymentWayInfo> getPaymentWayInfoVos() {
            return paymentWayInfoVos;
        }

        public String getTradeOrderNo() {
            return tradeOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        /**
         * Stores the given list itself, not a copy.
         */
        public void setPaymentWayInfoVos(ArrayList paymentWayInfoVos) {
            this.paymentWayInfoVos = paymentWayInfoVos;
        }

        public void setTradeOrderNo(String tradeOrderNo) {
            this.tradeOrderNo = tradeOrderNo;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "mTradeOrderNo='" + tradeOrderNo + '\'' +
                    ", mPayOrderNo='" + payOrderNo + '\'' +
                    ", mTradeType='" + tradeType + '\'' +
                    ", mTotalPayAmount='" + totalPayAmount + '\'' +
                    ", mPaymentWayInfoVos=" + paymentWayInfoVos +
                    '}';
        }


        public static final class PaymentWayInfo {

            @SerializedName("paymentWayCode")
            private String paymentWayCode;
            @SerializedName("payAmount")
            private String payAmount;

            /**
             * Read through getPayParam; like every field here it holds the string the reply
             * carried, with no parsing in this class.
             */
            @SerializedName("payParam")
            private String payParam;
            @SerializedName("payCouponNo")
            private String payCouponNo;
            @SerializedName("payType")
            private String payType;

            public String getPayParam() {
                return payParam;
            }

            public String getPaymentWayCode() {
                return paymentWayCode;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public void setPayCouponNo(String payCouponNo) {
                this.payCouponNo = payCouponNo;
            }

            public void setPayParam(String payParam) {
                this.payParam = payParam;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setPaymentWayCode(String paymentWayCode) {
                this.paymentWayCode = paymentWayCode;
            }

            @Override
            public String toString() {
                return "PaymentWayInfoVosBean{" +
                        "mPaymentWayCode='" + paymentWayCode + '\'' +
                        ", mPayAmount='" + payAmount + '\'' +
                        ", mPayParam='" + payParam + '\'' +
                        ", mPayCouponNo='" + payCouponNo + '\'' +
                        ", mPayType='" + payType + '\'' +
                        '}';
            }

        }
    }
}
