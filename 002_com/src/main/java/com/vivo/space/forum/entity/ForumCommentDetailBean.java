/*
 * Holds the Gson-parsed response of a forum comment detail request: a status code, message and
 * toast around a data block that carries the comment itself, paging values and a page of replies,
 * each of which may quote earlier replies. Gson fills the private m-prefixed fields by reflection
 * through the @SerializedName keys, so renaming a field is harmless but a changed key silently
 * leaves the field at its default. No accessors are declared, so the fields are reached only by
 * reflection or by code inside the outer class.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 论坛评论详情接口返回JsonModel
 */
public class ForumCommentDetailBean {
    /**
     * A missing key leaves an int at 0, a boolean at false and any reference, including mData, at
     * null, so readers must null-check mData before going down to the comment or replies.
     */
    @SerializedName("code")
    private int mCode;
    @SerializedName("data")
    private DataBean mData;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("toast")
    private String mToast;

    /**
     * Groups the parent comment with one list of replies and the int and boolean paging values
     * sent beside them.
     */
    public static class DataBean {
        @SerializedName("commentDto")
        private CommentDtoBean mCommentDto;
        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("outReplyNums")
        private int mOutReplyNums;
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageSize")
        private int mPageSize;
        /**
         * Null, not an empty list, when the key is absent from the JSON.
         */
        @SerializedName("replys")
        private List<ReplysBean> mReplys;

        public static class CommentDtoBean {
            @SerializedName("avatar")
            private String mAvatar;
            @SerializedName("canAudit")
            private boolean mCanAudit;
            /**
             * Boxed Boolean, so an absent key yields null rather than false, giving callers a
             * three-way value unlike mCanAudit.
             */
            @SerializedName("canDel")
            private Boolean mCanDel;
            /**
             * Typed String here but long in ReplysBean and RefReplyDtosBean, so the same
             * createTime key is read differently at each level.
             */
            @SerializedName("createTime")
            private String mCreateTime;
            @SerializedName("detectStatus")
            private int mDetectStatus;
            @SerializedName("id")
            private String mId;
            @SerializedName("imageDtos")
            private List<ForumCommentImageDto> mImageDtos;
            @SerializedName("isEssence")
            private boolean mIsEssence;
            @SerializedName("isTop")
            private boolean mIsTop;
            @SerializedName("likeNum")
            private int mLikeNum;
            /**
             * Declared Object, so Gson fills it with whatever generic structure matches the JSON,
             * such as a map, list, string or double, and callers must check the runtime type;
             * mTopReplys and mRefReplys work the same way.
             */
            @SerializedName("manualTopReply")
            private Object mManualTopReply;
            @SerializedName("myLike")
            private boolean mMylike;
            @SerializedName("officialReplied")
            private int mOfficialReplied;
            @SerializedName("openId")
            private String mOpenId;
            @SerializedName("replyNum")
            private int mReplyNum;
            @SerializedName("riskStatus")
            private int mRiskStatus;
            /**
             * A String here, while both reply classes read score as a double.
             */
            @SerializedName("score")
            private String mScore;
            @SerializedName("suspectType")
            private int mSuspectType;
            @SerializedName("text")
            private String mText;
            @SerializedName("topReplys")
            private Object mTopReplys;
            @SerializedName("topicId")
            private String mTopicId;
            @SerializedName("totalReplyNum")
            private int mTotalReplyNum;
            @SerializedName("updateTime")
            private long mUpdateTime;
            @SerializedName("userName")
            private String mUserName;
            @SerializedName("userType")
            private int mUserType;
        }

        /**
         * One entry of mReplys; mRefReplyDtos holds the replies it quotes as typed beans, while
         * the separate refReplys key stays untyped.
         */
        public static class ReplysBean {
            @SerializedName("avatar")
            private String mAvatar;
            @SerializedName("canAudit")
            private boolean mCanAudit;
            @SerializedName("canDel")
            private Boolean mCanDel;
            @SerializedName("commentId")
            private String mCommentId;
            @SerializedName("createTime")
            private long mCreateTime;
            @SerializedName("detectStatus")
            private int mDetectStatus;
            /**
             * Same imageDtos key as the comment uses, stored under a different field name.
             */
            @SerializedName("imageDtos")
            private List<ForumCommentImageDto> mForumCommentImageDtos;
            @SerializedName("id")
            private String mId;
            @SerializedName("likeNum")
            private int mLikeNum;
            @SerializedName("myLike")
            private boolean mMylike;
            @SerializedName("openId")
            private String mOpenId;
            @SerializedName("refReplyDtos")
            private List<RefReplyDtosBean> mRefReplyDtos;
            @SerializedName("refReplys")
            private Object mRefReplys;
            @SerializedName("riskStatus")
            private int mRiskStatus;
            @SerializedName("score")
            private double mScore;
            @SerializedName("suspectType")
            private int mSuspectType;
            @SerializedName("text")
            private String mText;
            @SerializedName("topicId")
            private String mTopicId;
            @SerializedName("updateTime")
            private long mUpdateTime;
            @SerializedName("userName")
            private String mUserName;
            @SerializedName("userType")
            private int mUserType;

            /**
             * Quoted reply; it has no canAudit, canDel, imageDtos or userType keys, so those
             * values are not available at this level.
             */
            public static class RefReplyDtosBean {
                @SerializedName("avatar")
                private String mAvatar;
                @SerializedName("commentId")
                private String mCommentId;
                @SerializedName("createTime")
                private long mCreateTime;
                @SerializedName("detectStatus")
                private int mDetectStatus;
                @SerializedName("id")
                private String mId;
                @SerializedName("likeNum")
                private int mLikeNum;
                /**
                 * Bound to the lowercase key mylike, not the myLike key used by the comment and
                 * reply classes.
                 */
                @SerializedName("mylike")
                private boolean mMylike;
                @SerializedName("openId")
                private String mOpenId;
                @SerializedName("refReplys")
                private Object mRefReplys;
                @SerializedName("riskStatus")
                private int mRiskStatus;
                @SerializedName("score")
                private double mScore;
                @SerializedName("suspectType")
                private int mSuspectType;
                @SerializedName("text")
                private String mText;
                @SerializedName("topicId")
                private String mTopicId;
                @SerializedName("updateTime")
                private long mUpdateTime;
                @SerializedName("userName")
                private String mUserName;
            }
        }
    }
}
