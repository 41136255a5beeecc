/*
 * Gson model with msg, code and a boolean data flag. mId has no SerializedName, so Gson matches it
 * only to a JSON key literally named mId; otherwise it is set through setId.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.google.gson.annotations.SerializedName;

public class TopNewProductRefreshBean {

    @SerializedName("msg")
    private String mMsg;
    @SerializedName("code")
    private String mCode;
    @SerializedName("data")
    private boolean mData;
    private String mId;

    public final String getCode() {
        return mCode;
    }

    public final String getId() {
        return mId;
    }

    public final boolean getData() {
        return mData;
    }

    public final void setData(boolean data) {
        this.mData = data;
    }

    public final void setId(String id) {
        this.mId = id;
    }
}
