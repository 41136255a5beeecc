/*
 * Gson-mapped data classes for publishing a community post and reading the replies.
 * ForumShareMomentBean holds only string constants and nested types. Most of the constants are key
 * names for the publish request, and APP_VER also names the version field through its annotation.
 * PublishPostRequestBean is the request: it extends SignedRequestParams and carries both the
 * fields that go on the wire and extra fields that have no @SerializedName. PostIdRequestBean and
 * PostIdResultBean form a second request and reply that carries forum, topic and suggested-topic
 * data. PublishPostResultBean wraps the publish reply: a status code, messages, the new tid, share
 * data and the failed image indexes.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import app.realname.SignedRequestParams;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.forum.normalentity.AtUserBean;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 生态社区-发表帖子实体
 */
public class ForumShareMomentBean {
    public static final String ID_DETAIL = "detail";
    public static final String ID_TOPIC_ID = "topicIds";
    public static final String ID_SOURCE = "source";
    public static final String ID_TYPE = "type";
    public static final String ID_FORUM_ID = "forumId";
    public static final String ID_IMAGES = "images";
    public static final String ID_TID = "tid";
    /**
     * This is a String.format template rather than a literal key. For example,
     * String.format(ID_IMAGE_RES_ID, 2) gives "imageIds[2].resId", which addresses the resId of
     * the third ImageReq in the "imageIds" list. The sort template below works the same way.
     */
    public static final String ID_IMAGE_RES_ID = "imageIds[%d].resId";
    //int字段
    public static final String ID_IMAGE_SORT_ID = "imageIds[%d].sort";
    //提交版本
    public static final String APP_VER = "app_ver";
    // 反馈模板字段
    public static final String FEEDBACK_FEEDBACKTYPE = "feedbackType";
    public static final String FEEDBACK_FREQUENCYTEXT = "frequencyText";
    public static final String FEEDBACK_FEEDBACKTYPEIMEL = "feedbackTypeImei";
    public static final String FEEDBACK_LOGID = "feedbackLogId";
    public static final String FEEDBACK_ANDROIDVERSION = "feedbackAndroidVersion";
    public static final String FEEDBACK_PHONENAME = "feedbackPhoneNum";
    public static final String FEEDBACK_EMAIL = "feedbackEmail";
    public static final String FEEDBACK_FEEDBACKMODEL = "feedbackModel";
    //视频
    public static final String VIDEO_ID = "videoId";
    public static final String AT_USER_IDS = "atUserIds";
    /*
     * 发帖请求结构
     */
    public static class PublishPostRequestBean extends SignedRequestParams implements Serializable {
        @SerializedName("forumId")
        private String mForumId;
        @SerializedName("detail")
        private String mDetail;
        @SerializedName("tid")
        private String mTid;
        @SerializedName("source")
        private int mSource;
        @SerializedName("type")
        private int mType;
        @SerializedName("topicIds")
        private String mTopicIds;
        /**
         * Each ImageReq in this list is sent as an object inside the "imageIds" array, carrying
         * its own resId and sort.
         */
        @SerializedName("imageIds")
        private List<ImageReq> mImageIds;

        //发表帖子版本号
        @SerializedName(APP_VER)
        private long mVerCode;
        /**
         * This key is snake_case, unlike the camelCase keys around it, so keep it exactly as
         * written when matching it against server JSON.
         */
        @SerializedName("open_id")
        private String mOpenId;

        private List<File> mImageList;

        private List<ForumImageListBean.ImageListModel> mImageListModels;

        /**
         * The String key is not interpreted anywhere in this class. The getter and setter only
         * pass the map reference through.
         */
        private Map<String, AtUserBean> mFriendInfoMap;

        private String mTopicName;

        private String mCircleName;

        /**
         * This is an int flag with no annotation. It is 0 until setIsInnerBoard is called.
         */
        private int mIsInnerBoard;

        // 视频路径
        private String mVideoPath;

        /**
         * This is a numeric video ID, default 0, held next to the String mEditVideoId. The class
         * never checks or links the two.
         */
        private long mVideoId;

        private String mEditVideoId;

        // 视频封面
        private String mVideoCoverUrl;

        /**
         * This is sent under "logType". It is one of the few wire fields that toString leaves out.
         */
        @SerializedName("logType")
        private String mLogType;

        // 反馈选择频次
        @SerializedName("frequencyText")
        private String mFrequencyText;

        // 反馈问题类型
        @SerializedName("feedbackType")
        private int mFeedbackTypeId;

        /**
         * This field has no annotation; it sits beside mFeedbackTypeId, which is the one sent as
         * "feedbackType".
         */
        private String mFeedbackTypeName;

        // 反馈imei信息
        @SerializedName("feedbackTypeImei")
        private String mFeedbackTypeImei;

        // 反馈日志ID
        @SerializedName("logId")
        private String mLogId;

        // Android系统版本
        @SerializedName("androidVersion")
        private String mAndroidVersion;

        // 主贴手机
        @SerializedName("phoneNum")
        private String mPhoneNum;

        // 反馈人邮箱
        @SerializedName("email")
        private String mEmail;

        // 反馈手机型号
        @SerializedName("feedbackModel")
        private String mFeedbackModel;

        // 草稿箱ID
        @SerializedName("draftId")
        private String mDraftId;
        //是否允许评论
        @SerializedName("allowComment")
        private int mAllowComment = 1;

        /**
         * Returns 1 unless setAllowComment was called, because of the field initialiser above. A
         * new request therefore sends allowComment = 1 by default.
         */
        public int getAllowComment() {
            return mAllowComment;
        }

        public void setAllowComment(int allowComment) {
            mAllowComment = allowComment;
        }

        public String getFeedbackModel() {
            return mFeedbackModel;
        }

        public void setFeedbackModel(String feedbackModel) {
            mFeedbackModel = feedbackModel;
        }

        public String getEmail() {
            return mEmail;
        }

        public void setEmail(String email) {
            mEmail = email;
        }

        public String getPhoneNum() {
            return mPhoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            mPhoneNum = phoneNum;
        }

        public String getAndroidVersion() {
            return mAndroidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            mAndroidVersion = androidVersion;
        }

        public String getLogId() {
            return mLogId;
        }

        public void setLogId(String logId) {
            mLogId = logId;
        }

        public String getFeedbackTypeImei() {
            return mFeedbackTypeImei;
        }

        public void setFeedbackTypeImei(String feedbackTypeImei) {
            mFeedbackTypeImei = feedbackTypeImei;
        }

        public String getFrequencyText() {
            return mFrequencyText;
        }

        public void setFrequencyText(String frequencyText) {
            mFrequencyText = frequencyText;
        }

        public String getFeedbackTypeName() {
            return mFeedbackTypeName;
        }

        public void setFeedbackTypeName(String feedbackTypeName) {
            mFeedbackTypeName = feedbackTypeName;
        }

        public int getFeedbackTypeId() {
            return mFeedbackTypeId;
        }

        public void setFeedbackTypeId(int feedbackTypeId) {
            mFeedbackTypeId = feedbackTypeId;
        }

        public String getLogType() {
            return mLogType;
        }

        public void setLogType(String logType) {
            mLogType = logType;
        }

        public String getTopicName() {
            return mTopicName;
        }

        public void setTopicName(String topicName) {
            mTopicName = topicName;
        }

        public String getCircleName() {
            return mCircleName;
        }

        public void setCircleName(String circleName) {
            mCircleName = circleName;
        }

        public int getIsInnerBoard() {
            return mIsInnerBoard;
        }

        public void setIsInnerBoard(int isInnerBoard) {
            mIsInnerBoard = isInnerBoard;
        }

        /**
         * Null until setVideoPath is called, as the annotation warns. Callers must check it before
         * building a path from it.
         */
        @Nullable
        public String getVideoPath() {
            return mVideoPath;
        }

        public void setVideoPath(String videoPath) {
            mVideoPath = videoPath;
        }

        public long getVideoId() {
            return mVideoId;
        }

        public void setVideoId(long videoId) {
            mVideoId = videoId;
        }

        public String getEditVideoId() {
            return mEditVideoId;
        }

        public void setEditVideoId(String editVideoId) {
            mEditVideoId = editVideoId;
        }

        public String getVideoCoverUrl() {
            return mVideoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            mVideoCoverUrl = videoCoverUrl;
        }

        /**
         * Null until setImageListModels is called. The returned list is the same instance that was
         * stored.
         */
        @Nullable
        public List<ForumImageListBean.ImageListModel> getImageListModels() {
            return mImageListModels;
        }

        public void setImageListModels(List<ForumImageListBean.ImageListModel> imageListModels) {
            mImageListModels = imageListModels;
        }

        public String getDraftId() {
            return mDraftId;
        }

        public void setDraftId(String draftId) {
            mDraftId = draftId;
        }

        public String getForumId() {
            return mForumId;
        }

        public void setForumId(String forumId) {
            mForumId = forumId;
        }

        @Nullable
        public String getDetail() {
            return mDetail;
        }

        public void setDetail(String detail) {
            mDetail = detail;
        }

        public String getTid() {
            return mTid;
        }

        public void setTid(String tid) {
            mTid = tid;
        }

        public int getSource() {
            return mSource;
        }

        public void setSource(int source) {
            mSource = source;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public String getTopicIds() {
            return mTopicIds;
        }

        public void setTopicIds(String topicIds) {
            mTopicIds = topicIds;
        }

        public List<ImageReq> getImageIds() {
            return mImageIds;
        }

        public void setImageIds(List<ImageReq> imageIds) {
            mImageIds = imageIds;
        }

        public long getVerCode() {
            return mVerCode;
        }

        public void setVerCode(long verCode) {
            mVerCode = verCode;
        }

        public String getOpenId() {
            return mOpenId;
        }

        public void setOpenId(String openId) {
            mOpenId = openId;
        }

        public List<File> getImageList() {
            return mImageList;
        }

        public void setImageList(List<File> imageList) {
            mImageList = imageList;
        }

        /**
         * Returns the stored map reference or null. Changes the caller makes to the map are seen
         * by this request.
         */
        @Nullable
        public Map<String, AtUserBean> getFriendInfoMap() {
            return mFriendInfoMap;
        }

        public void setFriendInfoMap(Map<String, AtUserBean> friendInfoMap) {
            mFriendInfoMap = friendInfoMap;
        }

        @Override
        public String toString() {
            // The string is built by hand from most of the fields, but mLogType, mLogId and
            // mAllowComment are not in it. A field added to the class will not show up here unless
            // it is also appended.
            return "PublishPostRequestBean{" +
                    "mForumId='" + mForumId + '\'' +
                    ", mDetail='" + mDetail + '\'' +
                    ", mTid='" + mTid + '\'' +
                    ", mSource=" + mSource +
                    ", mType=" + mType +
                    ", mTopicIds='" + mTopicIds + '\'' +
                    ", mImageIds=" + mImageIds +
                    ", mVerCode=" + mVerCode +
                    ", mOpenId='" + mOpenId + '\'' +
                    ", mImageList=" + mImageList +
                    ", mImageListModels=" + mImageListModels +
                    ", mFriendInfoMap=" + mFriendInfoMap +
                    ", mTopicName='" + mTopicName + '\'' +
                    ", mCircleName='" + mCircleName + '\'' +
                    ", mIsInnerBoard=" + mIsInnerBoard +
                    ", mVideoPath='" + mVideoPath + '\'' +
                    ", mVideoId=" + mVideoId +
                    ", mEditVideoId='" + mEditVideoId + '\'' +
                    ", mVideoCoverUrl='" + mVideoCoverUrl + '\'' +
                    ", mFeedbackModel='" + mFeedbackModel + '\'' +
                    ", mFrequencyText='" + mFrequencyText + '\'' +
                    ", mFeedbackTypeId=" + mFeedbackTypeId +
                    ", mFeedbackTypeName='" + mFeedbackTypeName + '\'' +
                    ", mFeedbackTypeImei='" + mFeedbackTypeImei + '\'' +
                    ", mAndroidVersion='" + mAndroidVersion + '\'' +
                    ", mPhoneNum='" + mPhoneNum + '\'' +
                    ", mEmail='" + mEmail + '\'' +
                    ", mDraftId='" + mDraftId + '\'' +
                    '}';
        }

        /**
         * One entry of the "imageIds" array. resId and sort are always written. mMuteLive and
         * mType are boxed Integers that stay null until set, and with Gson's default settings null
         * fields are left out of the JSON.
         */
        public static class ImageReq implements Serializable {
            @SerializedName("resId")
            private String mResId;
            @SerializedName("sort")
            private int mSort;
            @SerializedName("muteLive")
            private Integer mMuteLive;
            @SerializedName("type")
            private Integer mType;

            public int getMuteLive() {
                return mMuteLive;
            }

            public void setMuteLive(int muteLive) {
                mMuteLive = muteLive;
            }

            public String getResId() {
                return mResId;
            }

            public void setResId(String resId) {
                mResId = resId;
            }

            public int getSort() {
                return mSort;
            }

            public void setSort(int sort) {
                mSort = sort;
            }

            public int getType() {
                return mType;
            }

            public void setType(int type) {
                this.mType = type;
            }

            /**
             * Prints only resId and sort, so muteLive and type never appear in logs built from
             * this string.
             */
            @Override
            public String toString() {
                return "ImageReq{" +
                        "mResId='" + mResId + '\'' +
                        ", mSort=" + mSort +
                        '}';
            }
        }
    }

    /*
     * 帖子ID返回结构
     */
    public static class PostIdResultBean {
        /**
         * The reply envelope: code and msg, with the payload under "data". There are no accessors,
         * so these fields can only be reached by reflection or by Gson itself.
         */
        @SerializedName("code")
        private int mCode;
        @SerializedName("msg")
        private String mMsg;
        @SerializedName("data")
        private DataBean mData;

        /**
         * When "hasVideoRight" is absent from the reply, mHasVideoRight stays false. When
         * "bbkLogGuideTid" is absent, mLogGuidePostId stays 0.
         */
        public static class DataBean {
            @SerializedName("id")
            private String mId;
            @SerializedName("forum")
            private ForumBean mForum;
            @SerializedName("topic")
            private TopicBean mTopic;
            // 论坛建议话题
            @SerializedName("adviceTopic")
            private AdviceTopicBean mAdviceTopicBean;
            // 服务端下发，是否允许发布视频
            @SerializedName("hasVideoRight")
            private boolean mHasVideoRight;
            // 服务端下发，bbk日志引导帖子ID
            @SerializedName("bbkLogGuideTid")
            private long mLogGuidePostId;

            /**
             * The JSON key "forumId" is mapped to the field mId, so the Java field name does not
             * match the wire key.
             */
            public static class ForumBean {
                @SerializedName("forumId")
                private String mId;
                @SerializedName("name")
                private String mName;
                @SerializedName("iconApp")
                private String mIconApp;
                @SerializedName("interactions")
                private String mInteractions;
                @SerializedName("description")
                private String mDescription;
            }

            /**
             * Has the same keys and field types as AdviceTopicBean below, but the two classes are
             * separate and one cannot be assigned to the other.
             */
            public static class TopicBean {
                @SerializedName("id")
                private String mId;
                @SerializedName("interactions")
                private String mInteractions;
                @SerializedName("threads")
                private String mThreads;
                @SerializedName("topicName")
                private String mTopicName;
                @SerializedName("bkgImg")
                private String mBkgImg;
            }

            /**
             * Filled from the "adviceTopic" object of the reply. It has the same shape as
             * TopicBean.
             */
            public static class AdviceTopicBean {
                @SerializedName("id")
                private String mId;
                @SerializedName("interactions")
                private String mInteractions;
                @SerializedName("threads")
                private String mThreads;
                @SerializedName("topicName")
                private String mTopicName;
                @SerializedName("bkgImg")
                private String mBkgImg;
            }
        }
    }

    /**
     * A signed request that carries only a topicId and a forumId. It has no setters, so the fields
     * can only be filled by reflection, for example by Gson.
     */
    public static class PostIdRequestBean extends SignedRequestParams {

        @SerializedName("topicId")
        private String mTopicId;

        @SerializedName("forumId")
        private String mForumId;
    }

    /**
     * 发帖成功返回
     */
    public static class PublishPostResultBean {

        /**
         * Reply to a publish call. It offers getters only, so all of its values come from
         * deserialising the JSON.
         */
        @SerializedName("msg")
        private String mMsg;
        @SerializedName("code")
        private int mCode;
        /**
         * This is a separate "toast" string kept alongside "msg". The class does not say which of
         * the two should be shown.
         */
        @SerializedName("toast")
        private String mToast;
        @SerializedName("data")
        private DataBean mData;

        public String getMsg() {
            return mMsg;
        }

        public int getCode() {
            return mCode;
        }

        public String getToast() {
            return mToast;
        }

        /**
         * Null when the reply has no "data" object, for example on an error code. Check getCode
         * first or test for null.
         */
        public DataBean getData() {
            return mData;
        }

        /**
         * points is mapped as a String, not a number, so any numeric use needs parsing by the
         * caller.
         */
        public static class DataBean {

            @SerializedName("tid")
            private String mTid;
            @SerializedName("points")
            private String mPoints;
            //发帖接口返回分享链接
            @SerializedName("shareDto")
            private ShareBean mShareBean;

            /**
             * This is read from the "errorImageList" key as a list of Integers. It is null when
             * the key is missing.
             */
            @SerializedName("errorImageList")
            private List<Integer> mErrorIndexList;


            public String getTid() {
                return mTid;
            }

            ///发帖接口返回分享链接
            public ShareBean getShareBean() {
                return mShareBean;
            }

            /**
             * Returns the deserialised list directly, or null if the reply had no
             * "errorImageList".
             */
            public List<Integer> getErrorIndexList(){
                return mErrorIndexList;
            }
        }

        /**
         * Holds the title, content, picture and URL from "shareDto". It has no getters, so only
         * reflection can read these fields.
         */
        public static class ShareBean {
            @SerializedName("shareTitle")
            private String mShareTitle;
            @SerializedName("shareContent")
            private String mShareContent;
            @SerializedName("sharePic")
            private String mSharePic;
            @SerializedName("shareUrl")
            private String mShareUrl;
        }


    }
}
