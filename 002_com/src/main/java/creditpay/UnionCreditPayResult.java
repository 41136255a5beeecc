/*
 * Gson-parsed result of a union credit payment, holding a code and a message.
 */
package creditpay;

import com.google.gson.annotations.SerializedName;

public final class UnionCreditPayResult {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    public String getCode() {
        return this.code;
    }

    /**
     * Overwrites whatever code was parsed with "3" and leaves the message unchanged.
     */
    public void markFailed() {
        this.code = "3";
    }

    @Override
    public String toString() {
        return "UnionCreditPayResult{mCode='" + this.code + '\'' + ", mMsg='" + this.msg + '\'' + '}';
    }
}
