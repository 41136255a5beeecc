/*
 * Parses the reply to a long-post save. The top level holds a code, a message and a toast, and
 * data holds a success flag and the saved post's tid. The getters return the parsed values
 * directly, so getData is null when "data" is missing.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

public class SaveLongTextServerBean {


    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("toast")
    private String mToast;
    @SerializedName("data")
    private DataBean mData;

    public final int getCode() {
        return mCode;
    }

    public final String getMsg() {
        return mMsg;
    }

    public final String getToast() {
        return mToast;
    }

    public final DataBean getData() {
        return mData;
    }

    public static class DataBean {

        @SerializedName("success")
        private boolean mSuccess;
        /**
         * The post id from "tid" in data, read through getTid and null when missing.
         */
        @SerializedName("tid")
        private String mTid;

        public final String getTid() {
            return mTid;
        }

    }
}
