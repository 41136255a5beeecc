/*
 * Gson model of the credit-result reply: a business code and message, an optional data object
 * holding the status, and a retry time kept as a string.
 */
package credit;

import com.google.gson.annotations.SerializedName;

/**
 * @description 后端返回结果
 */
public final class CreditResponse {
    @SerializedName("bizCode")
    private String bizCode = "";
    @SerializedName("bizMsg")
    private String bizMsg = "";
    @SerializedName("data")
    private CreditData data = null;
    @SerializedName("retryTime")
    private String retryTime = "3";

    public final String getBizCode() {
        return bizCode;
    }

    public final String getBizMsg() {
        return bizMsg;
    }

    public final CreditData getData() {
        return data;
    }

    public final String getRetryTime() {
        return retryTime;
    }

    public static final class CreditData {
        @SerializedName("status")
        private String status;

        public final String getStatus() {
            return status;
        }
    }
}
