/*
 * Gson target for a response with msg, code and a data object carrying one activated flag, each
 * mapped by its SerializedName key. The class declares no accessors.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.google.gson.annotations.SerializedName;

public class BranotroCheckCardBean {
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("code")
    private String mCode;
    @SerializedName("data")
    private DataBean mData;

    /**
     * 数据内容，DataBean
     */
    public static class DataBean {
        //激活状态
        @SerializedName("activated")
        private boolean mIsActivated;
    }

}
