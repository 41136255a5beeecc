/*
 * Gson model of a server reply holding a code, a message and a ReturnServerData payload. Gson
 * fills the private fields, and they are exposed through getters only.
 */
package com.vivo.space.component.strategy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnServerBean implements Serializable {
    @SerializedName("code")
    private String mCode;
    @SerializedName("data")
    private ReturnServerData mData;
    @SerializedName("msg")
    private String mMsg;

    public String getCode() {
        return mCode;
    }

    public ReturnServerData getData() {
        return mData;
    }

    public String getMsg() {
        return mMsg;
    }
}
