/*
 * Gson model for a paged list of replies under one comment. The top level holds a response code, a
 * message and a data block. The data block holds paging state (hasNext, pageNum, pageSize), a
 * reply count, the parent comment as CommentDtoBean and the page of replies as ReplysBean. Each
 * reply can carry the replies it quotes as RefReplyDtosBean. Gson fills each field by reflection
 * from the key named in its SerializedName, so the m-prefixed Java names never have to match the
 * JSON. Keys missing from the payload leave fields at null, 0 or false, and the classes expose
 * only getters.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VPcikReplyListBean {

    /**
     * Null when the payload has no data key or carries JSON null there, so callers of getData must
     * check for null before going deeper.
     */
    @SerializedName("data")
    private DataBean mData;
    /**
     * The code is kept as a String here, while VPickBaseData and VPickCommentResultBean read the
     * same key as an int. Gson's String adapter accepts a JSON number, so a numeric code 0 arrives
     * as the text "0" and must be compared as a string.
     */
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;

    public DataBean getData() {
        return mData;
    }

    /**
     * One page of replies together with the comment they belong to. isHasNext and getPageNum
     * expose the paging state that arrived with this page.
     */
    public static class DataBean {
        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageSize")
        private int mPageSize;
        @SerializedName("outReplyNums")
        private int mOutReplyNums;
        @SerializedName("commentDto")
        private CommentDtoBean mCommentDto;
        /**
         * Replies in the order of the JSON array. The list is null, not empty, when the replys key
         * is missing.
         */
        @SerializedName("replys")
        private List<ReplysBean> mReplys;

        public CommentDtoBean getCommentDto() {
            return mCommentDto;
        }

        public boolean isHasNext() {
            return mHasNext;
        }

        public int getPageNum() {
            return mPageNum;
        }

        public List<ReplysBean> getReplys() {
            return mReplys;
        }

        /**
         * The parent comment of the reply page. Its fields mirror CommentsBean in
         * VPickDetailCommentsBean, except that manualTopReply and topReplys are typed Object. Gson
         * therefore keeps whatever JSON shape arrives for them (a map, a list, a number or a
         * string) instead of failing.
         */
        public static class CommentDtoBean {

            @SerializedName("avatar")
            private String mAvatar;
            @SerializedName("createTime")
            private String mCreateTime;
            @SerializedName("id")
            private String mId;
            @SerializedName("isEssence")
            private boolean mIsEssence;
            @SerializedName("isTop")
            private boolean mIsTop;
            @SerializedName("likeNum")
            private int mLikeNum;
            @SerializedName("openId")
            private String mOpenId;
            @SerializedName("replyNum")
            private int mReplyNum;
            @SerializedName("manualTopReply")
            private Object mManualTopReply;
            @SerializedName("text")
            private String mText;
            @SerializedName("topicId")
            private String mTopicId;
            @SerializedName("totalReplyNum")
            private int mTotalReplyNum;
            @SerializedName("myLike")
            private boolean mMylike;
            @SerializedName("userName")
            private String mUserName;
            @SerializedName("detectStatus")
            private int mDetectStatus;
            @SerializedName("riskStatus")
            private int mRiskStatus;
            @SerializedName("suspectType")
            private int mSuspectType;
            @SerializedName("updateTime")
            private long mUpdateTime;
            /**
             * score is a String here but a double in ReplysBean. This String field accepts either
             * a JSON number or a JSON string.
             */
            @SerializedName("score")
            private String mScore;
            @SerializedName("topReplys")
            private Object mTopReplys;

            public String getAvatar() {
                return mAvatar;
            }

            public String getCreateTime() {
                return mCreateTime;
            }

            public String getId() {
                return mId;
            }

            /**
             * The doubled "is" in isIsEssence comes from the field name. Gson reads and writes
             * fields directly and never calls getters, so renaming a getter affects only Java
             * callers.
             */
            public boolean isIsEssence() {
                return mIsEssence;
            }

            public boolean isIsTop() {
                return mIsTop;
            }

            public int getLikeNum() {
                return mLikeNum;
            }

            public String getOpenId() {
                return mOpenId;
            }

            public int getReplyNum() {
                return mReplyNum;
            }

            public String getText() {
                return mText;
            }

            public boolean isMylike() {
                return mMylike;
            }

            public String getUserName() {
                return mUserName;
            }

        }

        /**
         * One reply on the page. refReplyDtos holds the replies this reply quotes as typed beans,
         * while refReplys is kept as an untyped Object. Gson fills the two independently from
         * their own keys.
         */
        public static class ReplysBean {

            @SerializedName("avatar")
            private String mAvatar;
            @SerializedName("commentId")
            private String mCommentId;
            @SerializedName("refReplys")
            private Object mRefReplys;
            @SerializedName("id")
            private String mId;
            @SerializedName("topicId")
            private String mTopicId;
            @SerializedName("text")
            private String mText;
            @SerializedName("openId")
            private String mOpenId;
            @SerializedName("likeNum")
            private int mLikeNum;
            @SerializedName("userName")
            private String mUserName;
            @SerializedName("myLike")
            private boolean mMylike;
            @SerializedName("detectStatus")
            private int mDetectStatus;
            @SerializedName("riskStatus")
            private int mRiskStatus;
            @SerializedName("suspectType")
            private int mSuspectType;
            /**
             * createTime is a String in this class but a long in RefReplyDtosBean below. A JSON
             * number fits this String field. A non-numeric string in the long field makes Gson
             * throw a JsonSyntaxException for the whole response.
             */
            @SerializedName("createTime")
            private String mCreateTime;
            @SerializedName("updateTime")
            private long mUpdateTime;
            /**
             * The double field takes a JSON number or a numeric string; any other string makes the
             * parse throw.
             */
            @SerializedName("score")
            private double mScore;
            @SerializedName("refReplyDtos")
            private List<RefReplyDtosBean> mRefReplyDtos;

            public String getAvatar() {
                return mAvatar;
            }

            public String getCommentId() {
                return mCommentId;
            }

            public String getId() {
                return mId;
            }

            public String getText() {
                return mText;
            }

            public String getOpenId() {
                return mOpenId;
            }

            public String getUserName() {
                return mUserName;
            }

            public String getCreateTime() {
                return mCreateTime;
            }


            /**
             * Returns the parsed list itself, not a copy, so a caller's changes are visible to
             * every holder of this bean. Null when refReplyDtos is absent.
             */
            public List<RefReplyDtosBean> getRefReplyDtos() {
                return mRefReplyDtos;
            }

            /**
             * A quoted reply nested inside a ReplysBean. It has no typed nested list of its own,
             * so the typed quote depth stops at this level. Only id, text and userName have
             * getters.
             */
            public static class RefReplyDtosBean {

                @SerializedName("avatar")
                private String mAvatar;
                @SerializedName("commentId")
                private String mCommentId;
                @SerializedName("refReplys")
                private Object mRefReplys;
                @SerializedName("id")
                private String mId;
                @SerializedName("topicId")
                private String mTopicId;
                @SerializedName("text")
                private String mText;
                @SerializedName("openId")
                private String mOpenId;
                @SerializedName("likeNum")
                private int mLikeNum;
                @SerializedName("userName")
                private String mUserName;
                /**
                 * The key here is spelled mylike with a lowercase l, unlike myLike in the sibling
                 * classes. Gson matches keys case-sensitively, so this field is set only when the
                 * JSON uses exactly this spelling.
                 */
                @SerializedName("mylike")
                private boolean mMylike;
                @SerializedName("detectStatus")
                private int mDetectStatus;
                @SerializedName("riskStatus")
                private int mRiskStatus;
                @SerializedName("suspectType")
                private int mSuspectType;
                /**
                 * A long, so the value must be a JSON number or a numeric string. Otherwise the
                 * whole parse throws.
                 */
                @SerializedName("createTime")
                private long mCreateTime;
                @SerializedName("updateTime")
                private long mUpdateTime;
                @SerializedName("score")
                private double mScore;

                public String getId() {
                    return mId;
                }

                public String getText() {
                    return mText;
                }

                public String getUserName() {
                    return mUserName;
                }

            }
        }
    }
}
