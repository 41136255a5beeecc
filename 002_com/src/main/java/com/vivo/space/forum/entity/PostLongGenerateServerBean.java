/*
 * Parses the server reply to a long-post generate request. getCode returns the status code, and
 * getData returns the DraftTopicInfo payload, which is null when "data" is missing. toast is typed
 * Object so that any JSON shape under that key still parses.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import forum.draft.DraftTopicInfo;

public class PostLongGenerateServerBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("toast")
    private Object mToast;
    @SerializedName("data")
    private DraftTopicInfo mData;
    @SerializedName("serverTime")
    private String mServerTime;

    public final int getCode() {
        return mCode;
    }

    public final DraftTopicInfo getData() {
        return mData;
    }
}
