/*
 * Maps the user recommendation response. Its data is one page of users, each paired with a list of
 * their posts, plus paging counters. Code, msg and toast come from the top level.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户推荐页数据接口响应
 *
 */
public class UserRecommendServerBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private DataBean mData;
    /**
     * Message text delivered beside code and msg, exposed through getToast.
     */
    @SerializedName("toast")
    private String mToast;

    public int getCode() {
        return mCode;
    }

    public DataBean getData() {
        return mData;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getToast() {
        return mToast;
    }

    public static class DataBean {

        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("pageSize")
        private int mPageSize;
        /**
         * pageSize, pageNum, pageCount and total are parsed but have no getters; only hasNext,
         * directTrans and the list are exposed.
         */
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageCount")
        private int mPageCount;
        @SerializedName("total")
        private int mTotal;
        /**
         * Kept as a raw string and returned unchanged by getDirectTrans.
         */
        @SerializedName("directTrans")
        private String mDirectTrans;
        @SerializedName("list")
        private List<ListBean> mList;

        public String getDirectTrans() {
            return mDirectTrans;
        }

        public List<ListBean> getList() {
            return mList;
        }

        public boolean isHasNext() {
            return mHasNext;
        }

        /**
         * One recommended user and that user's threads, both parsed from the same list entry.
         */
        public static class ListBean {

            @SerializedName("userDto")
            private ForumFollowAndFansUserDtoBean mUserDto;
            @SerializedName("threads")
            private List<ForumPostListBean> mThreads;

            /**
             * Null when the entry has no "userDto" key.
             */
            @Nullable
            public ForumFollowAndFansUserDtoBean getUserDto() {
                return mUserDto;
            }

            /**
             * Null when the entry has no "threads" key, not an empty list.
             */
            public List<ForumPostListBean> getThreads() {
                return mThreads;
            }

        }
    }
}
