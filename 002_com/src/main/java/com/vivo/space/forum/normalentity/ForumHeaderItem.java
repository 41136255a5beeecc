/*
 * Carries one header entry stored as a list item: a picture URL, a link type and destination, an
 * optional name and order, and banner, source and statistics position numbers. Every value is
 * stored and returned unchanged through plain getters and setters, with no checks and no derived
 * state.
 */
package com.vivo.space.forum.normalentity;

import com.vivo.space.component.jsonparser.BaseItem;

public class ForumHeaderItem extends BaseItem {

    private String mName;
    private String mPicUrl;
    private int mLinkType;
    private String mLinkDest;
    private int mOrder;
    /**
     * Banner id, source id and statistics position are set by neither constructor, so they read 0
     * until their setters run.
     */
    private int mBannerId;
    private int mSourceId;
    private int mStatPos;
    public static final int NAV_SOURCE_FORUM_SIGN = 5;

    /**
     * Full form for entries that have a name and an order.
     */
    public ForumHeaderItem(String name, String picUrl, int linkType, String linkDest, int order) {
        mName = name;
        mPicUrl = picUrl;
        mLinkType = linkType;
        mLinkDest = linkDest;
        mOrder = order;
    }

    /**
     * Short form: mName stays null and mOrder stays 0, so code reading getName or getOrder from
     * such an item must handle those defaults.
     */
    public ForumHeaderItem(String picUrl, int linkType, String linkDest) {
        mPicUrl = picUrl;
        mLinkType = linkType;
        mLinkDest = linkDest;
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
        mBannerId = bannerId;
    }

    public void setLinkDest(String linkDest) {
        mLinkDest = linkDest;
    }

    public void setLinkType(int linkType) {
        mLinkType = linkType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setPicUrl(String picUrl) {
        mPicUrl = picUrl;
    }

    public void setSourceId(int sourceId) {
        mSourceId = sourceId;
    }

    public void setStatPos(int statPos) {
        mStatPos = statPos;
    }
}
