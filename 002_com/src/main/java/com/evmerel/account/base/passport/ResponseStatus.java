/*
 * Gson model for a response message and a pop flag, where only the message has a getter.
 */
package com.evmerel.account.base.passport;

import com.google.gson.annotations.SerializedName;

public class ResponseStatus {
    @SerializedName(value = "msg")
    String msg;
    @SerializedName(value = "popFlag")
    boolean popFlag;

    public final String getMsg() {
        return msg;
    }
}
