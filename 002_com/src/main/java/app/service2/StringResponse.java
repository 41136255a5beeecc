/*
 * Envelope with string data; only code and msg have getters, so data is parsed but not read here.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class StringResponse {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "data")
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

}
