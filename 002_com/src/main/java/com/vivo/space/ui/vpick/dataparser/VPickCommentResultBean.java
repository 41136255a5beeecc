/*
 * Gson model for a result envelope: an integer code, a message and a data block with an item id
 * plus avatar, nickname and user id. Missing keys leave fields null or 0, so getData returns null
 * when the response has no data.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.google.gson.annotations.SerializedName;

public class VPickCommentResultBean {

    @SerializedName("data")
    private DataBean mData;
    /**
     * An int, so a code that arrives as a non-numeric JSON string makes Gson fail the whole parse.
     */
    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;

    public DataBean getData() {
        return mData;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public static class DataBean {

        @SerializedName("id")
        private String mId;
        @SerializedName("avatar")
        private String mAvatar;
        @SerializedName("nickName")
        private String mNickName;
        /**
         * userId is filled from JSON but has no getter in this class.
         */
        @SerializedName("userId")
        private String mUserId;

        public String getId() {
            return mId;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public String getNickName() {
            return mNickName;
        }

    }
}
