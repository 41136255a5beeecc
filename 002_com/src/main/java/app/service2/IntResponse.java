/*
 * Envelope whose data is an int; because code and data are primitives, absent keys read as 0, so 0
 * also means missing.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class IntResponse {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "data")
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }

}
