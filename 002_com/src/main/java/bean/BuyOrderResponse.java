package bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a plan order: the result code and message, and the number of the order to pay.
 */
public class BuyOrderResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private OrderData data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OrderData getData() {
        return data;
    }

    public static class OrderData {
        @SerializedName("orderNo")
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
