/*
 * Image record for forum posts, mapped from JSON through SerializedName keys, some of which differ
 * from the field names. Besides plain accessors, getUrlIfWebp picks the display URL. It prefers
 * the webp address unless that is empty or the original URL's path ends in ".gif", and it never
 * returns null. writeToParcel and the Parcel constructor share one fixed field order. The class is
 * also Serializable.
 */
package com.vivo.space.common.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.lib.utils.LogUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 论坛图片数据结构
 */
public class ForumImagesBean implements Parcelable, Serializable {
    /**
     * Log tag used when URL parsing in isGifV2 fails.
     */
    private static final String TAG = "ForumImagesBean";

    @SerializedName("id")
    private String mId;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("webp")
    private String mWebp;
    @SerializedName("fileId")
    private String mFileId;
    @SerializedName("width")
    private int mWidth;
    @SerializedName("height")
    private int mHeight;
    /**
     * Map of string to string filled from the JSON "coverts" object; getCoverts returns the same
     * map instance.
     */
    @SerializedName("coverts")
    private Map<String, String> mCoverts;
    /**
     * Bound to the JSON key "liveVideoUrl", not to the field's own name.
     */
    @SerializedName("liveVideoUrl")
    private String mLivePhotoVideoUrl;
    @SerializedName("liveVideoProcessUrl")
    private String mLiveVideoProcessUrl;
    @SerializedName("isLivePhoto")
    private int mIsLivePhoto;
    @SerializedName("videoId")
    private String mVideoId;
    @SerializedName("status")
    private int mStatus;
    /**
     * Bound to the JSON key "extraWebp", not to a key named after the field.
     */
    @SerializedName("extraWebp")
    private String mAnimatedWebp;
    @SerializedName("aiScore")
    private String mAiScore;
    @SerializedName("imageFrom")
    private int mImageFrom;
    @SerializedName("liveMute")
    private int mLiveMute;
    @SerializedName("resId")
    private String mResId;
    @SerializedName("sourceId")
    private String mSourceId;
    @SerializedName("liveVideoAntispamStatus")
    private int mLiveVideoAntispamStatus;
    @SerializedName("aiContent")
    private int mAiContent;

    public ForumImagesBean() {
    }

    public int getAiContent() {
        return mAiContent;
    }

    @Nullable
    public String getAiScore() {
        return mAiScore;
    }

    @Nullable
    public String getAnimatedWebp() {
        return mAnimatedWebp;
    }

    public Map<String, String> getCoverts() {
        return mCoverts;
    }

    @Nullable
    public String getFileId() {
        return mFileId;
    }

    public int getHeight() {
        return mHeight;
    }

    @Nullable
    public String getId() {
        return mId;
    }

    public int getImageFrom() {
        return mImageFrom;
    }

    public int getIsLivePhoto() {
        return mIsLivePhoto;
    }

    public int getLiveMute() {
        return mLiveMute;
    }

    @Nullable
    public String getLivePhotoVideoUrl() {
        return mLivePhotoVideoUrl;
    }

    public int getLiveVideoAntispamStatus() {
        return mLiveVideoAntispamStatus;
    }

    @Nullable
    public String getLiveVideoProcessUrl() {
        return mLiveVideoProcessUrl;
    }

    public String getResId() {
        return mResId;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public int getStatus() {
        return mStatus;
    }

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    /**
     * Checks only the path part of the URL, so a query string does not affect the check. A path
     * like /img/a.gif?w=100 parses to /img/a.gif and counts as a gif, while /img/a.GIF does not,
     * because endsWith is case-sensitive. Empty input or a parse failure gives false.
     */
    static private boolean isGifV2(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String path = Uri.parse(url).getPath();
            return !TextUtils.isEmpty(path) && path.endsWith(GIF_TYPE);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "isGifV2 error", e);
            return false;
        }
    }

    static private final String GIF_TYPE = ".gif";

    @NonNull
    public String getUrlIfWebp() {
        // Falls back to the original URL when there is no webp or the original is a gif. For
        // example, webp "b.webp" with URL "/a.gif" returns "/a.gif", and an empty webp with a null
        // URL returns "".
        if (TextUtils.isEmpty(mWebp) || isGifV2(mUrl)) {
            if (!TextUtils.isEmpty(mUrl)) {
                return mUrl;
            } else {
                return "";
            }
        } else {
            // Otherwise the webp address is used, even when the URL is empty.
            return mWebp;
        }
    }

    @Nullable
    public String getVideoId() {
        return mVideoId;
    }

    public String getWebp() {
        return mWebp;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setAiContent(int aiContent) {
        mAiContent = aiContent;
    }

    public void setAiScore(String aiScore) {
        mAiScore = aiScore;
    }

    public void setAnimatedWebp(String animatedWebp) {
        mAnimatedWebp = animatedWebp;
    }

    public void setCoverts(Map<String, String> coverts) {
        mCoverts = coverts;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setImageFrom(int imageFrom) {
        mImageFrom = imageFrom;
    }

    public void setIsLivePhoto(int isLivePhoto) {
        mIsLivePhoto = isLivePhoto;
    }

    public void setLiveMute(int liveMute) {
        mLiveMute = liveMute;
    }

    public void setLivePhotoVideoUrl(String livePhotoVideoUrl) {
        mLivePhotoVideoUrl = livePhotoVideoUrl;
    }

    public void setLiveVideoAntispamStatus(int liveVideoAntispamStatus) {
        mLiveVideoAntispamStatus = liveVideoAntispamStatus;
    }

    public void setLiveVideoProcessUrl(String liveVideoProcessUrl) {
        mLiveVideoProcessUrl = liveVideoProcessUrl;
    }

    public void setResId(String resId) {
        mResId = resId;
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public void setWebp(String webp) {
        mWebp = webp;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    @Override
    public String toString() {
        return "ForumImagesBean{"
                + "mResId='" + mResId + '\''
                + ", mSourceId='" + mSourceId + '\''
                + ", mId='" + mId + '\''
                + ", mUrl='" + mUrl + '\''
                + ", mWebp='" + mWebp + '\''
                + ", mFileId='" + mFileId + '\''
                + ", mWidth=" + mWidth
                + ", mHeight=" + mHeight
                + ", mCoverts=" + mCoverts
                + ", mLivePhotoVideoUrl='" + mLivePhotoVideoUrl + '\''
                + ", mLiveVideoProcessUrl='" + mLiveVideoProcessUrl + '\''
                + ", mIsLivePhoto=" + mIsLivePhoto
                + ", mVideoId='" + mVideoId + '\''
                + ", mStatus=" + mStatus
                + ", mAnimatedWebp='" + mAnimatedWebp + '\''
                + ", mAiScore='" + mAiScore + '\''
                + ", mImageFrom=" + mImageFrom
                + ", mLiveMute=" + mLiveMute
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value's position here must match its read in ForumImagesBean(Parcel), since Parcel data
     * has no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mUrl);
        dest.writeString(this.mWebp);
        dest.writeString(this.mFileId);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        dest.writeString(this.mVideoId);
        dest.writeInt(this.mStatus);
        dest.writeString(this.mAnimatedWebp);
        dest.writeString(this.mAiScore);
        dest.writeString(this.mResId);
        dest.writeString(this.mSourceId);
        dest.writeInt(this.mImageFrom);
        dest.writeString(this.mLivePhotoVideoUrl);
        dest.writeInt(this.mIsLivePhoto);
        dest.writeString(this.mLiveVideoProcessUrl);
        dest.writeInt(this.mLiveVideoAntispamStatus);
        dest.writeInt(this.mAiContent);
    }

    /**
     * Mirrors writeToParcel one-for-one; adding a field means adding it at the same position in
     * both methods.
     */
    protected ForumImagesBean(Parcel in) {
        this.mId = in.readString();
        this.mUrl = in.readString();
        this.mWebp = in.readString();
        this.mFileId = in.readString();
        this.mWidth = in.readInt();
        this.mHeight = in.readInt();
        this.mVideoId = in.readString();
        this.mStatus = in.readInt();
        this.mAnimatedWebp = in.readString();
        this.mAiScore = in.readString();
        this.mResId = in.readString();
        this.mSourceId = in.readString();
        this.mImageFrom = in.readInt();
        this.mLivePhotoVideoUrl = in.readString();
        this.mIsLivePhoto = in.readInt();
        this.mLiveVideoProcessUrl = in.readString();
        this.mLiveVideoAntispamStatus = in.readInt();
        this.mAiContent = in.readInt();
    }

    /**
     * Rebuilds ForumImagesBean instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ForumImagesBean> CREATOR = new Creator<ForumImagesBean>() {
        @Override
        public ForumImagesBean createFromParcel(Parcel source) {
            return new ForumImagesBean(source);
        }

        @Override
        public ForumImagesBean[] newArray(int size) {
            return new ForumImagesBean[size];
        }
    };
}
