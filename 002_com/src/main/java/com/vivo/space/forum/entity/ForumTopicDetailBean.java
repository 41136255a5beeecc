/*
 * Gson model of a topic-detail reply: a code/msg envelope with a DataBean payload. The payload
 * holds the topic's name, counters, background image, description, pinned post items and the
 * current user's posting permission. Callers reach it through getData and then the DataBean
 * getters. Any key missing from the reply leaves its field at the Java default: null, 0 or false.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 生态社区-话题详情内部bean
 */
public class ForumTopicDetailBean {
    /**
     * code and msg have no getters, so only getData is exposed from the envelope.
     */
    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    /**
     * The numeric id is kept as an int here, while other topic beans in this package map "id" to a
     * String.
     */
    public static class DataBean{
        @SerializedName("id")
        private int mId;

        @SerializedName("topicName")
        private String mTopicName;

        // 线流量 默认 0
        @SerializedName("interactions")
        private long mInteractions;

        // 帖子数
        @SerializedName("threads")
        private long mThreads;

        @SerializedName("bkgImg")
        private String mBkgImg;

        // 置顶帖子item
        @SerializedName("announceList")
        private List<ForumPostDetailServerBean.DataBean> mAnnounceList;

        // 当前用户发帖权限
        @SerializedName("canSubmit")
        private boolean mCanSubmit;

        // 话题描述
        @SerializedName("topicDesc")
        private String mTopicDesc;

        /**
         * This is an int switch that defaults to 0 when the key is missing. Its values are not
         * interpreted in this class.
         */
        @SerializedName("topicSortSwitch")
        private int mTopicSortSwitch;

        @SerializedName("threadType")
        private int mThreadType;

        /**
         * false when "canSubmit" is missing from the reply, so a missing key reads as no
         * permission to post.
         */
        public boolean isCanSubmit() {
            return mCanSubmit;
        }

        public int getThreadType() {
            return mThreadType;
        }

        public String getBkgImg() {
            return mBkgImg;
        }

        public String getTopicName() {
            return mTopicName;
        }

        public long getInteractions() {
            return mInteractions;
        }

        public long getThreads() {
            return mThreads;
        }

        /**
         * Null, not empty, when the reply has no "announceList". Callers iterating it must check
         * for null first.
         */
        public List<ForumPostDetailServerBean.DataBean> getAnnounceList() {
            return mAnnounceList;
        }

        public String getTopicDesc() {
            return mTopicDesc;
        }

        public int getTopicSortSwitch() {
            return mTopicSortSwitch;
        }
    }
}
