/*
 * Envelope with untyped data, which Gson fills with maps, lists, strings, doubles or booleans
 * following the JSON shape.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class ObjectResponse {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "data")
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

}
