/*
 * Models the comment list reply that Gson parses. A status code and toast wrap a DataBean page,
 * which holds a lastId, a hasNext flag and a list of ListBean entries. Each entry describes one
 * comment and, through its ref-prefixed fields, the item it refers to, with separate content,
 * user, image and status values for each. Users on both sides share the UserBean type. No class
 * here has setters, so callers only read what was parsed.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评论列表的数据
 *
 */
public class ForumCommentListServerBean {

    // code     接口状态
    @SerializedName("code")
    private int mCode;

    // data     数据体
    @SerializedName("data")
    private DataBean mData;

    // msg      提示
    @SerializedName("msg")
    private String mMsg;

    /**
     * Server toast text, read through getToast; null when the reply has no toast key.
     */
    @SerializedName("toast")
    private String mToast;

    /**
     * A primitive int, so a reply without a code key reads as 0, the same as an explicit 0.
     */
    public final int getCode() {
        return mCode;
    }

    /**
     * Null when the reply has no data object, so check it before reading the page.
     */
    public final DataBean getData() {
        return mData;
    }

    public final String getToast() {
        return mToast;
    }

    /**
     * One page of comments. It holds the entries, the lastId string sent with the page and whether
     * another page follows.
     */
    public static class DataBean {

        /**
         * directTrans string, passed through exactly as received; null when the key is absent.
         */
        @SerializedName("directTrans")
        private String mDirectTrans;

        // lastId   排序引用，lastId
        @SerializedName("lastId")
        private String mLastId;

        // list     消息列表
        @SerializedName("list")
        private List<ListBean> mList;

        // hasNext  是否有下一页，true、是
        @SerializedName("hasNext")
        private boolean mHasNext;

        /**
         * Returns the raw directTrans value with no parsing or checks.
         */
        public final String getDirectTrans() {
            return mDirectTrans;
        }

        /**
         * 排序引用，lastId
         * @return
         */
        public final String getLastId() {
            return mLastId;
        }

        /**
         * 消息列表
         * @return
         */
        public final List<ListBean> getList() {
            // Null when the list key is absent, and empty when the server sends an empty array, so
            // callers must handle both cases.
            return mList;
        }

        /**
         * 是否有下一页，true、是
         * @return
         */
        public final boolean isHasNext() {
            // False both when the server reports no further page and when hasNext is missing,
            // because a boolean field defaults to false.
            return mHasNext;
        }

        /**
         * One comment entry. Fields without a prefix describe the comment itself, and ref-prefixed
         * fields describe the item it answers: refContent, refUser, refImageDtos, refDelStatus and
         * refDetectStatus mirror content, user, imageDtos, delStatus and detectStatus.
         */
        public static class ListBean {

            /**
             * A boxed Integer, so a missing visibleStatus gives null. The int status fields below
             * fall back to 0 instead.
             */
            @SerializedName("visibleStatus")
            private Integer mVisibleStatus;

            // delStatus    删除状态
            @SerializedName("delStatus")
            private int mDelStatus;

            /**
             * Delete status of the referenced item, the counterpart of delStatus; 0 when the key
             * is absent.
             */
            @SerializedName("refDelStatus")
            private int mRefDelStatus;

            // detectStatus 审核状态
            @SerializedName("detectStatus")
            private int mDetectStatus;

            /**
             * Detect status of the referenced item, the counterpart of detectStatus; 0 when the
             * key is absent.
             */
            @SerializedName("refDetectStatus")
            private int mRefDetectStatus;

            // id       唯一ID
            @SerializedName("id")
            private String mId;

            // tid      主题帖ID
            @SerializedName("tid")
            private String mTid;

            // commentId 评论ID
            @SerializedName("commentId")
            private String mCommentId;

            // replyId  回复ID
            @SerializedName("replyId")
            private String mReplyId;

            // refReplyId   被评对象的回复ID
            @SerializedName("refReplyId")
            private String mRefReplyId;

            // type     数据类型
            @SerializedName("type")
            private int mType;

            // linkType 跳转类型
            @SerializedName("linkType")
            private Integer mLinkType;

            // linkUrl  linkUrl
            @SerializedName("linkUrl")
            private String mLinkUrl;

            // content  点评内容
            @SerializedName("content")
            private String mContent;

            // contentDate  点评时间
            @SerializedName("contentDate")
            private Long mContentDate;

            // user     评论者信息
            @SerializedName("user")
            private UserBean mUser;

            // refContent   被评论的内容
            @SerializedName("refContent")
            private String mRefContent;

            // refUser  被评的用户信息
            @SerializedName("refUser")
            private UserBean mRefUser;

            // imageDtos    评论图片
            @SerializedName("imageDtos")
            private List<ForumCommentImageDto> mImageDtos;

            // refImageDtos 被评论图片
            @SerializedName("refImageDtos")
            private List<ForumCommentImageDto> mRefImageDtos;

            // hasRead  是否已读 true、已读
            @SerializedName("hasRead")
            private boolean mHasRead;

            /**
             * Starts at 1 and keeps that value when allowComment is missing, because Gson builds
             * the object through its no-arg constructor before setting fields. An explicit value
             * in the JSON, for example 0, replaces it.
             */
            @SerializedName("allowComment")
            private int mAllowComment = 1;

            public final int getAllowComment() {
                return mAllowComment;
            }

            public final String getCommentId() {
                return mCommentId;
            }

            /**
             * 点评内容
             * @return
             */
            public final String getContent() {
                return mContent;
            }

            /**
             * 点评时间
             * @return
             */
            public final Long getContentDate() {
                // A boxed Long, so it is null when contentDate is absent; unboxing it into a long
                // without a check throws NullPointerException.
                return mContentDate;
            }

            /**
             * 删除状态
             * @return
             */
            public final int getDelStatus() {
                return mDelStatus;
            }

            /**
             * 审核状态
             * @return
             */
            public final int getDetectStatus() {
                return mDetectStatus;
            }

            /**
             * 是否已读 true、已读
             * @return
             */
            public final boolean isHasRead() {
                return mHasRead;
            }

            /**
             * 评论图片
             * @return
             */
            public final List<ForumCommentImageDto> getImageDtos() {
                return mImageDtos;
            }

            /**
             * 跳转类型
             * @return
             */
            public final Integer getLinkType() {
                // Null when linkType is absent; compare with equals or check for null before
                // unboxing.
                return mLinkType;
            }

            public final String getLinkUrl() {
                return mLinkUrl;
            }

            /**
             * 被评论 的 内容
             * @return
             */
            public final String getRefContent() {
                return mRefContent;
            }

            public final int getRefDelStatus() {
                return mRefDelStatus;
            }

            public final int getRefDetectStatus() {
                return mRefDetectStatus;
            }

            /**
             * 被评论图片
             * @return
             */
            public final List<ForumCommentImageDto> getRefImageDtos() {
                return mRefImageDtos;
            }

            /**
             * UserBean of the referenced item; null when the reply has no refUser object.
             */
            public final UserBean getRefUser() {
                return mRefUser;
            }

            public final String getReplyId() {
                return mReplyId;
            }

            public final String getTid() {
                return mTid;
            }

            public final int getType() {
                return mType;
            }

            public final UserBean getUser() {
                return mUser;
            }

            /**
             * Null when visibleStatus is absent, unlike the int status getters, which return 0.
             */
            public final Integer getVisibleStatus() {
                return mVisibleStatus;
            }

            /**
             * User data used for both the commenter (user) and the referenced user (refUser). Only
             * avatar, bbsName, designationTypeIcon and openId have getters; userType and
             * designationName are parsed but cannot be read here.
             */
            public static class UserBean {

                // userType 用户类型
                @SerializedName("userType")
                private int mUserType;

                // designationName  官方认证
                @SerializedName("designationName")
                private String mDesignationName;

                // open id  标识
                @SerializedName("openId")
                private String mOpenId;

                // bbsName  论坛昵称
                @SerializedName("bbsName")
                private String mBbsName;

                // avatar   头像地址
                @SerializedName("avatar")
                private String mAvatar;

                // designationTypeIcon 用户类型表示
                @SerializedName("designationTypeIcon")
                private Integer mDesignationTypeIcon;

                /**
                 * 头像地址
                 * @return
                 */
                public final String getAvatar() {
                    return mAvatar;
                }

                /**
                 * 论坛昵称
                 * @return
                 */
                public final String getBbsName() {
                    return mBbsName;
                }

                /**
                 * Null when designationTypeIcon is absent.
                 */
                public final Integer getDesignationTypeIcon() {
                    return mDesignationTypeIcon;
                }

                /**
                 * open id  标识
                 * @return
                 */
                public final String getOpenId() {
                    return mOpenId;
                }

            }

        }
    }

}
