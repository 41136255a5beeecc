/*
 * Gson model for a code and msg result; both stay empty strings when the JSON omits them.
 */
package com.vivo.space.lib.utils.outpush;

import com.google.gson.annotations.SerializedName;

public final class PushResult {

    @SerializedName("code")
    private String code="";

    @SerializedName("msg")
    private String msg="";

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
