/*
 * Gson model for a bare response envelope that carries an integer code and a message, with no data
 * payload.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.google.gson.annotations.SerializedName;

public class VPickBaseData {
    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
