package com.vivo.space.ui.vpick.dataparser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a recommendation response whose data is a plain list of OrderPageBean items, the
 * same item type the post list uses.
 */
public class VPickShowPostRecListBean {

    @SerializedName("code")
    private int mCode;

    public int getCode() {
        return mCode;
    }

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("data")
    private List<VPickShowPostListBean.OrderPageBean> mData;

    public List<VPickShowPostListBean.OrderPageBean> getData() {
        return mData;
    }
}
