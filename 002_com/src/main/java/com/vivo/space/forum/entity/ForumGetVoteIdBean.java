package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 获取投票id
 *
 */
public class ForumGetVoteIdBean {

    // code     接口状态
    @SerializedName("code")
    private int mCode;

    // msg  提示
    @SerializedName("msg")
    private String mMsg;

    // data 数据体
    @SerializedName("data")
    private long mData;

    // toast    提示信息
    @SerializedName("toast")
    private String mToast;

    /**
     * 数据体
     * @return
     */
    public final long getData() {
        // Primitive long, so a missing or null "data" reads as 0.
        return mData;
    }

}
