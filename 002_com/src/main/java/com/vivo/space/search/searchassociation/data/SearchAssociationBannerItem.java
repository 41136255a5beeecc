/*
 * Holds one activity banner in the association results. Its name, image, fold image, link, font
 * color, release type and report content are copied from an ActivityInfo2 at construction and can
 * be changed through setters afterwards.
 */
package com.vivo.space.search.searchassociation.data;

import activity.ActivityInfo2;

/**
 * 搜索联想活动实体
 */
public class SearchAssociationBannerItem extends SearchAssociationItem {

    private String mActivityName;
    private String mActivityImg;
    private String mFoldActivityImg;
    /**
     * Separate from the inherited jump URL. This class never sets the base field, so getJumpUrl
     * returns null unless setJumpUrl is called.
     */
    private String mLinkUrl;
    private String mFontColor;
    private int mReleaseType;
    private String mReportContent;

    /**
     * The argument must be non-null. Each value is read once here, so later changes to
     * activityInfo2 do not reach this item.
     */
    public SearchAssociationBannerItem(ActivityInfo2 activityInfo2) {
        mActivityName = activityInfo2.getActivityName();
        mActivityImg = activityInfo2.getActivityImg();
        mFoldActivityImg = activityInfo2.getFoldActivityImg();
        mLinkUrl = activityInfo2.getLinkUrl();
        mFontColor = activityInfo2.getFontColor();
        mReleaseType = activityInfo2.getReleaseType();
        mReportContent = activityInfo2.getReportContent();
    }

    public String getActivityImg() {
        return mActivityImg;
    }

    public String getActivityName() {
        return mActivityName;
    }

    public String getFoldActivityImg() {
        return mFoldActivityImg;
    }

    public String getFontColor() {
        return mFontColor;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public int getReleaseType() {
        return mReleaseType;
    }

    public String getReportContent() {
        return mReportContent;
    }

    public void setActivityImg(String activityImg) {
        mActivityImg = activityImg;
    }

    public void setActivityName(String activityName) {
        mActivityName = activityName;
    }

    public void setFoldActivityImg(String foldActivityImg) {
        mFoldActivityImg = foldActivityImg;
    }

    public void setFontColor(String fontColor) {
        mFontColor = fontColor;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public void setReleaseType(int releaseType) {
        mReleaseType = releaseType;
    }

    public void setReportContent(String reportContent) {
        mReportContent = reportContent;
    }
}
