/*
 * Gson model of a follows-or-fans list reply. It wraps code, msg and toast around a paged
 * DataBean. The DataBean adds a total count, a hasNext flag, a directTrans string and the user
 * entries.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 生态社区用户关注和粉丝信息实体结构
 */
public class ForumUserFollowsAndFansListBean {
    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("toast")
    private String mToast;

    @SerializedName("data")
    private DataBean mData;

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public DataBean getData() {
        return mData;
    }

    public static class DataBean {
        @SerializedName("pageNum")
        private int mPageNum;

        @SerializedName("pageSize")
        private int mPageSize;

        @SerializedName("pageCount")
        private int mPageCount;

        @SerializedName("total")
        private int mTotal;

        @SerializedName("hasNext")
        private boolean mHasNext;

        /**
         * directTrans comes back as an opaque String. ForumUserFollowsAndFansRequestBean has a
         * field with the same key that the caller can set.
         */
        @SerializedName("directTrans")
        private String mDirectTrans;
        @SerializedName("list")
        private List<ForumFollowAndFansUserDtoBean> mList;

        public String getDirectTrans() {
            return mDirectTrans;
        }

        /**
         * Returns null when the reply has no "list", so check before iterating.
         */
        public List<ForumFollowAndFansUserDtoBean> getList() {
            return mList;
        }

        public int getTotal() {
            return mTotal;
        }

        /**
         * false when "hasNext" is missing from the reply.
         */
        public boolean isHasNext() {
            return mHasNext;
        }
    }
}
