package com.vivo.space.ui.vpick.dataparser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a preload response. Its data holds two lists of post details, named next and
 * pre, and each reuses VPickShowPostDetailBean.DataBean, so their items can be parceled like a
 * single detail. Either list is null when its key is missing.
 */
public class VPickShowPostPreLoadBean {
    @SerializedName("code")
    private int mCode;

    public int getCode() {
        return mCode;
    }

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    public static class DataBean {
        @SerializedName("nextShowOrderList")
        private List<VPickShowPostDetailBean.DataBean> mNextShowOrderList;
        @SerializedName("preShowOrderList")
        private List<VPickShowPostDetailBean.DataBean> mPreShowOrderList;

        public List<VPickShowPostDetailBean.DataBean> getNextShowOrderList() {
            return mNextShowOrderList;
        }

        public List<VPickShowPostDetailBean.DataBean> getPreShowOrderList() {
            return mPreShowOrderList;
        }
    }
}
