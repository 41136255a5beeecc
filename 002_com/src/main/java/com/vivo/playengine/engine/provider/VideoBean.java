/*
 * Holds metadata for one video as plain mutable fields with getters and setters, and renders them
 * as a bracketed summary string. No field is checked: strings stay null and numbers stay zero
 * until set.
 */
package com.vivo.playengine.engine.provider;

import android.support.v4.media.c_2;

public class VideoBean {
    private String mData;
    private String mDiaplayName;
    /**
     * Duration is a long but video size is an int, so a size above Integer.MAX_VALUE cannot be
     * stored.
     */
    private long mDuration;
    private String mLivePhoto;
    private String mMimeType;
    private int mOrientation;
    private String mQuanPin;
    private String mRecyclerId;
    private String mResolution;
    private int mVideoId;
    private int mVideoSize;

    public String getData() {
        return this.mData;
    }

    public String getDiaplayName() {
        return this.mDiaplayName;
    }

    public long getDuration() {
        return this.mDuration;
    }

    public String getLivePhoto() {
        return this.mLivePhoto;
    }

    public String getMimeType() {
        return this.mMimeType;
    }

    public int getOrientation() {
        return this.mOrientation;
    }

    public String getQuanPin() {
        return this.mQuanPin;
    }

    public String getRecyclerId() {
        return this.mRecyclerId;
    }

    public String getResolution() {
        return this.mResolution;
    }

    public int getVideoId() {
        return this.mVideoId;
    }

    public int getVideoSize() {
        return this.mVideoSize;
    }

    /**
     * Setters store any value, including null or negative numbers, without checks.
     */
    public void setData(String str) {
        this.mData = str;
    }

    public void setDiaplayName(String displayName) {
        this.mDiaplayName = displayName;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setLivePhoto(String livePhoto) {
        this.mLivePhoto = livePhoto;
    }

    public void setMimeType(String mimeType) {
        this.mMimeType = mimeType;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public void setQuanPin(String quanPin) {
        this.mQuanPin = quanPin;
    }

    public void setRecyclerId(String recyclerId) {
        this.mRecyclerId = recyclerId;
    }

    public void setResolution(String str) {
        this.mResolution = str;
    }

    public void setVideoId(int videoId) {
        this.mVideoId = videoId;
    }

    public void setVideoSize(int videoSize) {
        this.mVideoSize = videoSize;
    }

    @Override
    public String toString() {
        // Fields are written in a fixed order that differs from declaration order. A bean with
        // only videoId 7 set yields text starting "VideoBean [videoId=7, videoSize=0, duration=0,
        // data=null", because a null String is appended as the word null.
        StringBuilder writeResult = new StringBuilder("VideoBean [videoId=");
        writeResult.append(this.mVideoId);
        writeResult.append(", videoSize=");
        writeResult.append(this.mVideoSize);
        writeResult.append(", duration=");
        writeResult.append(this.mDuration);
        writeResult.append(", data=");
        writeResult.append(this.mData);
        writeResult.append(", mimeType=");
        writeResult.append(this.mMimeType);
        writeResult.append(", resolution=");
        writeResult.append(this.mResolution);
        writeResult.append(", diaplayName=");
        writeResult.append(this.mDiaplayName);
        writeResult.append(", quanPin=");
        writeResult.append(this.mQuanPin);
        writeResult.append(", livePhoto=");
        writeResult.append(this.mLivePhoto);
        writeResult.append(", orientation=");
        return c_2.a(writeResult, this.mOrientation, "]");
    }
}
