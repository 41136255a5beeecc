/*
 * Gson model whose only field maps dataList to a list of ChannelTapInfoListBean; the list is null
 * when the key is absent.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述:微商频道信息实体-解析
 */
public class RecVShopServerBean {
    @SerializedName("dataList")
    private List<ChannelTapInfoListBean> mDataList;

    public final List<ChannelTapInfoListBean> getDataList() {
        return mDataList;
    }
}
