/*
 * Gson-mapped response holding a code string, a message string and a nested AdData with an ad id
 * and a channel number; setters exist only for the outer fields, so AdData values come only from
 * deserialization.
 */
package com.vivo.space.lib.utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdInfoBean implements Serializable {

    @SerializedName("code")
    private String mCode;

    @SerializedName("data")
    private AdData mData;

    /**
     * The JSON key "openId", not "msg", fills this field, so getMsg returns that value.
     */
    @SerializedName("openId")
    private String mMsg;

    public String getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public AdData getdata() {
        return mData;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setData(AdData data) {
        this.mData = data;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public final static class AdData {

        @SerializedName("adid")
        private String adId;

        @SerializedName("channel")
        private int channel;

        public final String getAdId() {
            return adId;
        }

        public final int getChannel() {
            return channel;
        }
    }
}
