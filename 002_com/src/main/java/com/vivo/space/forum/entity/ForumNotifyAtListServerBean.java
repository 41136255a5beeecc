/*
 * Gson parses the @-mention notification list response into this envelope, a paged DataBean and
 * its ListBean items. Callers check getCode() and getToast(), then read the items from
 * getData().getList(). To load the next page, they take the hasNext flag and the lastId and
 * directTrans values.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumNotifyAtListServerBean {

    @SerializedName("data")
    private DataBean mData;

    @SerializedName("toast")
    private String mToast;

    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    /**
     * A primitive int, so a response with no "code" key reads as 0.
     */
    public final int getCode() {
        return mCode;
    }

    public final DataBean getData() {
        return mData;
    }

    public final String getToast() {
        return mToast;
    }

    /**
     * Page metadata plus items. Only hasNext, lastId, directTrans and the list have getters;
     * total, pageNum, pageCount and pageSize are parsed but not exposed.
     */
    public static class DataBean {
        @SerializedName("hasNext")
        private boolean mHasNext;

        @SerializedName("lastId")
        private String mLastId;

        /**
         * Opaque continuation value, returned without changes. ForumNotifyListRequestBean has a
         * setter for the same "directTrans" key.
         */
        @SerializedName("directTrans")
        private String mDirectTrans;

        /**
         * Null when the response has no "list" key; it is not replaced by an empty list.
         */
        @SerializedName("list")
        private List<ListBean> mList;

        @SerializedName("total")
        private int mTotal;

        @SerializedName("pageNum")
        private int mPageNum;

        @SerializedName("pageCount")
        private int mPageCount;

        @SerializedName("pageSize")
        private int mPageSize;

        public final boolean isHasNext() {
            return mHasNext;
        }

        public final String getLastId() {
            return mLastId;
        }

        public final String getDirectTrans() {
            return mDirectTrans;
        }

        public final List<ListBean> getList() {
            return mList;
        }

        /**
         * One mention notification. The thread id is kept as a String here, while
         * ForumNotifyMsgListServerBean parses its "tid" into a long.
         */
        public static class ListBean {
            @SerializedName("msgId")
            private String mMsgId;

            @SerializedName("type")
            private int mType;

            @SerializedName("delStatus")
            private String mDelStatus;

            @SerializedName("tid")
            private String mTid;

            @SerializedName("msgDate")
            private String mMsgDate;

            @SerializedName("hasRead")
            private boolean mHasRead;

            @SerializedName("title")
            private String mTitle;

            /**
             * An int link type code, 0 when the key is missing; this class doesn't interpret it.
             */
            @SerializedName("linkType")
            private int mLinkType;

            @SerializedName("linkUrl")
            private String mLinkUrl;

            @SerializedName("content")
            private String mContent;

            @SerializedName("eventId")
            private String mEventId;

            @SerializedName("eventType")
            private int mEventType;

            @SerializedName("commentId")
            private String mCommentId;

            @SerializedName("replyId")
            private String mReplyId;

            public final String getDelStatus() {
                return mDelStatus;
            }

            public final String getTid() {
                return mTid;
            }

            public final String getMsgDate() {
                return mMsgDate;
            }

            public final boolean isHasRead() {
                return mHasRead;
            }

            public final String getTitle() {
                return mTitle;
            }

            public final int getLinkType() {
                return mLinkType;
            }

            public final String getLinkUrl() {
                return mLinkUrl;
            }

            public final String getContent() {
                return mContent;
            }

            public final int getType() {
                return mType;
            }

            @Nullable
            public final String getCommentId() {
                return mCommentId;
            }

            @Nullable
            public final String getReplyId() {
                return mReplyId;
            }
        }
    }
}
