/*
 * Models the feed of followed users that Gson parses: a status code, msg and toast around a
 * DataBean. The DataBean holds a page of Content items under the unitContents key. It also holds a
 * list of cross entries, each pairing a position with recommended users typed as
 * ForumFollowAndFansUserDtoBean, and a list of content ids to hide. Every nested object and list
 * is null when its key is absent.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Content;

import java.util.List;

/**
 * 关注人的动态信息
 *
 */
public class ForumFollowFeedsServerBean {

    // code     接口状态
    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    // data    数据体
    @SerializedName("data")
    private DataBean mData;

    // toast    提示信息
    @SerializedName("toast")
    private String mToast;

    public final int getCode() {
        return mCode;
    }

    public final DataBean getData() {
        // Null when the reply has no data object, so check it before reading threads or cross
        // entries.
        return mData;
    }

    public final String getMsg() {
        return mMsg;
    }

    public final String getToast() {
        return mToast;
    }

    public static class DataBean {
        // threads  帖子
        @SerializedName("unitContents")
        private ThreadsBean mThreads;

        // crossDtos    穿插数据
        @SerializedName("crossDtos")
        private List<CrossDtosBean> mCrossDtos;

        // hideContentIds   需要隐藏的内容id
        @SerializedName("hideContentIds")
        private List<String> mHideContentIds;

        public final List<CrossDtosBean> getCrossDtos() {
            // Null when crossDtos is absent; each entry pairs one position with its user list.
            return mCrossDtos;
        }

        public final List<String> getHideContentIds() {
            // Null when hideContentIds is absent; the ids stay strings exactly as sent.
            return mHideContentIds;
        }

        public final ThreadsBean getThreads() {
            // Filled from the unitContents key, despite the field name.
            return mThreads;
        }

        /**
         * Page wrapper. total, pageSize, pageNum and pageCount are parsed, but only hasNext,
         * directTrans and list have getters.
         */
        public static class ThreadsBean {
            // hasNext  是否有下一页
            @SerializedName("hasNext")
            private boolean mHasNext;

            /**
             * directTrans string, passed through as received; null when absent.
             */
            @SerializedName("directTrans")
            private String mDirectTrans;

            // list     数据体
            @SerializedName("list")
            private List<Content> mList;

            // total    总数
            @SerializedName("total")
            private int mTotal;

            // pageSize 页面大小
            @SerializedName("pageSize")
            private int mPageSize;

            // pageNum  第几页
            @SerializedName("pageNum")
            private int mPageNum;

            // pageCount    总页数
            @SerializedName("pageCount")
            private int mPageCount;

            public final String getDirectTrans() {
                return mDirectTrans;
            }

            /**
             * 数据体
             * @return
             */
            public final List<Content> getList() {
                // Null when list is absent, and empty for an empty array.
                return mList;
            }

            /**
             * 是否有下一页
             * @return
             */
            public final boolean isHasNext() {
                // False when hasNext is missing, the same as an explicit false.
                return mHasNext;
            }

        }

        /**
         * position is an int, so an entry without it and one at position 0 both read 0.
         */
        public static class CrossDtosBean {
            // position 穿插位置
            @SerializedName("position")
            private int mPosition;

            // recFollowUser 推荐关注用户列表
            @SerializedName("recFollowUser")
            private List<ForumFollowAndFansUserDtoBean> mRecFollowUser;

            public final int getPosition() {
                return mPosition;
            }

            public final List<ForumFollowAndFansUserDtoBean> getRecFollowUser() {
                // Null when recFollowUser is absent.
                return mRecFollowUser;
            }
        }


    }

}
