/*
 * Gson model with msg, code and a data object whose channelTapInfoList key holds
 * ChannelTapInfoListBean entries; only data and that list have getters. Reading the list takes two
 * calls, and each returns null when its key is missing.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述:微商频道信息实体-解析
 */
public class VShopServerBean {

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
        @SerializedName("channelTapInfoList")
        private List<ChannelTapInfoListBean> mChannelTapInfoList;

        public final List<ChannelTapInfoListBean> getChannelTapInfoList() {
            return mChannelTapInfoList;
        }
    }
}
