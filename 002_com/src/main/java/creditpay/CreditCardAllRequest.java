/*
 * Gson request body carrying a trade order number, with the payment code and encourage flag fixed
 * at their defaults.
 */
package creditpay;

import com.google.gson.annotations.SerializedName;

public final class CreditCardAllRequest {
    @SerializedName("tradeOrderNo")
    private String tradeOrderNo;
    /**
     * There are no setters, so every serialized request carries these default values.
     */
    @SerializedName("paymentCode")
    private String paymentCode = "UMPAYER_CREDIT";
    @SerializedName("enableEncourage")
    private String enableEncourage = "0";

    public CreditCardAllRequest(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }


    /**
     * Labels use m-prefixed names, not the JSON keys.
     */
    @Override
    public String toString() {
        return "CreditCardAllRequestBean{mTradeOrderNo='" + this.tradeOrderNo + '\'' + ", mPaymentCode='" + this.paymentCode + '\'' + ", mEnableEncourage='" + this.enableEncourage + '\'' + '}';
    }
}
