/*
 * Carries one function entry for the search home page: image, title, subtitle, link, type, report
 * content and a flag that marks the last entry. All of them go through plain accessors with no
 * checks.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

/**
 * @Description : 搜索首页功能入口
 */
public class SearchFunctionItem extends SortableItem {

    // 图片
    private String mBannerImg;

    // 标题
    private String mBannerTitle;

    // 子标题
    private String mBannerSubTitle;

    // 跳转地址
    private String mBannerLinkURL;

    // 是否是最后一个
    private boolean mIsLast;

    // banner类型
    private int mBannerType;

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
     * Plain int, so an entry whose type was never set reads 0.
     */
    public int getBannerType() {
        return mBannerType;
    }

    public String getReportContent() {
        return mReportContent;
    }

    /**
     * Reads false until setLast(true) is called, so only entries marked explicitly report being
     * last.
     */
    public boolean isLast() {
        return mIsLast;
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

    public void setLast(boolean last) {
        this.mIsLast = last;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is needed for the value to reach
     * the field.
     */
    public void setReportContent(String mReportContent) {
        this.mReportContent = mReportContent;
    }
}
