/*
 * Base data for one recommendation floor item. It holds the item's position range within the
 * floor, its jump target, title and more-button text, colors, background and targeting values,
 * each in a private field with a plain getter and setter. The setters store values unchecked, so
 * colors and links stay as strings and are not parsed here. Unset ints read 0, unset strings read
 * null, and the orange flag reads false. HotTopicItem extends this class, and the nested
 * RecommendOrder holds a position constant.
 */
package com.vivo.space.forum.entity;

import com.vivo.space.core.jsonparser.data.SortableItem;

/**
 * 好货推荐数据基类
 *
 */
public class RecommendBaseData extends SortableItem {
    /**
     * Fixed serialization id; keeping it unchanged keeps earlier serialized instances readable.
     */
    private static final long serialVersionUID = -3380767577670890922L;
    /**
     * Keys that identify a floor's module, matching the values returned by getFloorType.
     */
    public static final String SHOPSELECTED = "shopSelected";
    public static final String HOMEBOTTOMFEATURED = "homeBottomFeatured";
    public static final String RECOMMENDEDACCESSORIESLIST = "recommendedAccessoriesList";
    public static final String CROSSPRODUCT = "crossProduct";

    //同一个推荐位，同步的楼层位置
    private int mFirstPosition;
    private int mLastPosition;
    /**
     * Read and written through getInnerPosition and setInnerPosition, whose names differ from the
     * field's.
     */
    private int mInnerPos;
    //流量位
    private int mFloorId;
    private int mFloorPosition;
    /**
     * Jump settings for the item: the type is an int code, and the link, title, title color and
     * image are kept exactly as the strings given.
     */
    private int mJumpType;
    private String mJumplink;
    private String mJumpTitle;
    private String mJumpTitleColor;
    private String mJumpImage;
    private int mStyle;
    private String mTestId;
    private String mPlanId;

    private String mTitle;
    private String mTitleTextColor;
    private String mSubTitle;
    /**
     * Text, link and color of the more button, each a separate String; the link and color
     * accessors have plural names but each holds a single String.
     */
    private String mMoreButtonCopy;
    private String mMoreButtonJumpLinks;
    private String mMoreButtonColors;
    private String mFloorType;
    /**
     * Like mShowUser and mBackgroundType, this is an int rather than a boolean, so any value is
     * stored as given.
     */
    private int mSellPointShow;

    /**
     * Exposed as getBackgroundcolor and setBackgroundcolor, not under the field's own name.
     */
    private String mBaseBackgroundcolor;
    private int mBackgroundType;

    private String mDmpLabel;

    private int mShowUser;

    /**
     * 是否显示橙色背景，含左右两边
     */
    private boolean mIsOrange = false;

    /**
     * Positions default to 0 until set; nothing here checks that the first position does not
     * exceed the last.
     */
    public int getFirstPosition() {
        return mFirstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        mFirstPosition = firstPosition;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(int lastPosition) {
        mLastPosition = lastPosition;
    }

    public int getInnerPosition() {
        return mInnerPos;
    }

    public void setInnerPosition(int innerPos) {
        mInnerPos = innerPos;
    }

    public int getFloorId() {
        return mFloorId;
    }

    public void setFloorId(int floorId) {
        mFloorId = floorId;
    }

    public int getFloorPosition() {
        return mFloorPosition;
    }

    public void setFloorPosition(int floorPosition) {
        mFloorPosition = floorPosition;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public void setJumpType(int jumpType) {
        mJumpType = jumpType;
    }

    public String getJumplink() {
        return mJumplink;
    }

    public void setJumplink(String jumplink) {
        mJumplink = jumplink;
    }

    public String getJumpTitle() {
        return mJumpTitle;
    }

    public void setJumpTitle(String jumpTitle) {
        mJumpTitle = jumpTitle;
    }

    public String getJumpTitleColor() {
        return mJumpTitleColor;
    }

    public void setJumpTitleColor(String jumpTitleColor) {
        mJumpTitleColor = jumpTitleColor;
    }

    public String getJumpImage() {
        return mJumpImage;
    }

    public void setJumpImage(String jumpImage) {
        mJumpImage = jumpImage;
    }

    public int getStyle() {
        return mStyle;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public String getTestId() {
        return mTestId;
    }

    public void setTestId(String testId) {
        mTestId = testId;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public void setPlanId(String planId) {
        mPlanId = planId;
    }

    public boolean getIsOrange() {
        return mIsOrange;
    }

    public void setIsOrange(boolean isOrange) {
        mIsOrange = isOrange;
    }

    /**
     * 楼层背景色
     */
    public String getBackgroundcolor() {
        return mBaseBackgroundcolor;
    }

    public void setBackgroundcolor(String backgroundcolor) {
        mBaseBackgroundcolor = backgroundcolor;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitleTextColor() {
        return mTitleTextColor;
    }

    public void setTitleTextColor(String titleTextColor) {
        mTitleTextColor = titleTextColor;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public int getSellPointShow() {
        return mSellPointShow;
    }

    public void setSellPointShow(int sellPointShow) {
        mSellPointShow = sellPointShow;
    }

    public String getMoreButtonCopy() {
        return mMoreButtonCopy;
    }

    public void setMoreButtonCopy(String moreButtonCopy) {
        mMoreButtonCopy = moreButtonCopy;
    }

    public String getMoreButtonJumpLinks() {
        return mMoreButtonJumpLinks;
    }

    public void setMoreButtonJumpLinks(String moreButtonJumpLinks) {
        mMoreButtonJumpLinks = moreButtonJumpLinks;
    }

    public String getMoreButtonColors() {
        return mMoreButtonColors;
    }

    public void setMoreButtonColors(String moreButtonColors) {
        mMoreButtonColors = moreButtonColors;
    }

    /**
     * 楼层唯一标识，用于区分不同模块
     * <p>
     * {@link RecommendBaseData#SHOPSELECTED} ......
     */
    public String getFloorType() {
        return mFloorType;
    }

    public void setFloorType(String floorType) {
        mFloorType = floorType;
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

    public void setBackgroundType(int backgroundType) {
        mBackgroundType = backgroundType;
    }

    public String getDmpLabel() {
        return mDmpLabel;
    }

    public void setDmpLabel(String dmpLabel) {
        mDmpLabel = dmpLabel;
    }

    public int getShowUser() {
        return mShowUser;
    }

    public void setShowUser(int showUser) {
        mShowUser = showUser;
    }

    /**
     * 楼层位置定位
     */
    public static class RecommendOrder {
        public static final int INIT_FLOOR_POSITION = 2;
    }
}
