/*
 * Gson envelope whose code and msg are parsed but not exposed; data is kept as a raw JsonObject
 * for callers to read, and is null when the key is absent.
 */
package com.vivo.space.shop.classify.data;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public final class JsonResponseBean {
    @SerializedName(value = "code")
    private int mCode;
    @SerializedName(value = "msg")
    private String mMsg;
    @SerializedName(value = "data")
    private JsonObject mData;

    public JsonObject getData() {
        return mData;
    }
}
