/*
 * Describes one media slot in a comment as a plain bean. mType takes one of the four constants
 * below, which choose between video and image and between add and preview. Alongside it the bean
 * keeps image and video URLs, an image id and a position value, each with a plain getter and
 * setter.
 */
package com.vivo.space.shop.comment.uibean;

import androidx.annotation.Keep;

@Keep
public class CommentImageBean {

    public static final int COMMENT_MEDIA_VIDEO_ADD = 1;
    public static final int COMMENT_MEDIA_VIDEO_PREVIEW = 2;
    public static final int COMMENT_MEDIA_IMAGE_ADD = 3;
    public static final int COMMENT_MEDIA_IMAGE_PREVIEW = 4;

    /**
     * Defaults to 0, which matches none of the constants, until setType is called.
     */
    private int mType;
    private String mImageUrl;
    private String mVideoUrl;
    private String mImageId;
    private int mStatPos;

    public String getImageId() {
        return mImageId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getType() {
        return mType;
    }

    public int getStatPos() {
        return mStatPos;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setImageId(String mImageId) {
        this.mImageId = mImageId;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setStatPos(int mStatPos) {
        this.mStatPos = mStatPos;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }
}
