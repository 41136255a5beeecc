/*
 * Special-topic info (name, sid, url and counters) parsed by Gson from the "special" object. Long
 * counters stay null when the server omits them.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 专题信息
 *
 */
public class SpecialListBean {

    @SerializedName("interactions")
    private Long mInteractions;

    @SerializedName("name")
    private String mName;

    /**
     * The sid here is a String, while the content request sends sid as an Integer.
     */
    @SerializedName("sid")
    private String mSid;

    @SerializedName("threads")
    private Long mThreads;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("views")
    private Long mViews;

    public Long getInteractions() {
        return mInteractions;
    }

    public String getName() {
        return mName;
    }

    public String getSid() {
        return mSid;
    }

    public String getUrl() {
        return mUrl;
    }

    public Long getViews() {
        return mViews;
    }
}
