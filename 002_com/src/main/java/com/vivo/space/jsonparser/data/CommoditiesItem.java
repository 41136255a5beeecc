/*
 * Pairs two commodity entries, left and right, shown side by side. Each side has an id, image URL,
 * link URL, position, type, title, label image and detail. The constructor takes the six left
 * values, their detail, and then the same seven for the right side. Label images and the bottom
 * flag are set afterwards through setters.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

public class CommoditiesItem extends RecommendBaseData {
    /**
     * The count of entries one item holds, matching its left and right sides.
     */
    public static final int ITEM_NUM = 2;

    private String mLeftId;
    private String mLeftImgUrl;
    private String mLeftLinkUrl;
    /**
     * Positions are held as strings exactly as supplied.
     */
    private String mLeftPosition;
    private int mLeftType;
    public ItemDetail getLeftDetail() {
        return mLeftDetail;
    }

    public ItemDetail getRightDetail() {
        return mRightDetail;
    }

    private String mLeftTitle;

    /**
     * Both label images default to 0 until setLeftLabelImg or setRightLabelImg runs.
     */
    private int mLeftLabelImg;
    private int mRightLabelImg;
    private ItemDetail mLeftDetail;

    private String mRightId;
    private String mRightImgUrl;
    private String mRightLinkUrl;
    private String mRightPosition;
    private int mRightType;
    private String mRightTitle;

    private ItemDetail mRightDetail;

    /**
     * The first seven parameters describe the left entry and the next seven, marked with a
     * trailing underscore, describe the right one. The two halves have identical types, so
     * swapping them still compiles and silently exchanges the sides.
     */
    public CommoditiesItem(String id, String imgUrl, String linkUrl,
                           String position, int typeName, String title, ItemDetail detail,
                           String id_, String imgUrl_, String linkUrl_,
                           String position_, int typeName_, String title_, ItemDetail detail_) {
        mLeftId = id;
        mLeftImgUrl = imgUrl;
        mLeftLinkUrl = linkUrl;
        mLeftPosition = position;
        mLeftType = typeName;
        mLeftTitle = title;
        mRightId = id_;
        mRightImgUrl = imgUrl_;
        mRightLinkUrl = linkUrl_;
        mRightPosition = position_;
        mRightType = typeName_;
        mRightTitle = title_;
    }

    /**
     * Defaults to false. Only setIsBottom changes it.
     */
    private boolean mIsBottom;


    public boolean getIsBottom() {
        return mIsBottom;
    }

    public String getLeftId() {
        return mLeftId;
    }

    public String getLeftImgUrl() {
        return mLeftImgUrl;
    }

    public int getLeftLabelImg() {
        return mLeftLabelImg;
    }

    public String getLeftLinkUrl() {
        return mLeftLinkUrl;
    }

    public String getLeftPosition() {
        return mLeftPosition;
    }

    public String getLeftTitle() {
        return mLeftTitle;
    }

    public int getLeftType() {
        return mLeftType;
    }

    public String getRightId() {
        return mRightId;
    }

    public String getRightImgUrl() {
        return mRightImgUrl;
    }

    public int getRightLabelImg() {
        return mRightLabelImg;
    }

    public String getRightLinkUrl() {
        return mRightLinkUrl;
    }

    public String getRightPosition() {
        return mRightPosition;
    }

    public String getRightTitle() {
        return mRightTitle;
    }

    public int getRightType() {
        return mRightType;
    }

    /**
     * Sets the flag read back by getIsBottom. Nothing else in the class consults it.
     */
    public void setIsBottom(boolean isBottom) {
        this.mIsBottom = isBottom;
    }

    public void setLeftLabelImg(int leftImg) {
        this.mLeftLabelImg = leftImg;
    }

    public void setRightLabelImg(int rightImg) {
        this.mRightLabelImg = rightImg;
    }

}
