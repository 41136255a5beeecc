/*
 * Brand news card for the recommend feed. The constructor fixes the id, brand type and tag, visit
 * count, title, image and target, while the background type, product colour and video data come
 * from setters. getTitle and the background type accessors override RecommendBaseData, so callers
 * that hold the base type see these values. isVideoBrand is true exactly when video data is
 * present.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

public class BrandNewsItem extends RecommendBaseData {
    public BrandNewsItem(String id, int brandType, String brandTag,
                         String visitCount, String title, String imgUrl, int targetType, String targetUrl) {
        // mId is not declared in this class, so the assignment goes to a field inherited from
        // RecommendBaseData.
        mId = id;
        mBrandType = brandType;
        mBrandTag = brandTag;
        mVisitCount = visitCount;
        mTitle = title;
        mImgUrl = imgUrl;
        mTargetType = targetType;
        mTargetUrl = targetUrl;
    }

    private String mProductBackgroundColor;
    private int mBrandType;
    private String mBrandTag;
    /**
     * Kept as text exactly as supplied, not as a number.
     */
    private String mVisitCount;
    private String mTitle;
    private String mImgUrl;
    private int mTargetType;
    private int mBackgroundType;
    private String mTargetUrl;
    private VideoData mVideoData;

    /**
     * Returns 0 until setBackgroundType runs, because the constructor does not set it.
     */
    @Override
    public int getBackgroundType() {
        return mBackgroundType;
    }

    public String getBrandTag() {
        return mBrandTag;
    }

    public int getBrandType() {
        return mBrandType;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getProductBackgroundColor() {
        return mProductBackgroundColor;
    }

    public int getTargetType() {
        return mTargetType;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public VideoData getVideoData() {
        return mVideoData;
    }

    public String getVisitCount() {
        return mVisitCount;
    }

    /**
     * Becomes true after setVideoData receives a non-null value, and false again if it later
     * receives null.
     */
    public boolean isVideoBrand() {
        return mVideoData != null;
    }

    @Override
    public void setBackgroundType(int backgroundType) {
        this.mBackgroundType = backgroundType;
    }

    public void setProductBackgroundColor(String backgroundColor) {
        this.mProductBackgroundColor = backgroundColor;
    }

    public void setVideoData(VideoData videoData) {
        this.mVideoData = videoData;
    }
}
