/*
 * Gson response envelope holding a generic data payload plus status fields; callers branch on
 * getCode and getMsg and cast data to the type they expect.
 */
package com.evmerel.account.base.passport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DataResponse<T> {

    @Expose(serialize = false)
    @SerializedName("code")
    protected int code = -99999;

    @Expose(serialize = false)
    @SerializedName("msg")
    protected String msg;

    @Expose(serialize = false)
    @SerializedName("retcode")
    protected int retCode = -99999;

    @Expose(serialize = false)
    @SerializedName("stat")
    @Deprecated
    public int stat;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    @Expose
    @SerializedName("data")
    public T data;

    @Override
    public String toString() {
        return "DataRsp{" +
                "mCode=" + code +
                ", mRetCode=" + retCode +
                ", mStat=" + stat +
                ", mMsg='" + msg + '\'' +
                ", mData=" + data +
                '}';
    }
}
