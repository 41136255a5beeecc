/*
 * Gson-mapped model of the forum zone detail response. ForumZoneDetailResultBean holds the status
 * code, message and toast, plus a DataBean with the zone's description, icons, counters,
 * moderators, topics and tabs. The nested static classes mirror the JSON nesting, and each field
 * is bound to its key by @SerializedName. Gson fills the private fields by reflection, so the
 * classes expose getters only. The tab list is typed with ZoneTabBean, which sits beside DataBean
 * inside the result wrapper; ZoneViewPagerAdapter builds its pages from those tabs.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumZoneDetailBean {

    /**
     * Top-level wrapper of one response; the payload sits under "data" and the status under
     * "code".
     */
    public static class ForumZoneDetailResultBean {
        @SerializedName("code")
        private int mCode;

        @SerializedName("data")
        private DataBean mData;

        @SerializedName("msg")
        private String mMsg;

        @SerializedName("toast")
        private String mToast;

        /**
         * Gson leaves a missing "code" at the int default 0.
         */
        public final int getCode() {
            return mCode;
        }

        /**
         * Null when the response has no "data" object.
         */
        public final DataBean getData() {
            return mData;
        }

        public final String getToast() {
            return mToast;
        }

        public static class DataBean {
            @SerializedName("description")
            private String mDescription;

            @SerializedName("forumId")
            private String mForumId;

            /**
             * Integer zone type; ZoneThemeItemView.setThemes takes a forumType and passes it back
             * on each theme click.
             */
            @SerializedName("forumType")
            private int mForumType;

            @SerializedName("iconApp")
            private String mIconApp;

            @SerializedName("iconPc")
            private String mIconPc;

            @SerializedName("moderators")
            private List<ModeratorsBean> mModerators;

            @SerializedName("name")
            private String mName;

            /**
             * Counters are long, so large totals do not overflow an int.
             */
            @SerializedName("threads")
            private long mThreads;

            @SerializedName("interactions")
            private long mInteractions;

            @SerializedName("comments")
            private long mComments;

            @SerializedName("topics")
            private List<TopicsBean> mTopics;

            /**
             * The JSON key "tabs" fills a ZoneTabBean list, which is read through getZoneTabs.
             */
            @SerializedName("tabs")
            private List<ZoneTabBean> mZoneTabBean;

            public final String getDescription() {
                return mDescription;
            }

            public final int getForumType() {
                return mForumType;
            }

            public final String getIconApp() {
                return mIconApp;
            }

            public final long getInteractions() {
                return mInteractions;
            }

            public final List<ModeratorsBean> getModerators() {
                return mModerators;
            }

            public final String getName() {
                return mName;
            }

            public final long getThreads() {
                return mThreads;
            }

            /**
             * May be null when "tabs" is absent; ZoneViewPagerAdapter.getCount treats a null list
             * as zero pages.
             */
            public final List<ZoneTabBean> getZoneTabs() {
                return mZoneTabBean;
            }

            /**
             * One moderator entry; only the avatar and openId have getters.
             */
            public static class ModeratorsBean {
                @SerializedName("avatar")
                private String mAvatar;

                @SerializedName("bbsName")
                private String mBbsName;

                @SerializedName("openId")
                private String mOpenId;

                @SerializedName("uid")
                private String mUid;

                public final String getAvatar() {
                    return mAvatar;
                }

                public final String getOpenId() {
                    return mOpenId;
                }
            }

            public static class TopicsBean {
                @SerializedName("id")
                private long mId;

                @SerializedName("bkgImg")
                private String mBkgImg;

                @SerializedName("threadType")
                private int mThreadType;

                @SerializedName("threads")
                private long mThreads;

                @SerializedName("interactions")
                private long mInteractions;

                @SerializedName("topicAlias")
                private String mTopicAlias;

                @SerializedName("topicDesc")
                private String mTopicDesc;

                @SerializedName("topicName")
                private String mTopicName;
            }
        }

        /**
         * One sub-forum tab. The fields are package-private and set by Gson; ZoneViewPagerAdapter
         * uses getTypeName as the page title and as the TID_NAME argument, and getId as the
         * forum_tab_id argument.
         */
        public static class ZoneTabBean {
            @SerializedName("order")
            int mOrder;

            @SerializedName("id")
            int mId;

            @SerializedName("typeName")
            String mTypeName;

            @SerializedName("poolId")
            int mPoolId;

            public final int getId() {
                return mId;
            }

            public final String getTypeName() {
                return mTypeName;
            }
        }
    }
}
