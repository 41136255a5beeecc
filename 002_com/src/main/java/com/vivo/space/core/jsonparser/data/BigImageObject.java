/*
 * Parcelable record for one entry in an image viewer: image URL, optional video URL, goods and
 * comment text, local file MD5 and name, a source tag and six state flags. It travels between
 * components through a Parcel. writeToParcel writes eight strings and then six flag bytes in a
 * fixed order, and the Parcel constructor reads them back in exactly that order. The two must
 * change together, or values land in the wrong fields.
 */
package com.vivo.space.core.jsonparser.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BigImageObject implements Parcelable {

    /*图片URL*/
    private String mImageUrl;

    /**
     * Set only by the five-argument constructor or the parcel, since there is no setter; otherwise
     * null.
     */
    private String mVideoUrl;

    /*商品名称*/
    private String mGoodsName;
    /*评论人姓名*/
    private String mCommentNickName;
    /*评论内容*/
    private String mCommentContent;
    /*文件MD5*/
    private String mFileMd5;
    /*文件路径*/
    private String mFileName;
    /**
     * Defaults: saved and high-definition start true, and the other flags start false.
     */
    private boolean mIsSaved = true;
    /**
     * Becomes true only through markSessionPic or the parcel; an object cannot clear it again.
     */
    private boolean mIsSessionPic = false;
    private boolean mIsFailDownLoad = false;
    private boolean mIsCheckFailed = false;
    private String mSourceTag;
    private boolean mUseHighDefinitionStyle = true;
    /**
     * Like the session flag, one-way: set by markFlagged or read from the parcel.
     */
    private boolean mIsFlagged = false;

    /**
     * Leaves every string null and every flag at its default.
     */
    public BigImageObject() {
    }

    /**
     * Same as the one-URL constructor, plus the source tag, so text fields are empty and the tag
     * is set.
     */
    public static BigImageObject createWithSource(String source, String url) {
        BigImageObject imageObject = new BigImageObject(url);
        imageObject.mSourceTag = source;
        return imageObject;
    }

    /**
     * Goods name, nickname and comment start as empty strings so their getters return "" rather
     * than null. Video URL, MD5, file name and source tag stay null.
     */
    public BigImageObject(String imageUrl) {
        mImageUrl = imageUrl;

        mGoodsName = "";
        mCommentNickName = "";
        mCommentContent = "";
    }

    /**
     * Stores all five values as given, null included, and leaves the other fields at their
     * defaults.
     */
    public BigImageObject(String imageUrl, String videoUrl, String goodsName, String commentNickName,
                          String commentContent) {
        mImageUrl = imageUrl;
        mVideoUrl = videoUrl;
        mGoodsName = goodsName;
        mCommentNickName = commentNickName;
        mCommentContent = commentContent;
    }

    /**
     * Reads in write order: eight strings, then six bytes. A byte is true when nonzero, so a
     * written 1 becomes true and 0 becomes false.
     */
    protected BigImageObject(Parcel in) {
        mImageUrl = in.readString();
        mVideoUrl = in.readString();
        mGoodsName = in.readString();
        mCommentNickName = in.readString();
        mCommentContent = in.readString();
        mFileMd5 = in.readString();
        mFileName = in.readString();
        mSourceTag = in.readString();
        mIsSaved = in.readByte() != 0;
        mIsSessionPic = in.readByte() != 0;
        mIsFailDownLoad = in.readByte() != 0;
        mIsCheckFailed = in.readByte() != 0;
        mUseHighDefinitionStyle = in.readByte() != 0;
        mIsFlagged = in.readByte() != 0;
    }

    /**
     * Required by Parcelable to recreate objects and arrays from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<BigImageObject> CREATOR = new Creator<BigImageObject>() {
        @Override
        public BigImageObject createFromParcel(Parcel in) {
            return new BigImageObject(in);
        }

        @Override
        public BigImageObject[] newArray(int size) {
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

    public final String getSourceTag() {
        return mSourceTag;
    }

    public final String getImageUrl() {
        return mImageUrl;
    }

    public final String getVideoUrl() {
        return mVideoUrl;
    }

    public final boolean isCheckFailed() {
        return mIsCheckFailed;
    }

    public final boolean isFailDownLoad() {
        return mIsFailDownLoad;
    }

    public final boolean isSaved() {
        return mIsSaved;
    }

    public final boolean isSessionPic() {
        return mIsSessionPic;
    }

    public final boolean isHighDefinition() {
        return mUseHighDefinitionStyle;
    }

    public final boolean isFlagged() {
        return mIsFlagged;
    }

    public final void setCheckFailed(boolean checkFailed) {
        mIsCheckFailed = checkFailed;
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

    public final void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public final void setSaved(boolean saved) {
        mIsSaved = saved;
    }

    public final void markSessionPic() {
        mIsSessionPic = true;
    }

    public final void setHighDefinition(boolean highDefinition) {
        mUseHighDefinitionStyle = highDefinition;
    }

    public final void markFlagged() {
        mIsFlagged = true;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, and readString returns them as null.
        dest.writeString(mImageUrl);
        dest.writeString(mVideoUrl);
        dest.writeString(mGoodsName);
        dest.writeString(mCommentNickName);
        dest.writeString(mCommentContent);
        dest.writeString(mFileMd5);
        dest.writeString(mFileName);
        dest.writeString(mSourceTag);
        // Each boolean is written as a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (mIsSaved ? 1 : 0));
        dest.writeByte((byte) (mIsSessionPic ? 1 : 0));
        dest.writeByte((byte) (mIsFailDownLoad ? 1 : 0));
        dest.writeByte((byte) (mIsCheckFailed ? 1 : 0));
        dest.writeByte((byte) (mUseHighDefinitionStyle ? 1 : 0));
        dest.writeByte((byte) (mIsFlagged ? 1 : 0));
    }

    @Override
    public final String toString() {
        // Prints the URLs, texts, file info and five flags; mSourceTag and mIsFlagged are not
        // included.
        return "BigImageObject{"
                + "mImageUrl='" + mImageUrl + '\''
                + ", mVideoUrl='" + mVideoUrl + '\''
                + ", mGoodsName='" + mGoodsName + '\''
                + ", mCommentNickName='" + mCommentNickName + '\''
                + ", mCommentContent='" + mCommentContent + '\''
                + ", mFileMd5='" + mFileMd5 + '\''
                + ", mFileName='" + mFileName + '\''
                + ", mIsSaved=" + mIsSaved
                + ", mIsSessionPic=" + mIsSessionPic
                + ", mIsFailDownLoad=" + mIsFailDownLoad
                + ", mIsCheckFailed=" + mIsCheckFailed
                + ", mUseHighDefinitionStyle=" + mUseHighDefinitionStyle
                + '}';
    }
}
