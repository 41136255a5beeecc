package com.vivo.space.forum.forummsg;

import com.google.gson.annotations.SerializedName;

/**
 * Unread counts of the forum message center (comments, likes, notices and mentions), as returned
 * by the message count query. It is also posted on the EventBus, so open message pages refresh.
 */
public class ForumMsgResponse {

    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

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

        @SerializedName("contentNum")
        private int mContentNum;

        @SerializedName("likeNum")
        private int mLikeNum;

        @SerializedName("noticeNum")
        private int mNoticeNum;

        @SerializedName("atNum")
        private int mAtNum;

        public int getContentNum() {
            return mContentNum;
        }

        public int getLikeNum() {
            return mLikeNum;
        }

        public int getNoticeNum() {
            return mNoticeNum;
        }

        public int getAtNum() {
            return mAtNum;
        }

        public boolean hasUnread() {
            return mContentNum + mLikeNum + mNoticeNum + mAtNum > 0;
        }

        @Override
        public String toString() {
            return "DataBean{contentNum=" + mContentNum + ", likeNum=" + mLikeNum + ", noticeNum="
                    + mNoticeNum + ", atNum=" + mAtNum + '}';
        }
    }
}
