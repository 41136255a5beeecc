/*
 * Holds one header entry for a forum screen: name, picture URL, link type, link destination and
 * sort order. Banner id, source id and statistics position are filled only through setters. The
 * five-argument constructor sets everything except those three ids. The three-argument constructor
 * leaves the name null and the order zero.
 */
package com.vivo.space.forum.entity;

import com.vivo.space.core.jsonparser.data.BaseItem;

public class ForumHeaderItem extends BaseItem {

    private String mName;
    private String mPicUrl;
    private int mLinkType;
    private String mLinkDest;
    /**
     * 排序
     */
    private int mOrder;
    private int mBannerId;
    private int mSourceId;
    private int mStatPos;
    /**
     * Names the source id value 5 so callers can compare it against getSourceId.
     */
    public static final int NAV_SOURCE_FORUM_SIGN = 5;

    /**
     * Parameters come in the order name, picUrl, linkType, linkDest, order. Banner id, source id
     * and stat position stay zero until their setters run.
     */
    public ForumHeaderItem(String mName, String mPicUrl, int mLinkType,
                           String mLinkDest, int order) {
        this.mName = mName;
        this.mPicUrl = mPicUrl;
        this.mLinkType = mLinkType;
        this.mLinkDest = mLinkDest;
        this.mOrder = order;
    }

    /**
     * 推广位部分字段可以为空
     * @param mPicUrl 图片链接
     * @param mLinkType link类型
     * @param mLinkDest 目标链接
     */
    public ForumHeaderItem(String mPicUrl, int mLinkType, String mLinkDest) {
        // mName is left null and mOrder is left 0 here, so code that sorts or shows these items
        // must allow for both.
        this.mPicUrl = mPicUrl;
        this.mLinkType = mLinkType;
        this.mLinkDest = mLinkDest;
    }

    public int getBannerId() {
        return mBannerId;
    }

    public String getLinkDest() {
        return mLinkDest;
    }

    public int getLinkType() {
        return mLinkType;
    }

    public String getName() {
        return mName;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public int getSourceId() {
        return mSourceId;
    }

    public int getStatPos() {
        return mStatPos;
    }

    public void setBannerId(int bannerId) {
        this.mBannerId = bannerId;
    }

    public void setLinkDest(String linkDest) {
        this.mLinkDest = linkDest;
    }

    public void setLinkType(int linkType) {
        this.mLinkType = linkType;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }

    public void setSourceId(int mSourceId) {
        this.mSourceId = mSourceId;
    }

    public void setStatPos(int statPos) {
        this.mStatPos = statPos;
    }
}
