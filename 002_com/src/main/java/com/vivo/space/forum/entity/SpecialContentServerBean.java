/*
 * Maps the special-topic content response: a code, a message, and data holding one page of threads
 * plus the topic's own info. Gson fills the fields by their annotated keys, and getters expose
 * only part of them.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.ForumImagesBean;

import java.util.List;

/**
 * 专题内容接口响应
 *
 */
public class SpecialContentServerBean {

    /**
     * Callers read this through getCode; the message below has no getter.
     */
    @SerializedName("code")
    private int mCode;

    /**
     * Stays null when the response has no "data" key, so callers must check it before calling
     * getThreads or getSpecial.
     */
    @SerializedName("data")
    private DataBean mData;

    @SerializedName("msg")
    private String mMsg;

    public int getCode() {
        return mCode;
    }

    public DataBean getData() {
        return mData;
    }

    public static class DataBean {

        @SerializedName("threads")
        private ThreadsBean mThreads;

        /**
         * Parsed into the shared SpecialListBean, which carries name, sid, url and counters.
         */
        @SerializedName("special")
        private SpecialListBean mSpecial;

        public SpecialListBean getSpecial() {
            return mSpecial;
        }

        public ThreadsBean getThreads() {
            return mThreads;
        }

        /**
         * One page of threads. Callers use isHasNext to decide whether to request the next page;
         * pageNum and pageSize are parsed but have no getters.
         */
        public static class ThreadsBean {

            /**
             * Elements are parsed as ForumPostListBean, not as the nested ListBean declared below.
             */
            @SerializedName("list")
            private List<ForumPostListBean> mList;

            /**
             * Defaults to false when the key is missing, which ends paging.
             */
            @SerializedName("hasNext")
            private boolean mHasNext;

            @SerializedName("pageNum")
            private int mPageNum;

            @SerializedName("pageSize")
            private int mPageSize;

            public List<ForumPostListBean> getList() {
                return mList;
            }

            public boolean isHasNext() {
                return mHasNext;
            }

            /**
             * Describes a post item with nested author, forum, image, topic and video data. Gson
             * fills its fields directly, since none of them has a getter.
             */
            public static class ListBean {

                @SerializedName("author")
                private AuthorBean mAuthor;

                /**
                 * Count fields use Long, so a missing key stays null rather than 0, unlike the int
                 * fields here.
                 */
                @SerializedName("comments")
                private Long mComments;

                @SerializedName("containsVideo")
                private boolean mContainsVideo;

                @SerializedName("forum")
                private ForumBean mForum;

                @SerializedName("images")
                private List<ForumImagesBean> mImages;

                @SerializedName("likes")
                private Long mLikes;

                @SerializedName("linkUrl")
                private String mLinkUrl;

                @SerializedName("openMode")
                private int mOpenMode;

                /**
                 * Also a Long, so it is null when the server omits it.
                 */
                @SerializedName("publish")
                private Long mPublish;

                @SerializedName("summary")
                private String mSummary;

                @SerializedName("threadType")
                private int mThreadType;

                @SerializedName("tid")
                private String mTid;

                @SerializedName("title")
                private String mTitle;

                @SerializedName("topics")
                private List<TopicsBean> mTopics;

                /**
                 * Each entry describes one video with its cover, stream URLs, size and antispam
                 * state.
                 */
                @SerializedName("videoDtos")
                private List<VideoDtosBean> mVideoDtos;

                @SerializedName("views")
                private Long mViews;

                public static class AuthorBean {

                    @SerializedName("avatar")
                    private String mAvatar;

                    @SerializedName("bbsName")
                    private String mBbsName;

                    @SerializedName("openId")
                    private String mOpenId;

                    @SerializedName("uid")
                    private String mUid;

                    @SerializedName("userType")
                    private int mUserType;
                }

                public static class ForumBean {

                    @SerializedName("forumId")
                    private String mForumId;

                    @SerializedName("name")
                    private String mName;
                }

                public static class VideoDtosBean {

                    @SerializedName("antispamId")
                    private String mAntispamId;

                    @SerializedName("antispamStatus")
                    private int mAntispamStatus;

                    @SerializedName("coverUrl")
                    private String mCoverUrl;

                    @SerializedName("h264Url")
                    private String mH264Url;

                    @SerializedName("height")
                    private int mHeight;

                    @SerializedName("id")
                    private String mId;

                    @SerializedName("m3u8Url")
                    private String mM3u8Url;

                    /**
                     * Parsed as an int here, unlike the long video size kept on the edit wrapper.
                     */
                    @SerializedName("size")
                    private int mSize;

                    @SerializedName("width")
                    private int mWidth;
                }

                public static class TopicsBean {

                    /**
                     * Object-typed fields take whatever JSON shape arrives; Gson builds maps,
                     * lists, strings, doubles or booleans for them.
                     */
                    @SerializedName("bkgImg")
                    private Object mBkgImg;

                    @SerializedName("createDate")
                    private Object mCreateDate;

                    @SerializedName("id")
                    private int mId;

                    @SerializedName("interactions")
                    private int mInteractions;

                    @SerializedName("threadType")
                    private int mThreadType;

                    @SerializedName("threads")
                    private int mThreads;

                    @SerializedName("top")
                    private int mTop;

                    @SerializedName("topicAlias")
                    private Object mTopicAlias;

                    @SerializedName("topicDesc")
                    private String mTopicDesc;

                    @SerializedName("topicName")
                    private String mTopicName;
                }
            }

        }
    }
}
