/*
 * Carries one banner entry for the search home page: a numeric type, a title, a subtitle, two
 * image URLs, a link and report content. Each is stored and returned through plain accessors with
 * no checks.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

/**
 * @Description : 搜索首页Item
 */
public class SearchBannerItem extends SortableItem {
    // banner类型
    private int mBannerType;
    // 标题
    private String mBannerTitle;
    // 子标题
    private String mBannerSubTitle;
    // 图片
    private String mBannerImg;
    /**
     * Kept apart from mBannerImg and returned as set. Nothing here falls back to mBannerImg when
     * this one is null.
     */
    private String mFoldBannerImg;
    // 跳转地址
    private String mBannerLinkURL;
    // 上报内容
    private String mReportContent;

    public String getBannerImg() {
        return mBannerImg;
    }

    public String getBannerLinkURL() {
        return mBannerLinkURL;
    }

    public String getBannerSubTitle() {
        return mBannerSubTitle;
    }

    public String getBannerTitle() {
        return mBannerTitle;
    }

    /**
     * Plain int, so an item whose type was never set reads 0.
     */
    public int getBannerType() {
        return mBannerType;
    }

    public String getFoldBannerImg() {
        return mFoldBannerImg;
    }

    public String getReportContent() {
        return mReportContent;
    }

    public void setBannerImg(String bannerImg) {
        this.mBannerImg = bannerImg;
    }

    public void setBannerLinkURL(String bannerLinkURL) {
        this.mBannerLinkURL = bannerLinkURL;
    }

    public void setBannerSubTitle(String bannerSubTitle) {
        this.mBannerSubTitle = bannerSubTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.mBannerTitle = bannerTitle;
    }

    public void setBannerType(int bannerType) {
        this.mBannerType = bannerType;
    }

    public void setFoldBannerImg(String foldBannerImg) {
        this.mFoldBannerImg = foldBannerImg;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the value
     * reach the field. Without it, the assignment would only change the parameter.
     */
    public void setReportContent(String mReportContent) {
        this.mReportContent = mReportContent;
    }
}
