/*
 * Gson fills this reply holder from a JSON object with keys msg, code and data, each stored as a
 * String, so a nested JSON object under data would fail to parse. The getters and setters only
 * read and write those fields.
 */
package com.vivo.space.widget.newproduct.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnLiveUrlServerBean implements Serializable {

    @SerializedName("msg")
    public String mMsg;

    @SerializedName("code")
    public String mCode;

    @SerializedName("data")
    public String mData;

    public String getMsg() {
        return mMsg;
    }

    public String getCode() {
        return mCode;
    }

    public String getData() {
        return mData;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setData(String data) {
        this.mData = data;
    }
}
