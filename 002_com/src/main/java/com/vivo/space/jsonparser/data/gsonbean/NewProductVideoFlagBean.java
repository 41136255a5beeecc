/*
 * Gson model of a response whose data object reports a config change timestamp, a video md5, an
 * int zoomCartoon flag and whether the video exists. Only data and its four fields have getters;
 * msg and code are parsed but not exposed.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.google.gson.annotations.SerializedName;

public class NewProductVideoFlagBean {
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("code")
    private String mCode;
    @SerializedName("data")
    private DataBean mData;

    public final DataBean getData() {
        return mData;
    }

    public static class DataBean {
        @SerializedName("configChangeTimestamp")
        private String mConfigChangeTimestamp;
        /**
         * 视频md5
         */
        @SerializedName("videoMd5")
        private String mVideoMd5;

        /**
         * 是否下载翻转视频卡通
         */
        @SerializedName("zoomCartoon")
        private int mZoomCartoon;
        @SerializedName("videoExist")
        private boolean mVideoExist;

        public final String getConfigChangeTimestamp() {
            return mConfigChangeTimestamp;
        }

        public final String getVideoMd5() {
            return mVideoMd5;
        }

        public final int getZoomCartoon() {
            return mZoomCartoon;
        }

        /**
         * Returns false both when the server sends false and when the key is missing, so the two
         * cases cannot be told apart here.
         */
        public final boolean getVideoExist() {
            return mVideoExist;
        }
    }
}
