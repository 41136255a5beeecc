/*
 * Carries the content an edit preview page needs (circle, topic, text, images, video, mentioned
 * users, feedback) as an Android Parcelable. New instances start from a thread id, and the other
 * fields are filled through setters. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order and with the same types. Inserting, removing or reordering a
 * field on only one side makes every later read pick up the wrong bytes. Each image in the list is
 * a nested ShareMomentPicBean, which follows the same write-then-read contract.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.vivo.space.common.bean.Author;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装类，包装编辑预览页面需要的内容
 */
public class ShareMomentEditWrapperBean implements Parcelable {

    /**
     * Public key string for callers; nothing in this class reads it.
     */
    public static final String PACELABLE_ID = "shareMomentEditWrapperBean";

    /**
     * Android unparcels through this required public static CREATOR field, which hands each Parcel
     * to the protected constructor below; newArray only allocates an array of nulls.
     */
    public static final Creator<ShareMomentEditWrapperBean> CREATOR = new Creator<ShareMomentEditWrapperBean>() {
        @Override
        public ShareMomentEditWrapperBean createFromParcel(Parcel in) {
            return new ShareMomentEditWrapperBean(in);
        }

        @Override
        public ShareMomentEditWrapperBean[] newArray(int size) {
            return new ShareMomentEditWrapperBean[size];
        }
    };

    private String mZoneId; // 圈子id
    private String mZoneName; // 圈子名
    private String mMainContent; // 发帖的主要内容排除图片
    private List<ShareMomentPicBean> mImags; // 帖子图片
    private String mVideoPath; // 添加的视频地址
    private int mVideoWidth; // 添加的视频宽
    private int mVideoHeight; // 添加的视频高
    private String mTopicId; // 话题id
    private String mTopicName; // 话题name
    private int mPostType; // 帖子类型
    private String mVideoCoverUrl;
    private long mVideoSize; // 添加的视频大小
    private String mEditVideoId; // 编辑中的视频id
    private String mThreadId;
    private int mAntispamStatus;
    private boolean mIsContainsVideo;
    private List<Author> mAtUsersBeans;
    private ForumPostDetailServerBean.DataBean.FeedBackBean mFeedBackBean;
    private int mInnerBoard;

    /**
     * Reads in exactly the order writeToParcel writes: thread id, post type, zone, topic, text,
     * images, video fields, antispam status, video flag, mentioned users, feedback, inner board.
     */
    protected ShareMomentEditWrapperBean(Parcel in) {
        mThreadId = in.readString();
        mPostType = in.readInt();
        mZoneId = in.readString();
        mZoneName = in.readString();
        mTopicId = in.readString();
        mTopicName = in.readString();
        mMainContent = in.readString();
        // Returns null when a null list was written, so getImags can yield null after a round
        // trip.
        mImags = in.createTypedArrayList(ShareMomentPicBean.CREATOR);
        mVideoPath = in.readString();
        mVideoWidth = in.readInt();
        mVideoHeight = in.readInt();
        mVideoCoverUrl = in.readString();
        mVideoSize = in.readLong();
        mEditVideoId = in.readString();
        mAntispamStatus = in.readInt();
        // The flag travels as one byte, and any nonzero value reads back as true.
        mIsContainsVideo = in.readByte() != 0;
        mAtUsersBeans = in.createTypedArrayList(Author.CREATOR);
        // Read back as a Java-serialized object, so the feedback type must be Serializable for
        // writeToParcel to succeed; a null written there comes back as null.
        mFeedBackBean = (ForumPostDetailServerBean.DataBean.FeedBackBean) in.readSerializable();
        mInnerBoard = in.readInt();
    }

    public void setEditVideoId(String editVideoId) {
        mEditVideoId = editVideoId;
    }

    public void setFeedBackBean(ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean) {
        mFeedBackBean = feedBackBean;
    }

    /**
     * Takes an ArrayList, while the field and getter use the List type.
     */
    public void setImags(ArrayList<ShareMomentPicBean> imags) {
        mImags = imags;
    }

    public void setInnerBoard(int mInnerBoard) {
        this.mInnerBoard = mInnerBoard;
    }

    public void setMainContent(String mainContent) {
        mMainContent = mainContent;
    }

    public void setPostType(int postType) {
        mPostType = postType;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public void setTopicName(String topicName) {
        mTopicName = topicName;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        mVideoCoverUrl = videoCoverUrl;
    }

    public void setVideoHeight(int videoHeight) {
        mVideoHeight = videoHeight;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public void setVideoSize(long videoSize) {
        mVideoSize = videoSize;
    }

    public void setVideoWidth(int videoWidth) {
        mVideoWidth = videoWidth;
    }

    public void setZoneId(String zoneId) {
        mZoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        mZoneName = zoneName;
    }

    public int getAntispamStatus() {
        return mAntispamStatus;
    }

    public List<Author> getAtUsersBeans() {
        return mAtUsersBeans;
    }

    @Nullable
    public String getEditVideoId() {
        return mEditVideoId;
    }

    public ForumPostDetailServerBean.DataBean.FeedBackBean getFeedBackBean() {
        return mFeedBackBean;
    }

    @Nullable
    public List<ShareMomentPicBean> getImags() {
        return mImags;
    }

    public int getInnerBoard() {
        return mInnerBoard;
    }

    @Nullable
    public String getMainContent() {
        return mMainContent;
    }

    public int getPostType() {
        return mPostType;
    }

    @Nullable
    public String getThreadId() {
        return mThreadId;
    }

    @Nullable
    public String getTopicId() {
        return mTopicId;
    }

    @Nullable
    public String getTopicName() {
        return mTopicName;
    }

    @Nullable
    public String getVideoCoverUrl() {
        return mVideoCoverUrl;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Nullable
    public String getVideoPath() {
        return mVideoPath;
    }

    public long getVideoSize() {
        return mVideoSize;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Nullable
    public String getZoneId() {
        return mZoneId;
    }

    @Nullable
    public String getZoneName() {
        return mZoneName;
    }

    public boolean isContainsVideo() {
        return mIsContainsVideo;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be appended here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mThreadId);
        dest.writeInt(mPostType);
        dest.writeString(mZoneId);
        dest.writeString(mZoneName);
        dest.writeString(mTopicId);
        dest.writeString(mTopicName);
        dest.writeString(mMainContent);
        // A null image list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(mImags);
        dest.writeString(mVideoPath);
        dest.writeInt(mVideoWidth);
        dest.writeInt(mVideoHeight);
        dest.writeString(mVideoCoverUrl);
        dest.writeLong(mVideoSize);
        dest.writeString(mEditVideoId);
        dest.writeInt(mAntispamStatus);
        // Written as 1 or 0, matching the nonzero test on read.
        dest.writeByte((byte) (mIsContainsVideo ? 1 : 0));
        dest.writeTypedList(mAtUsersBeans);
        // Serializes the feedback object with Java serialization inside the parcel.
        dest.writeSerializable(mFeedBackBean);
        dest.writeInt(mInnerBoard);
    }

    public void setAntispamStatus(int antispamStatus) {
        mAntispamStatus = antispamStatus;
    }

    public void setAtUsersBeans(List<Author> atUsersBeans) {
        mAtUsersBeans = atUsersBeans;
    }

    public void setContainsVideo(boolean containsVideo) {
        mIsContainsVideo = containsVideo;
    }

    /**
     * Only the thread id is set, so the strings and lists start as null, the numbers at 0 and the
     * video flag false until setters run. The thread id has no setter, so it is fixed from here
     * on.
     */
    public ShareMomentEditWrapperBean(String threadId){
        mThreadId = threadId;
    }

    /**
     * One post image with its URL, id, check status and pixel size, parcelled inside the outer
     * bean's image list.
     */
    public static class ShareMomentPicBean implements Parcelable {

        /**
         * Parameter order (status, width, height, url, id) differs from the parcel order (url, id,
         * status, width, height), so the two orders must not be mixed up.
         */
        public ShareMomentPicBean(int checkStatus, int width, int height, String imgUrl, String imageId){
            mImgUrl = imgUrl;
            mImageId = imageId;
            mCheckStatus = checkStatus;
            mWidth = width;
            mHeight = height;
        }

        public static final Creator<ShareMomentPicBean> CREATOR = new Creator<ShareMomentPicBean>() {
            @Override
            public ShareMomentPicBean createFromParcel(Parcel in) {
                return new ShareMomentPicBean(in);
            }

            @Override
            public ShareMomentPicBean[] newArray(int size) {
                return new ShareMomentPicBean[size];
            }
        };

        private String mImgUrl;
        private String mImageId;
        private int mCheckStatus;
        private int mWidth;
        private int mHeight;

        public int getCheckStatus() {
            return mCheckStatus;
        }

        public String getImageId() {
            return mImageId;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes url, id, status, width, height; the Parcel constructor must read in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mImgUrl);
            dest.writeString(mImageId);
            dest.writeInt(mCheckStatus);
            dest.writeInt(mWidth);
            dest.writeInt(mHeight);
        }

        /**
         * Mirrors writeToParcel field for field, so url and id come first, then the three ints.
         */
        protected ShareMomentPicBean(Parcel in) {
            mImgUrl = in.readString();
            mImageId = in.readString();
            mCheckStatus = in.readInt();
            mWidth = in.readInt();
            mHeight = in.readInt();
        }
    }

}
