/*
 * Builds a request body that Gson serializes under the key in each @SerializedName. All values are
 * fixed in the constructor, and the class declares no getters or setters.
 */
package payment.bean;

import com.google.gson.annotations.SerializedName;

public final class PaymentRequest {
    @SerializedName("payAmount")
    private String mAmount;
    @SerializedName("openid")
    private String mOpenId;
    @SerializedName("creditStatus")
    private String mCreditStatus;
    @SerializedName("showUmpayerCredit")
    private boolean mIsShowUmpayerCredit;
    @SerializedName("adSpace")
    private String mAdSpace;
    @SerializedName("govSubsidyAfterAmount")
    private String mGovSubsidyAfterAmount;
    @SerializedName("tradeType")
    private String mTradeType;

    public PaymentRequest(String amount, String openId, String creditStatus, String govSubsidyAfterAmount, String tradeType) {
        this.mAmount = amount;
        this.mOpenId = openId;
        this.mCreditStatus = creditStatus;
        // showUmpayerCredit is always true and adSpace is always CASHIER_COUNTER; only the amount,
        // open id, credit status, subsidy amount and trade type come from the caller.
        this.mIsShowUmpayerCredit = true;//默认展示联动信用
        this.mAdSpace = "CASHIER_COUNTER";
        mGovSubsidyAfterAmount = govSubsidyAfterAmount;
        mTradeType = tradeType;
    }
}
