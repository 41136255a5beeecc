/*
 * A topic entry that Gson parses and that is passed between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel list the fields in the same order, which differs from
 * the declaration order. Because a Parcel is read by position, both must change together. The
 * nullable interaction count is written as a presence byte, followed by the long only when it is
 * present. mPosition is not parceled, so a copy rebuilt from a Parcel has position 0.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ForumSelectTopicListBean implements Parcelable {
    /**
     * The platform calls this to rebuild an instance. It delegates to the protected Parcel
     * constructor. This is the only constructor shown, so instances come from Gson or from a
     * Parcel.
     */
    public static final Parcelable.Creator<ForumSelectTopicListBean> CREATOR
            = new Parcelable.Creator<ForumSelectTopicListBean>() {
        @Override
        public ForumSelectTopicListBean createFromParcel(Parcel source) {
            return new ForumSelectTopicListBean(source);
        }

        @Override
        public ForumSelectTopicListBean[] newArray(int size) {
            return new ForumSelectTopicListBean[size];
        }
    };

    @SerializedName("id")
    private String mId;
    @SerializedName("bkgImg")
    private String mBkgImg;
    @SerializedName("topicAlias")
    private String mTopicAlias;

    /**
     * Boxed Long so that the absence of a value can be told apart from 0, including across a
     * Parcel.
     */
    @SerializedName("interactions")
    private Long mInteractions;
    @SerializedName("tagName")
    private String mTagName;
    @SerializedName("tagImage")
    private String mTagImage;
    @SerializedName("threads")
    private String mThreads;
    @SerializedName("top")
    private String mTop;
    @SerializedName("topicName")
    private String mTopicName;
    @SerializedName("threadType")
    private String mThreadType;

    @SerializedName("show")
    private String mShow;
    @SerializedName("threadShow")
    private String mThreadShow;

    /**
     * An index kept only on the client. It is neither parsed nor parceled and changes only through
     * setPosition.
     */
    private int mPosition = 0;

    /**
     * The read order is id, bkgImg, topicName, topicAlias, the interactions marker and value,
     * threads, top, threadType, show, threadShow, tagName, tagImage. This must match writeToParcel
     * exactly.
     */
    protected ForumSelectTopicListBean(Parcel in) {
        this.mId = in.readString();
        this.mBkgImg = in.readString();
        this.mTopicName = in.readString();
        this.mTopicAlias = in.readString();
        // A byte of 0 means null. Any other value means a long follows. For example, a written
        // byte 1 followed by 42L is read back as 42.
        byte mInteractionsNull = in.readByte();
        if (mInteractionsNull == 0) {
            this.mInteractions = null;
        } else {
            this.mInteractions = in.readLong();
        }
        this.mThreads = in.readString();
        this.mTop = in.readString();
        this.mThreadType = in.readString();
        this.mShow = in.readString();
        this.mThreadShow = in.readString();
        this.mTagName = in.readString();
        this.mTagImage = in.readString();
    }

    public String getBkgImg() {
        return mBkgImg;
    }

    public String getId() {
        return mId;
    }

    public Long getInteractions() {
        return mInteractions;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getTagImage() {
        return mTagImage;
    }

    public String getThreadType() {
        return mThreadType;
    }

    public String getThreads() {
        return mThreads;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // topicName is written before topicAlias and interactions, not in declaration order. The
        // constructor above relies on this order.
        dest.writeString(this.mId);
        dest.writeString(this.mBkgImg);
        dest.writeString(this.mTopicName);
        dest.writeString(this.mTopicAlias);
        // Null writes only byte 0. The value 42 writes byte 1 and then the long 42, so the reader
        // takes the extra long only in the second case.
        if (this.mInteractions == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.mInteractions);
        }
        dest.writeString(this.mThreads);
        dest.writeString(this.mTop);
        dest.writeString(this.mThreadType);
        dest.writeString(this.mShow);
        dest.writeString(this.mThreadShow);
        dest.writeString(this.mTagName);
        dest.writeString(this.mTagImage);
    }
}
