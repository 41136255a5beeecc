/*
 * Carries what is needed to show one image: its URL, optional webp, video and live-photo video
 * URLs, goods and comment text, file md5 and name, pixel size, a display type, a live-photo status
 * bean and several boolean flags. Instances come from the two factory methods or the constructors,
 * are filled in through setters, and are passed between components as a Parcelable. writeToParcel
 * and the Parcel constructor share one fixed field order, so they must always change together. The
 * saved and high-definition flags start on and the rest start off; markSessionPic and
 * enableSubsamplingScale can only switch their flag on.
 */
package com.vivo.space.component.commondata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BigImageObject implements Parcelable {
    private String mImageUrl;
    private String mVideoUrl;
    private String mGoodsName;
    private String mCommentNickName;
    private String mCommentContent;
    private String mFileMd5;
    private String mFileName;
    /**
     * Starts true, so an object built by any constructor counts as saved until setSaved(false) is
     * called.
     */
    private boolean mIsSaved = true;
    private boolean mIsSessionPic = false;
    private boolean mIsFailDownLoad = false;
    private boolean mIsCheckFailed = false;
    private String mLivePhotoVideoUrl;//live photo视频url
    private String mWebpUrl;
    private String mId;
    private boolean mUseHighDefinitionStyle = true;
    /**
     * Only enableSubsamplingScale or unparceling can turn this on; no setter turns it back off.
     */
    private boolean mUseSubsamplingScale = false;
    private int mImageWidth;
    private int mImageHeight;
    /**
     * Stays null unless set, so getLivePhotoStatusBean is marked Nullable; writeParcelable and
     * readParcelable carry a null through unchanged.
     */
    private LivePhotoStatusBean mLivePhotoStatusBean;
    /**
     * 显示类型
     */
    private int mDisplayType = 1;

    public static BigImageObject ofIdAndUrl(String id, String url) {
        // Goes through the one-argument constructor, so goods name and comment fields come back as
        // empty strings while the video URL stays null.
        BigImageObject bigImageObject = new BigImageObject(url);
        bigImageObject.setImageId(id);
        return bigImageObject;
    }

    /**
     * 图片加实况照片视频
     */
    public static BigImageObject ofImageAndLivePhoto(String url,
            String videoUrl) {
        // Uses the no-argument constructor, so unlike ofIdAndUrl the goods name and comment fields
        // stay null, and the id is set to an empty string rather than left null.
        BigImageObject bigImageObject = new BigImageObject();
        bigImageObject.setImageUrl(url);
        bigImageObject.setLivePhotoVideoUrl(videoUrl);
        bigImageObject.setImageId("");
        return bigImageObject;
    }

    public BigImageObject(String imageUrl) {
        // The three text fields are set to empty strings so their getters return "" rather than
        // null for objects built this way.
        mImageUrl = imageUrl;
        mGoodsName = "";
        mCommentNickName = "";
        mCommentContent = "";
    }

    public BigImageObject(String imageUrl, String videoUrl, String commentChecked,
            String commentNick, String commentContent) {
        mImageUrl = imageUrl;
        mVideoUrl = videoUrl;
        // The third argument is stored as the goods name and is what getGoodsName later returns.
        mGoodsName = commentChecked;
        mCommentNickName = commentNick;
        mCommentContent = commentContent;
    }

    public BigImageObject() {}

    protected BigImageObject(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them: eight strings, six
        // flag bytes, two strings, the nested parcelable, then three ints; a mismatch shifts every
        // later value.
        mImageUrl = in.readString();
        mVideoUrl = in.readString();
        mGoodsName = in.readString();
        mCommentNickName = in.readString();
        mCommentContent = in.readString();
        mFileMd5 = in.readString();
        mFileName = in.readString();
        mId = in.readString();
        // Each flag is one byte; any non-zero byte reads as true, matching the 1 or 0 written out.
        mIsSaved = in.readByte() != 0;
        mIsSessionPic = in.readByte() != 0;
        mIsFailDownLoad = in.readByte() != 0;
        mIsCheckFailed = in.readByte() != 0;
        mUseHighDefinitionStyle = in.readByte() != 0;
        mUseSubsamplingScale = in.readByte() != 0;
        mWebpUrl = in.readString();
        mLivePhotoVideoUrl = in.readString();
        // The bean's own class loader is passed so the nested Parcelable can be found and rebuilt.
        mLivePhotoStatusBean = in.readParcelable(LivePhotoStatusBean.class.getClassLoader());
        // Height is read before width here, mirroring the order in writeToParcel.
        mImageHeight = in.readInt();
        mImageWidth = in.readInt();
        mDisplayType = in.readInt();
    }

    /**
     * Android locates this public static CREATOR field to rebuild objects from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<BigImageObject> CREATOR = new Creator<BigImageObject>() {
        @Override
        public BigImageObject createFromParcel(Parcel in) {
            return new BigImageObject(in);
        }

        @Override
        public BigImageObject[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new BigImageObject[size];
        }
    };

    public final String getCommentContent() {
        return mCommentContent;
    }

    public final String getCommentNickName() {
        return mCommentNickName;
    }

    public final String getFileMd5() {
        return mFileMd5;
    }

    public final String getFileName() {
        return mFileName;
    }

    public final String getGoodsName() {
        return mGoodsName;
    }

    public final String getImageId() {
        return mId;
    }

    public final int getImageHeight() {
        return mImageHeight;
    }

    public final String getImageUrl() {
        return mImageUrl;
    }

    public final int getImageWidth() {
        return mImageWidth;
    }

    @Nullable
    public final LivePhotoStatusBean getLivePhotoStatusBean() {
        return mLivePhotoStatusBean;
    }

    @Nullable
    public final String getLivePhotoVideoUrl() {
        return mLivePhotoVideoUrl;
    }

    public final int getDisplayType() {
        return mDisplayType;
    }

    public final String getVideoUrl() {
        return mVideoUrl;
    }

    @Nullable
    public final String getWebpUrl() {
        return mWebpUrl;
    }

    @Override
    public final int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @NonNull
    @Override
    public final String toString() {
        // Builds a debug string of field values; a null string field prints as "null".
        return "BigImageObject{" +
                "mImageUrl='" + mImageUrl + '\'' +
                ", mVideoUrl='" + mVideoUrl + '\'' +
                ", mGoodsName='" + mGoodsName + '\'' +
                ", mCommentNickName='" + mCommentNickName + '\'' +
                ", mCommentContent='" + mCommentContent + '\'' +
                ", mFileMd5='" + mFileMd5 + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mIsSaved=" + mIsSaved +
                ", mIsSessionPic=" + mIsSessionPic +
                ", mIsFailDownLoad=" + mIsFailDownLoad +
                ", mIsCheckFailed=" + mIsCheckFailed +
                ", mLivePhotoVideoUrl='" + mLivePhotoVideoUrl + '\'' +
                ", mWebpUrl='" + mWebpUrl + '\'' +
                ", mId='" + mId + '\'' +
                ", mUseHighDefinitionStyle=" + mUseHighDefinitionStyle +
                ", mUseSubsamplingScale=" + mUseSubsamplingScale +
                ", mImageWidth=" + mImageWidth +
                ", mImageHeight=" + mImageHeight +
                ", mLivePhotoStatusBean=" + mLivePhotoStatusBean +
                '}';
    }

    public final boolean isCheckFailed() {
        return mIsCheckFailed;
    }

    public final boolean isFailDownLoad() {return mIsFailDownLoad; }

    public final boolean isSaved() {
        return mIsSaved;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor; adding a field means appending it
        // in the same place on both sides.
        dest.writeString(mImageUrl);
        dest.writeString(mVideoUrl);
        dest.writeString(mGoodsName);
        dest.writeString(mCommentNickName);
        dest.writeString(mCommentContent);
        dest.writeString(mFileMd5);
        dest.writeString(mFileName);
        dest.writeString(mId);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (mIsSaved ? 1 : 0));
        dest.writeByte((byte) (mIsSessionPic ? 1 : 0));
        dest.writeByte((byte) (mIsFailDownLoad ? 1 : 0));
        dest.writeByte((byte) (mIsCheckFailed ? 1 : 0));
        dest.writeByte((byte) (mUseHighDefinitionStyle ? 1 : 0));
        dest.writeByte((byte) (mUseSubsamplingScale ? 1 : 0));
        dest.writeString(mWebpUrl);
        dest.writeString(mLivePhotoVideoUrl);
        // The caller's flags are passed on to the nested bean; a null bean is written as null.
        dest.writeParcelable(mLivePhotoStatusBean, flags);
        // Height goes out before width, and the reader expects the same order.
        dest.writeInt(mImageHeight);
        dest.writeInt(mImageWidth);
        dest.writeInt(mDisplayType);
    }

    public final boolean isSessionPic() {
        return mIsSessionPic;
    }

    public final boolean isUseHighDefinitionStyle() {
        return mUseHighDefinitionStyle;
    }

    public final boolean isUseSubsamplingScale() {
        return mUseSubsamplingScale;
    }

    public final void setCheckFailed(boolean b) {
        mIsCheckFailed = b;
    }

    public final void setFailDownLoad(boolean failDownLoad) {
        mIsFailDownLoad = failDownLoad;
    }

    public final void setFileMd5(String fileMd5) {
        mFileMd5 = fileMd5;
    }

    public final void setFileName(String fileName) {
        mFileName = fileName;
    }

    public final void setImageId(String id) {
        mId = id;
    }

    public final void setImageHeight(int height) {
        mImageHeight = height;
    }

    public final void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public final void setImageWidth(int width) {
        mImageWidth = width;
    }

    public final void setLivePhotoStatusBean(LivePhotoStatusBean livePhotoStatusBean) {
        mLivePhotoStatusBean = livePhotoStatusBean;
    }

    public final void setLivePhotoVideoUrl(String url) {
        mLivePhotoVideoUrl = url;
    }

    public final void setDisplayType(int displayType) {
        mDisplayType = displayType;
    }

    public final void setSaved(boolean saved) {
        mIsSaved = saved;
    }

    public final void markSessionPic() {
        // One-way switch: there is no method that sets this flag back to false.
        mIsSessionPic = true;
    }

    public final void setUseHighDefinitionStyle(boolean highDefinitionStyle) {
        mUseHighDefinitionStyle = highDefinitionStyle;
    }

    public final void enableSubsamplingScale() {
        // One-way switch like markSessionPic; once on, the subsampling flag stays on for this
        // object.
        mUseSubsamplingScale = true;
    }

    public final void setWebpUrl(String webpUrl) {
        mWebpUrl = webpUrl;
    }
}
