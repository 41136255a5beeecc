/*
 * Gson model of a server reply: a status code, a message and a boolean data payload.
 */
package com.vivo.space.live.data;

import com.google.gson.annotations.SerializedName;

public final class LiveBaseResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public boolean data;
}
