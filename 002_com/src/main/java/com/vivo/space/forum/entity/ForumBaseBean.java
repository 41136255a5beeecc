/*
 * Holds the status code, message and toast common to forum API replies, filled by Gson from the
 * code, msg and toast keys. clearCode puts the code back to 0, the same value a missing code key
 * leaves.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 论坛 接口共有的返回数据
 *
 */
public class ForumBaseBean {
    // code     接口状态
    @SerializedName("code")
    private int mCode = 0;

    // msg      消息
    @SerializedName("msg")
    private String mMsg = null;

    // toast    提示信息
    @SerializedName("toast")
    private String mToast;

    /**
     * 接口状态
     * @return
     */
    public final int getCode() {
        return this.mCode;
    }

    /**
     * 消息
     * @return
     */
    public @Nullable final String getMsg() {
        return this.mMsg;
    }

    /**
     * 提示信息
     * @return
     */
    public final String getToast() {
        return this.mToast;
    }

    /**
     * 清空code
     */
    public final void clearCode() {
        this.mCode = 0;
    }
}
