/*
 * Describes one new-product popup: its product id, active time window, pop type, media links,
 * button and jump targets, colours and slide sensitivity. A fifteen-argument constructor fills
 * most fields; the board-cut and large-screen images, zoom colour and animation image list stay
 * null until their setters run. Each accessor reads or writes one field without checks or copies.
 * The nested AnimationImage type carries three image URLs per animation entry and is kept as a
 * list.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

import java.util.List;

/**
 * 新品弹窗信息
 */
public class NewProductPopupItem extends BaseItem {

    /**
     * These constants match the values documented on mPopType, 1 for video and 2 for image;
     * nothing in this class checks mPopType against them.
     */
    public static final int VIDEO_TYPE = 1;
    public static final int IMAGE_TYPE = 2;

    /**
     * 关联新品id
     */
    private int mProductId;
    /**
     * 弹窗生效开始时间
     */
    private long mStartTime;
    /**
     * 弹窗生效结束时间
     */
    private long mEndTime;
    /**
     * 弹窗类型：1表示弹视频，2表示弹图片
     */
    private int mPopType;
    /**
     * 广告视频url
     */
    private String mPopUrl;
    /**
     * 背景图url
     */
    private String mImageUrl;
    /**
     * 视频时长
     */
    private int mPopVideoDuration;
    private String mTitle;
    private String mButtonContent;
    private String mJumpUrl;
    private String mButtonUrl;
    private String mVideoMd5;
    private String mBoardCutImageUrl;
    /**
     * The board-cut and large-screen images are not constructor arguments, so both remain null
     * until their setters are called.
     */
    private String mLargeScreenCutImageUrl;
    private String mZoomCartoonColour;
    /**
     * Stored as an int, while mZoomCartoonColour above is a String, so the two colour values need
     * different handling by callers.
     */
    private int mCopyColor;
    /**
     * Null until setAnimationImages runs; the getter returns the stored reference, so callers must
     * handle null and share any list they change.
     */
    private List<AnimationImage> mAnimationImages;
    private int mJumpType;
    private int mSlideSensitivity;

    /**
     * Parameters come in a different order from the field declarations: imageUrl is second, ahead
     * of the time window, and button1Url fills mButtonUrl. Values are copied as given, with no
     * checks on times, type or URLs.
     */
    public NewProductPopupItem(int productId, String imageUrl, long startTime, long endTime, int popType,
        String popUrl, int popVideoDuration, String title, String buttonContent, String jumpUrl, String button1Url,
        String videoMd5, int copyColor, int jumpType, int slideSensitivity) {
        this.mProductId = productId;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mPopType = popType;
        this.mPopUrl = popUrl;
        this.mImageUrl = imageUrl;
        this.mPopVideoDuration = popVideoDuration;
        this.mTitle = title;
        this.mButtonContent = buttonContent;
        this.mJumpUrl = jumpUrl;
        this.mButtonUrl = button1Url;
        this.mVideoMd5 = videoMd5;
        mCopyColor = copyColor;
        mJumpType = jumpType;
        mSlideSensitivity = slideSensitivity;
    }

    public int getCopyColor() {
        return mCopyColor;
    }

    public void setCopyColor(int copyColor) {
        this.mCopyColor = copyColor;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setProductId(int productId) {
        this.mProductId = productId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public int getPopType() {
        return mPopType;
    }

    public void setPopType(int popType) {
        this.mPopType = popType;
    }

    public String getPopUrl() {
        return mPopUrl;
    }

    public void setPopUrl(String popUrl) {
        this.mPopUrl = popUrl;
    }

    /**
     * Returns mImageUrl, the background image field filled by the constructor's imageUrl argument,
     * under a different accessor name.
     */
    public String getFirstSlideUrl() {
        return mImageUrl;
    }

    /**
     * Overwrites the same mImageUrl the constructor set, so this replaces the background image
     * value.
     */
    public void setFirstSlideUrl(String firstSlideUrl) {
        this.mImageUrl = firstSlideUrl;
    }

    public int getPopVideoDuration() {
        return mPopVideoDuration;
    }

    public void setPopVideoDuration(int duration) {
        this.mPopVideoDuration = duration;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getButtonContent() {
        return mButtonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.mButtonContent = buttonContent;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public String getButtonUrl() {
        return mButtonUrl;
    }

    public void setButtonUrl(String button1Url) {
        this.mButtonUrl = button1Url;
    }

    public String getVideoMd5() {
        return mVideoMd5;
    }

    /**
     * Besides the constructor, this is the only way to change mVideoMd5; its name differs from the
     * getVideoMd5 getter it pairs with.
     */
    public void setmVideoMd5(String videoMd5) {
        this.mVideoMd5 = videoMd5;
    }

    public String getBoardCutImageUrl() {
        return mBoardCutImageUrl;
    }

    public void setBoardCutImageUrl(String boardCutImageUrl) {
        this.mBoardCutImageUrl = boardCutImageUrl;
    }

    public String getLargeScreenCutImageUrl() {
        return mLargeScreenCutImageUrl;
    }

    public void setLargeScreenCutImageUrl(String largeScreenCutImageUrl) {
        this.mLargeScreenCutImageUrl = largeScreenCutImageUrl;
    }

    public String getZoomCartoonColour() {
        return mZoomCartoonColour;
    }

    /**
     * Writes mZoomCartoonColour, which is read through getZoomCartoonColour; the two accessor
     * names are spelled differently.
     */
    public void setZoomCartoonColor(String zoomCartoonColor) {
        this.mZoomCartoonColour = zoomCartoonColor;
    }

    public List<AnimationImage> getAnimationImages() {
        return mAnimationImages;
    }

    public void setAnimationImages(List<AnimationImage> animationImages) {
        this.mAnimationImages = animationImages;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public void setJumpType(int jumpType) {
        mJumpType = jumpType;
    }

    public int getSlideSensitivity() {
        return mSlideSensitivity;
    }

    public void setSlideSensitivity(int slideSensitivity) {
        mSlideSensitivity = slideSensitivity;
    }

    /**
     * Holds one animation entry: the image URL plus its first and last frame URLs. With no
     * constructor declared, instances are made through the default one and every URL stays null
     * until its setter runs.
     */
    public static final class AnimationImage {

        private String imageUrl;
        private String lastFrameUrl;
        private String firstFrameUrl;

        public final String getImageUrl() {
            return imageUrl;
        }

        public final String getLastFrameUrl() {
            return lastFrameUrl;
        }

        public final String getFirstFrameUrl() {
            return firstFrameUrl;
        }

        public final void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public final void setLastFrameUrl(String lastFrameUrl) {
            this.lastFrameUrl = lastFrameUrl;
        }

        public final void setFirstFrameUrl(String firstFrameUrl) {
            this.firstFrameUrl = firstFrameUrl;
        }
    }
}
