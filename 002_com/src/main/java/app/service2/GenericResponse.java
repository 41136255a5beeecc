/*
 * Generic code/msg/data envelope; Gson can only build data as T when handed the full parameterized
 * type, otherwise data arrives as maps or lists.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class GenericResponse<T> {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

}
