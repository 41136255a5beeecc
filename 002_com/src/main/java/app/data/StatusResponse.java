/*
 * Gson target for a status reply holding a string code and a message.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;

    public final String getCode() {
        return this.mCode;
    }

    public final String getMsg() {
        return this.mMsg;
    }

    /**
     * Replaces any parsed code with the fixed string "-30000".
     */
    public final void setFailureCode() {
        this.mCode = "-30000";
    }

    @Override
    public final String toString() {
        // For code "0" and msg "ok" this gives "mCode 0 mMsg ok"; null fields print as "null".
        return "mCode " + this.mCode + " mMsg " + this.mMsg;
    }
}
