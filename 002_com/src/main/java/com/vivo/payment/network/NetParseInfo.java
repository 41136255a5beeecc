/*
 * Carries the code, msg, bizCode and bizMsg fields that Gson fills from response JSON keys of the
 * same names, with a getter and setter for each; subclasses can also reach the protected fields
 * directly.
 */
package com.vivo.payment.network;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Description:网络返回结果解析信息<p>
 */

public class NetParseInfo {

    /**
     * SerializedName fixes the JSON key, so renaming a field does not change what Gson reads.
     */
    @SerializedName("code")
    protected String code;
    @SerializedName("msg")
    protected String msg;

    @SerializedName("bizCode")
    protected String bizCode;
    @SerializedName("bizMsg")
    protected String bizMsg;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getBizCode() {
        return bizCode;
    }

    public final void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public final String getBizMsg() {
        return bizMsg;
    }

    public final void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    /**
     * Prints each field between quotes; a null field shows as the text null, as
     * StringBuilder.append writes it.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NetParseInfo{")
                .append("mCode='").append(code)
                .append("', mMsg='").append(msg)
                .append("', mBizCode='").append(bizCode)
                .append("', mBizMsg='").append(bizMsg)
                .append("'}");
        return sb.toString();
    }
}
