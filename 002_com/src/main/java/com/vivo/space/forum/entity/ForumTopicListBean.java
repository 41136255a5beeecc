/*
 * Gson model of a paged topic-list reply. The DataBean carries the page number, page size, a
 * hasNext flag and a list of topic entries. Callers read getCode, then getData, then hasNext and
 * getTopicList to decide whether to request another page.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 生态社区-话题列表返回
 */
public class ForumTopicListBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private DataBean mData;

    public int getCode() {
        return mCode;
    }

    public DataBean getData() {
        return mData;
    }

    public static class DataBean {

        /**
         * pageNum and pageSize are echoed from the reply but have no getters. Paging decisions can
         * only use hasNext.
         */
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageSize")
        private int mPageSize;
        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("list")
        private List<ListBean> mList;

        /**
         * false when "hasNext" is absent, so a malformed reply ends paging rather than looping.
         */
        public boolean hasNext() {
            return mHasNext;
        }

        /**
         * Returns the list from the "list" key, or null when that key is missing.
         */
        public List<ListBean> getTopicList() {
            return mList;
        }

        /**
         * Here threadType and top are Strings, while ForumTopicDetailBean.DataBean maps
         * "threadType" to an int. The same key is parsed differently depending on which bean is
         * used.
         */
        public static class ListBean {
            @SerializedName("id")
            private String mId;
            @SerializedName("topicName")
            private String mTopicName;
            @SerializedName("interactions")
            private int mInteractions;
            @SerializedName("threads")
            private int mThreads;
            @SerializedName("bkgImg")
            private String mBkgImg;
            @SerializedName("top")
            private String mTop;
            @SerializedName("threadType")
            private String mThreadType;
        }
    }
}
