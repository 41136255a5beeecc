/*
 * Gson model of a like-list server response. Each @SerializedName binds a JSON key to a field: the
 * top level holds code, msg, toast and data. data holds paging values and the list of liked items,
 * and each item nests the user who liked it. There are only getters, so every value comes from
 * parsing, and a missing key leaves the Java default: null for objects and Long, 0 for int, false
 * for boolean.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumLikeListServerBean {

    /**
     * The int field holds 0 if "code" is missing, so a reply without it cannot be told apart from
     * a code of 0.
     */
    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private DataBean mData;
    @SerializedName("toast")
    private String mToast;

    public int getCode() {
        return mCode;
    }

    public DataBean getData() {
        return mData;
    }

    public String getToast() {
        return mToast;
    }

    /**
     * Static nesting lets Gson create DataBean without an outer ForumLikeListServerBean instance,
     * which a non-static inner class would need.
     */
    public static class DataBean {

        @SerializedName("lastId")
        private String mLastId;
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageSize")
        private int mPageSize;
        @SerializedName("directTrans")
        private String mDirectTrans;
        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("list")
        private List<ListBean> mList;

        public String getDirectTrans() {
            return mDirectTrans;
        }

        public String getLastId() {
            return mLastId;
        }

        /**
         * This returns the list as parsed, so it is null when "list" is missing and empty when the
         * server sends [].
         */
        public List<ListBean> getList() {
            return mList;
        }

        /**
         * This is false when "hasNext" is missing, so a reply without it reads as the last page.
         */
        public boolean isHasNext() {
            return mHasNext;
        }

        public static class ListBean {

            @SerializedName("commentId")
            private String mCommentId;
            @SerializedName("tid")
            private String mTid;
            @SerializedName("userBaseDto")
            private UserBaseDtoBean mUserBaseDto;
            @SerializedName("likeContent")
            private String mLikeContent;
            /**
             * Boxed Long, so a missing or JSON null "likeDate" gives null, and callers that unbox
             * it must check for that first.
             */
            @SerializedName("likeDate")
            private Long mLikeDate;
            /**
             * This is null if "imageDtos" is missing, so an item without images may have a null
             * list, not an empty one.
             */
            @SerializedName("imageDtos")
            private List<ForumCommentImageDto> mImageDtos;
            @SerializedName("hasRead")
            private boolean mHasRead;
            /**
             * The JSON key comes from the annotation, so this field lacking the m prefix does not
             * change how it binds.
             */
            @SerializedName("delStatus")
            private int delStatus;
            @SerializedName("detectStatus")
            private int mDetectStatus;
            @SerializedName("replyId")
            private String mReplyId;
            @SerializedName("type")
            private int mType;
            @SerializedName("linkUrl")
            private String mLinkUrl;

            public String getCommentId() {
                return mCommentId;
            }

            public int getDelStatus() {
                return delStatus;
            }

            public int getDetectStatus() {
                return mDetectStatus;
            }

            public List<ForumCommentImageDto> getImageDtos() {
                return mImageDtos;
            }

            public String getLikeContent() {
                return mLikeContent;
            }

            public Long getLikeDate() {
                return mLikeDate;
            }

            public String getReplyId() {
                return mReplyId;
            }

            public String getTid() {
                return mTid;
            }

            public int getType() {
                return mType;
            }

            public UserBaseDtoBean getUserBaseDto() {
                return mUserBaseDto;
            }

            /**
             * Also a static nested class, so Gson can build it on its own for "userBaseDto".
             */
            public static class UserBaseDtoBean {

                @SerializedName("openId")
                private String mOpenId;
                @SerializedName("avatar")
                private String mAvatar;
                @SerializedName("bbsName")
                private String mBbsName;
                /**
                 * This is 0 when "userType" is missing, the same as a real type of 0.
                 */
                @SerializedName("userType")
                private int mUserType;

                public String getAvatar() {
                    return mAvatar;
                }

                public String getBbsName() {
                    return mBbsName;
                }

                public String getOpenId() {
                    return mOpenId;
                }

                public int getUserType() {
                    return mUserType;
                }
            }
        }
    }
}
