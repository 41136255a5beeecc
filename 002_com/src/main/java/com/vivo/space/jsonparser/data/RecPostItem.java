/*
 * Carries one recommended post: image URL, post id and forward type are fixed at construction,
 * while background type and product background color are set afterwards.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

public class RecPostItem extends RecommendBaseData {

    private String mImgUrl;
    private String mTid;
    private String mForwardType;
    private String mProductBackgroundColor;
    private int mBackgroundType;

    /**
     * These three values have no setters, so they stay fixed for the object's life.
     */
    public RecPostItem(String imgUrl, String tid, String forwardType) {
        this.mImgUrl = imgUrl;
        this.mTid = tid;
        this.mForwardType = forwardType;
    }

    /**
     * Overrides the base background-type accessors so the value lives in this object's own field.
     */
    @Override
    public int getBackgroundType() {
        return mBackgroundType;
    }

    @Override
    public void setBackgroundType(int type) {
        mBackgroundType = type;
    }

    public String getProductBackgroundColor() {
        return mProductBackgroundColor;
    }

    public void setProductBackgroundColor(String mProductBackgroundColor) {
        this.mProductBackgroundColor = mProductBackgroundColor;
    }

    public String getForwardType() {
        return mForwardType;
    }

    public String getTid() {
        return mTid;
    }

    public String getImgUrl() {
        return mImgUrl;
    }
}
