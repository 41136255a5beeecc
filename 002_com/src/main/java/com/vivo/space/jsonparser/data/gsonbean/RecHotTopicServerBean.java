/*
 * Gson model of the hot topic response. It has code, msg, toast and serverTime at the top level,
 * and a data object with a directTrans string and a list of Content read from the key list. Only
 * code, data and the two data fields have getters.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Content;

import java.util.List;

/**
 * 功能描述: 热门话题返回实体bean
 */
public class RecHotTopicServerBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("toast")
    private String mToast;
    @SerializedName("serverTime")
    private String mServerTime;
    @SerializedName("data")
    private DataBean mData;

    public final int getCode() {
        return mCode;
    }

    public final DataBean getData() {
        return mData;
    }

    /**
     * data实体
     */
    public static class DataBean {
        @SerializedName("directTrans")
        private String mDirectTrans;
        /**
         * The JSON key is list, not the field's name. If the two stop matching, Gson leaves the
         * field null without any error.
         */
        @SerializedName("list")
        private List<Content> mMixContentVoList;

        public final String getDirectTrans() {
            return mDirectTrans;
        }

        public final List<Content> getMixContentVoList() {
            return mMixContentVoList;
        }
    }
}
