/*
 * Gson model for the WeChat app-pay parameters parsed from the payParam JSON string. The
 * @SerializedName keys map the lower-case JSON names onto the fields, and WxPayChannel copies each
 * getter into a PayReq. Deserialization is the only thing that fills the fields, since there are
 * no setters.
 */
package pay.wechat;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class WxParamInfo {
    @SerializedName("appid")
    private String appId;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    @SerializedName("noncestr")
    private String nonceStr;
    @SerializedName("timestamp")
    private String timeStamp;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageValue instead.
     */
    @SerializedName("package")
    private String packageValue;
    @SerializedName("sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints every field, sign included; WxPayChannel writes this text to the debug log.
        return "WxParamInfo{"
                + "mWxAppId='"
                + appId
                + '\''
                + ", mWxPartnerId='"
                + partnerId
                + '\''
                + ", mWxPrepayId='"
                + prepayId
                + '\''
                + ", mWxNonceStr='"
                + nonceStr
                + '\''
                + ", mWxTimeStamp='"
                + timeStamp
                + '\''
                + ", mWxPackageValue='"
                + packageValue
                + '\''
                + ", mWxSign='"
                + sign
                + '\''
                + '}';
    }
}
