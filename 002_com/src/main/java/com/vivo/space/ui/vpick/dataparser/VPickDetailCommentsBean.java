/*
 * Gson model for a page of top-level comments on a topic. The data block holds paging state, an
 * outside comment count, topic totals as TopicInfoBean and the comments as CommentsBean. Each
 * comment can carry a list of replies under topReplyDtos as TopReplyDtosBean, and each of those
 * can carry the replies it quotes as RefReplyDtosBean, giving three typed levels. Gson fills
 * fields from the SerializedName keys and leaves null, 0 or false for absent keys. Each getter
 * returns the stored value or list itself.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VPickDetailCommentsBean {

    @SerializedName("data")
    private DataBean mData;
    /**
     * Kept as a String, so a numeric code arrives as its text form.
     */
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;

    public DataBean getData() {
        return mData;
    }


    public static class DataBean {

        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("outCommentNums")
        private int mOutCommentNums;
        @SerializedName("pageSize")
        private int mPageSize;
        @SerializedName("topicInfo")
        private TopicInfoBean mTopicInfo;
        /**
         * Exposed through isHasNext. It is false both when the server says there are no more pages
         * and when the key is missing.
         */
        @SerializedName("hasNext")
        private boolean mHasNext;
        /**
         * Comments in the order of the JSON array. The list is null, not empty, when the comments
         * key is absent.
         */
        @SerializedName("comments")
        private List<CommentsBean> mComments;

        public int getOutCommentNums() {
            return mOutCommentNums;
        }

        public TopicInfoBean getTopicInfo() {
            return mTopicInfo;
        }

        public boolean isHasNext() {
            return mHasNext;
        }

        public List<CommentsBean> getComments() {
            return mComments;
        }

        /**
         * Totals for the topic itself: comment and like counts and the myLike flag. Of the two
         * ids, only bizTopicId has a getter.
         */
        public static class TopicInfoBean {

            @SerializedName("bizTopicId")
            private String mBizTopicId;
            @SerializedName("commentNum")
            private int mCommentNum;
            @SerializedName("likeNum")
            private int mLikeNum;
            @SerializedName("myLike")
            private boolean mMyLike;
            @SerializedName("id")
            private String mId;

            public String getBizTopicId() {
                return mBizTopicId;
            }

            public int getCommentNum() {
                return mCommentNum;
            }

            public int getLikeNum() {
                return mLikeNum;
            }

            public boolean isMyLike() {
                return mMyLike;
            }
        }

        /**
         * One comment. Reply data arrives under two keys: topReplyDtos, typed as a list of
         * TopReplyDtosBean, and topReplys, typed as a list of Long. manualTopReplyDtos and
         * manualTopReply are kept as Object, so any JSON shape parses.
         */
        public static class CommentsBean {
            @SerializedName("manualTopReplyDtos")
            private Object mManualTopReplyDtos;
            @SerializedName("topReplyDtos")
            private List<TopReplyDtosBean> mTopReplyDtos;

            @SerializedName("avatar")
            private String mAvatar;
            /**
             * A String, so a JSON number or string is kept as text without conversion.
             */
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
             * A String here but a double in TopReplyDtosBean, so the two levels need different
             * handling when read.
             */
            @SerializedName("score")
            private String mScore;
            /**
             * List<Long> here but Object in CommentDtoBean of VPcikReplyListBean. Here each
             * element must be a JSON number or numeric string, or the whole parse throws.
             */
            @SerializedName("topReplys")
            private List<Long> mTopReplys;

            @SerializedName("manualTopReply")
            private Object mManualTopReply;

            public String getAvatar() {
                return mAvatar;
            }

            public String getCreateTime() {
                return mCreateTime;
            }

            public String getId() {
                return mId;
            }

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


            /**
             * Returns the parsed list itself, or null when topReplyDtos is absent.
             */
            public List<TopReplyDtosBean> getTopReplyDtos() {
                return mTopReplyDtos;
            }

            /**
             * A reply attached to a comment. createTime is a String here, while the nested
             * RefReplyDtosBean reads createTime as a long. A non-numeric string therefore parses
             * in this class but makes Gson throw in the nested one.
             */
            public static class TopReplyDtosBean {
                /**
                * 跟replys一样
                 */
                @SerializedName("openId")
                private String mOpenId;

                @SerializedName("userName")
                private String mUserName;
                @SerializedName("riskStatus")
                private int mRiskStatus;
                @SerializedName("createTime")
                private String mCreateTime;
                @SerializedName("detectStatus")
                private int mDetectStatus;
                @SerializedName("text")
                private String mText;
                @SerializedName("likeNum")
                private int mLikeNum;
                @SerializedName("myLike")
                private boolean mMylike;
                @SerializedName("id")
                private String mId;
                @SerializedName("topicId")
                private String mTopicId;
                @SerializedName("commentId")
                private String mCommentId;
                @SerializedName("suspectType")
                private int mSuspectType;
                @SerializedName("updateTime")
                private long mUpdateTime;
                @SerializedName("avatar")
                private String mAvatar;
                @SerializedName("score")
                private double mScore;
                /**
                 * Kept as Object, so any JSON shape parses. The typed form of the quoted replies
                 * is refReplyDtos.
                 */
                @SerializedName("refReplys")
                private Object mRefReplys;
                @SerializedName("refReplyDtos")
                private List<RefReplyDtosBean> mRefReplyDtos;

                public String getAvatar() {
                    return mAvatar;
                }

                public String getCommentId() {
                    return mCommentId;
                }

                public String getCreateTime() {
                    return mCreateTime;
                }

                public String getId() {
                    return mId;
                }



                public String getOpenId() {
                    return mOpenId;
                }

                public String getText() {
                    return mText;
                }

                public String getUserName() {
                    return mUserName;
                }

                /**
                 * Returns the parsed list itself, or null when refReplyDtos is absent.
                 */
                public List<RefReplyDtosBean> getRefReplyDtos() {
                    return mRefReplyDtos;
                }



                /**
                 * A reply quoted by a TopReplyDtosBean, ending the nesting, and only id, text and
                 * userName have getters. Unlike the class of the same name in VPcikReplyListBean,
                 * it reads myLike with a capital L.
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
                    @SerializedName("myLike")
                    private boolean mMylike;
                    @SerializedName("detectStatus")
                    private int mDetectStatus;
                    @SerializedName("riskStatus")
                    private int mRiskStatus;
                    @SerializedName("suspectType")
                    private int mSuspectType;
                    /**
                     * A long, so the value must be a JSON number or a numeric string, or the parse
                     * throws.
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
}
