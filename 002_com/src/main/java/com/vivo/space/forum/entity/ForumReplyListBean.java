/*
 * Gson target for a page of replies under one comment. It holds a code, msg and toast, and a
 * ReplyListBean with hasNext, the page number and size, the parent comment as a
 * ForumCommentItemBean, its replies as TopReplyDtosBean items and an outReplyNums count. Data and
 * replies are null when their keys are missing.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumReplyListBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private ReplyListBean mData;
    @SerializedName("toast")
    private String mToast;

    public int getCode() {
        return mCode;
    }

    public ReplyListBean getData() {
        return mData;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getToast() {
        return mToast;
    }

    /**
     * Page size and outReplyNums are parsed but have no getters in this class.
     */
    public static class ReplyListBean {
        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageSize")
        private int mPageSize;
        /**
         * The parent comment under the "commentDto" key, reusing the same type as a top-level
         * comment item.
         */
        @SerializedName("commentDto")
        private ForumCommentItemBean mCommentDto;
        /**
         * The key is spelled "replys". Each entry uses the nested TopReplyDtosBean type of
         * ForumCommentItemBean.
         */
        @SerializedName("replys")
        private List<ForumCommentItemBean.TopReplyDtosBean> mReplys;
        @SerializedName("outReplyNums")
        private int mOutReplyNums;

        public ForumCommentItemBean getCommentDto() {
            return mCommentDto;
        }

        public int getPageNum() {
            return mPageNum;
        }

        public List<ForumCommentItemBean.TopReplyDtosBean> getReplys() {
            return mReplys;
        }

        /**
         * False when "hasNext" is absent, since a missing boolean keeps its default.
         */
        public boolean isHasNext() {
            return mHasNext;
        }
    }
}
