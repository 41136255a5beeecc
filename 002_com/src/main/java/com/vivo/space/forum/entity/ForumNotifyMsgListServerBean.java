/*
 * Gson parses the notification message list response into this envelope, a DataBean and its
 * ListBean items. A caller checks getCode() and then reads getData().getList(). hasNext, lastId
 * and directTrans carry the state for requesting the next page.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumNotifyMsgListServerBean {

    @SerializedName("data")
    private DataBean mData;

    @SerializedName("toast")
    private String mToast;

    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    public final int getCode() {
        return mCode;
    }

    public final DataBean getData() {
        return mData;
    }

    public final String getToast() {
        return mToast;
    }

    public static class DataBean {
        /**
         * Defaults to false when the response has no "hasNext" key, which reads as no further
         * page.
         */
        @SerializedName("hasNext")
        private boolean mHasNext;

        @SerializedName("lastId")
        private String mLastId;

        @SerializedName("directTrans")
        private String mDirectTrans;

        @SerializedName("list")
        private List<ListBean> mList;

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

        public static class ListBean {

            @SerializedName("title")
            private String mTitle;

            @SerializedName("content")
            private String mContent;

            @SerializedName("linkType")
            private int mLinkType;

            /**
             * A primitive long, so a missing or null "tid" leaves 0, which can't be told from a
             * real id 0.
             */
            @SerializedName("tid")
            private long mTid;

            @SerializedName("linkUrl")
            private String mLinkUrl;

            @SerializedName("hasRead")
            private boolean mHasRead;

            @SerializedName("msgId")
            private String mMsgId;

            /**
             * A boxed Long, so getMsgDate() returns null when the item has no "msgDate"; unboxing
             * it to long without a check throws NullPointerException.
             */
            @SerializedName("msgDate")
            private Long mMsgDate;

            @SerializedName("eventType")
            private int mEventType;

            public final String getTitle() {
                return mTitle;
            }

            public final String getContent() {
                return mContent;
            }

            public final int getLinkType() {
                return mLinkType;
            }

            public final long getTid() {
                return mTid;
            }

            public final String getLinkUrl() {
                return mLinkUrl;
            }

            public final boolean isHasRead() {
                return mHasRead;
            }

            public final Long getMsgDate() {
                return mMsgDate;
            }

            public final int getEventType() {
                return mEventType;
            }
        }
    }
}
