/*
 * Gson request body naming the app id and trade order number under the keys appId and
 * tradeOrderNo. Both are set only through the constructor, and toString prints them.
 */
package pay.result;

import android.support.v4.media.d_2;

import com.google.gson.annotations.SerializedName;

public final class PayResultRequest {
    @SerializedName("appId")
    private String appId;
    @SerializedName("tradeOrderNo")
    private String tradeOrderNo;

    public PayResultRequest(String appId, String tradeOrderNo) {
        this.appId = appId;
        this.tradeOrderNo = tradeOrderNo;
    }

    @Override // java.lang.Object
    public final String toString() {
        return d_2.a(new StringBuilder("PayResultRequestBean{mAppId='").append(this.appId)
                .append("', mTradeOrderNo='"), this.tradeOrderNo, "'}");
    }
}
