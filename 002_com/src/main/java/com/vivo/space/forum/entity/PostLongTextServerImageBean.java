/*
 * Parses the reply to an image upload. getCode and getMsg give the status code and message, and
 * getData gives the stored image's id and URL. getData returns null when "data" is missing.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

public class PostLongTextServerImageBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("serverTime")
    private long mServerTime;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private DataBean mData;
    @SerializedName("toast")
    private String mToast;

    public final int getCode() {
        return mCode;
    }

    public final String getMsg() {
        return mMsg;
    }

    public final DataBean getData() {
        return mData;
    }

    public static class DataBean {

        @SerializedName("id")
        private String mId;
        /**
         * The JSON key "url" maps to mImageUrl, which is read through getImageUrl.
         */
        @SerializedName("url")
        private String mImageUrl;

        public final String getId() {
            return mId;
        }

        public final String getImageUrl() {
            return mImageUrl;
        }
    }
}
