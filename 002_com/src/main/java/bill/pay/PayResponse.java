/*
 * Gson target for the bill payment response. BaseServerBean supplies the result code and message
 * that BillNetCallback checks, and data carries the order's pages and payment parameters. Fields
 * absent from the JSON stay null, so even a response with code 0 can return null from getData or
 * from any getter.
 */
package bill.pay;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class PayResponse extends BaseServerBean {
    @SerializedName("data")
    private PayData data;

    public static final class PayData {
        @SerializedName("orderListUrl")
        private String orderListUrl;
        @SerializedName("orderNo")
        private String orderNo;
        @SerializedName("orderPayUrl")
        private String orderPayUrl;
        @SerializedName("orderSuccessUrl")
        private String orderSuccessUrl;
        /**
         * Key-value payment parameters as the server sent them; Gson maps the JSON object into
         * this Map.
         */
        @SerializedName("payData")
        private Map<String, String> payData;
        @SerializedName("payNativeData")
        private PayNativeData payNativeData;

        /**
         * Nested object for paying through an app; only its trade URL has a getter.
         */
        public static final class PayNativeData {
            @SerializedName("orderListUrl")
            private String orderListUrl;
            @SerializedName("payAppTradeUrl")
            private String payAppTradeUrl;

            public final String getPayAppTradeUrl() {
                return this.payAppTradeUrl;
            }
        }

        public final String getOrderListUrl() {
            return this.orderListUrl;
        }

        public final String getOrderPayUrl() {
            return this.orderPayUrl;
        }

        public final String getOrderSuccessUrl() {
            return this.orderSuccessUrl;
        }

        public final Map<String, String> getPayData() {
            return this.payData;
        }

        public final PayNativeData getPayNativeData() {
            return this.payNativeData;
        }

        @Override // java.lang.Object
        public final String toString() {
            // orderListUrl is left out, and payNativeData prints through Object's toString because
            // PayNativeData declares none.
            return "DataBean{mOrderPayUrl='" + this.orderPayUrl + "', mOrderNo='" + this.orderNo
                    + "', mOrderSuccessUrl='" + this.orderSuccessUrl + "', mPayData=" + this.payData
                    + ", mPayNativeData=" + this.payNativeData + "}";
        }
    }

    public final PayData getData() {
        return this.data;
    }

    @Override
    public final String toString() {
        return "PayResponseBean{, mData=" + this.data + '}';
    }
}
