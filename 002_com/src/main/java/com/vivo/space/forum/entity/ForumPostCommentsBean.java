/*
 * Gson maps the JSON envelope of a comment response onto this object: a numeric code, a message, a
 * server time string, and a ForumPostCommentPage payload exposed through getCode, getData and
 * getMsg.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

public class ForumPostCommentsBean {

    @SerializedName("code")
    private int mCode;

    @SerializedName("data")
    private ForumPostCommentPage mData;

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("serverTime")
    private String mServerTime;

    public final int getCode() {
        return mCode;
    }

    public final ForumPostCommentPage getData() {
        return mData;
    }

    public final String getMsg() {
        return mMsg;
    }
}
