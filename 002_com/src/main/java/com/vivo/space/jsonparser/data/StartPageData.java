/*
 * Describes one start page: image URL, page id and name, link, start and end dates held as
 * strings, link type, jump type, copy color, slide sensitivity and an optional VideoData. All
 * values but the video come through the single constructor. The video is attached later with
 * setVideoData, and its presence alone decides isVideoPage.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;

public class StartPageData implements Serializable {

    private String mImgUrl;

    private String mPageId;

    private String mLink;

    private String mStartDate;

    private String mEndDate;

    private int mLinkType;

    private int mJumpType;

    private String mPageName;

    static final public int WHITE = 1;

    /**
     * The only constructor assigns copyColor, so this WHITE default never reaches callers.
     */
    private int mCopyColor = WHITE;

    // scroll sensitivity
    private int mSlideSensitivity = 24;

    private VideoData mVideoData;

    /**
     * Jump type values; the constructor falls back to JUMP_TYPE_CLICK for any jumpType of 0 or
     * less.
     */
    public static final int JUMP_TYPE_CLICK = 1;
    public static final int JUMP_TYPE_SHAKE = 2;
    public static final int JUMP_TYPE_SLIDE = 3;

    public StartPageData(String imgUrl, String pageId, String pageName, String link,
                         String startDate, String endDate, int linkType, int jumpType,
                         int copyColor,int slideSensitivity) {
        this.mImgUrl = imgUrl;
        this.mPageId = pageId;
        this.mPageName = pageName;
        this.mLink = link;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        this.mLinkType = linkType;
        // Normalises non-positive input: jumpType 0 or -1 becomes 1 (JUMP_TYPE_CLICK), while 3
        // stays 3. setJumpType stores its argument without this check.
        this.mJumpType = jumpType > 0 ? jumpType : JUMP_TYPE_CLICK;
        this.mCopyColor = copyColor;
        // No setter exists for slide sensitivity, so this constructor value is the only one.
        this.mSlideSensitivity = slideSensitivity;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public String getPageId() {
        return mPageId;
    }

    public void setPageId(String pageId) {
        this.mPageId = pageId;
    }
    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    /**
     * Dates are returned as the strings given; no parsing or range check happens here.
     */
    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        this.mStartDate = startDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        this.mEndDate = endDate;
    }

    public int getLinkType() {
        return mLinkType;
    }

    public void setLinkType(int linkType) {
        this.mLinkType = linkType;
    }

    public String getPageName() {
        return mPageName;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public void setJumpType(int jumpType) {
        this.mJumpType = jumpType;
    }

    public int getCopyColor() {
        return mCopyColor;
    }

    public void setCopyColor(int copyColor) {
        this.mCopyColor = copyColor;
    }

    public int getSlideSensitivity() {
        return mSlideSensitivity;
    }

    public VideoData getVideoData() {
        return mVideoData;
    }

    public void setVideoData(VideoData videoData) {
        this.mVideoData = videoData;
    }

    /**
     * True exactly when setVideoData has stored a non-null VideoData; a page built only by the
     * constructor reports false.
     */
    public boolean isVideoPage() {
        return mVideoData != null;
    }

    /**
     * Lists every field, with the video shown through VideoData's own toString, or as null.
     */
    @Override
    public String toString() {
        return "StartPageData{" +
                "mImgUrl='" + mImgUrl + '\'' +
                ", mPageId='" + mPageId + '\'' +
                ", mPageName='" + mPageName + '\'' +
                ", mLink='" + mLink + '\'' +
                ", mStartDate='" + mStartDate + '\'' +
                ", mEndDate='" + mEndDate + '\'' +
                ", mLinkType=" + mLinkType +
                ", mVideoData=" + mVideoData +
                ", mJumpType=" + mJumpType +
                ", mCopyColor=" + mCopyColor +
                ", mSlideSensitivity=" + mSlideSensitivity +
                '}';
    }
}
