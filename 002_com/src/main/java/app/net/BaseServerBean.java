/*
 * Base shape of a server reply. Gson fills mCode from the JSON key code and mMsg from msg, and
 * toString shows both values.
 */
package app.net;

import com.google.gson.annotations.SerializedName;

public class BaseServerBean {
    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    public final int getCode() {
        return this.mCode;
    }

    public final String getMsg() {
        return this.mMsg;
    }

    @Override
    public String toString() {
        return "BaseServerBean{mCode=" + mCode + ", mMsg='" + mMsg + '\'' + '}';
    }
}
