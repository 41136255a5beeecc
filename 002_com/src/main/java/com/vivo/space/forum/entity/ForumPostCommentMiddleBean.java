/*
 * Gson parses the post comment response into this envelope and its DataBean, which holds two
 * ForumPostCommentPage objects and a showMore flag. Callers check getCode() first, then read
 * getMsg() or getToast(), and take the page objects from getData().
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

public class ForumPostCommentMiddleBean {
    @SerializedName("data")
    private DataBean mData;

    @SerializedName("toast")
    private String mToast;

    @SerializedName("code")
    private int mCode;

    /**
     * Parsed as a long here, while ForumMemberInfoServerBean keeps its "serverTime" as a String;
     * no getter exposes it.
     */
    @SerializedName("serverTime")
    private long mServerTime;

    @SerializedName("msg")
    private String mMsg;

    public final int getCode() {
        return mCode;
    }

    public final DataBean getData() {
        return mData;
    }

    public final String getMsg() {
        return mMsg;
    }

    public final String getToast() {
        return mToast;
    }

    /**
     * Both pages share the ForumPostCommentPage type, and either is null when its key is absent
     * from the JSON.
     */
    public static class DataBean {
        @SerializedName("showMore")
        private boolean mShowMore;

        @SerializedName("locationPage")
        private ForumPostCommentPage mLocationPage;

        @SerializedName("firstPage")
        private ForumPostCommentPage mFirstPage;

        public final boolean isShowMore() {
            return mShowMore;
        }

        public final ForumPostCommentPage getLocationPage() {
            return mLocationPage;
        }

        public final ForumPostCommentPage getFirstPage() {
            return mFirstPage;
        }
    }
}
