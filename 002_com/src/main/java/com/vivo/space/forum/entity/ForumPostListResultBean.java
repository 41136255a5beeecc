/*
 * Gson target for the post-list response. A code and message wrap a DataBean page, which carries
 * the page number, page size, hasNext, a directTrans string and the ForumPostListBean items.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumPostListResultBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    /**
     * Only the list, page number and hasNext have getters. Page size and directTrans are parsed
     * but not read through this class.
     */
    public static class DataBean {
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageSize")
        private int mPageSize;
        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("directTrans")
        private String mDirectTrans;
        @SerializedName("list")
        private List<ForumPostListBean> mList;

        /**
         * Null when the JSON has no "list" key, because Gson leaves missing fields unset.
         */
        public List<ForumPostListBean> getList() {
            return mList;
        }

        public int getPageNum() {
            return mPageNum;
        }

        public boolean isHasNext() {
            return mHasNext;
        }
    }
}
