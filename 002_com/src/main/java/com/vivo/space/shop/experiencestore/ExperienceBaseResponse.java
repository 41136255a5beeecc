/*
 * Gson fills the three fields from the JSON keys named in their annotations, and the type
 * parameter fixes what the data payload holds.
 */
package com.vivo.space.shop.experiencestore;

import com.google.gson.annotations.SerializedName;

/**
 * The store service's answer: code 0 on success, a message otherwise, and the data.
 */
public final class ExperienceBaseResponse<T> {
    /**
     * Starts at -1, so a reply without a code key reads as a failure, not a success.
     */
    @SerializedName("code")
    private int code = -1;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ExperienceBaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
