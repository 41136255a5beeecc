/*
 * Maps a paged list response. The top level holds a status code and a message. Inside data are the
 * page number, the page size, a hasNext flag, a directTrans string and the items as Content
 * objects. isHasNext reports the server's flag and is false when it is missing.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Content;

import java.util.List;

public class ForumZoneListResultBean {
    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("data")
    private DataBean mData;

    public static class DataBean {
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageSize")
        private int mPageSize;
        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("directTrans")
        private String mDirectTrans;
        /**
         * The page items from "list". This is null when the key is missing, and is exposed as-is
         * by getList.
         */
        @SerializedName("list")
        private List<Content> mList;
        private List<ForumPostListBean> mTransList;

        public final boolean isHasNext() {
            return mHasNext;
        }

        public final String getDirectTrans() {
            return mDirectTrans;
        }

        public final List<Content> getList() {
            return this.mList;
        }

    }
}
