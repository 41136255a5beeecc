/*
 * Envelope whose data is a list of strings; data is null, not empty, when the key is missing, and
 * code reads as 0.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StringListResponse {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "data")
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

}
