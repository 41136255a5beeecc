/*
 * Holds the display and tracking attributes of one recommendation floor in search results: title
 * and subtitle, a jump target with its title, link, type, image and title colour, background
 * colour and type, plan and test ids, a style, a floor id and four position counters. Every member
 * is a plain getter or setter with no validation. Callers fill an instance field by field, and
 * readers get back exactly what was stored, or null, 0 or false when nothing was set.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

public class SearchRecommendBaseData extends SortableItem {
    /**
     * When instances are serialized, Java compares this value on reading; changing it makes
     * previously stored instances fail to deserialize.
     */
    private static final long serialVersionUID = -3380767577670890922L;
    /**
     * These constant keys are public strings for callers to compare with equals; changing any of
     * them changes what those comparisons match, since the class itself never checks a field
     * against them.
     */
    public static final String SHOPSELECTED = "shopSelected";
    public static final String RECOMMENDEDACCESSORIESLIST = "recommendedAccessoriesList";
    public static final String HOMEBOTTOMFEATURED = "homeBottomFeatured";
    public static final String CROSSPRODUCT = "crossProduct";
    private String mFloorType;
    private String mPlanId;
    private String mTestId;
    private int mStyle;
    private int mFloorId;
    private String mTitle;
    private String mSubTitle;
    private String mJumpTitle;
    private String mJumplink;
    private int mJumpType;
    private String mJumpImage;
    private String mBaseBackgroundcolor;
    private int mBackgroundType;
    /**
     * Starts false, so getIsOrange reports false unless setIsOrange(true) is called.
     */
    private boolean mIsOrange = false;
    private String mJumpTitleColor;

    /**
     * All four counters default to 0 and change only through their setters, with no range check,
     * so negative values or a first position above the last are stored as given.
     */
    private int mFloorPosition;
    private int mFirstPosition;
    private int mLastPosition;
    private int mInnerPos;

    public int getBackgroundType() {
        return mBackgroundType;
    }

    /**
     * Reads mBaseBackgroundcolor; the accessor name drops the Base prefix, so trace the colour by
     * this field name.
     */
    public String getBackgroundcolor() {
        return mBaseBackgroundcolor;
    }

    public int getFirstPosition() {
        return mFirstPosition;
    }

    public int getFloorId() {
        return mFloorId;
    }

    public int getFloorPosition() {
        return mFloorPosition;
    }

    public String getFloorType() {
        return mFloorType;
    }

    /**
     * Backed by mInnerPos and paired with setInnerPosition.
     */
    public int getInnerPosition() {
        return mInnerPos;
    }

    public boolean getIsOrange() {
        return mIsOrange;
    }

    public String getJumpImage() {
        return mJumpImage;
    }

    public String getJumpTitle() {
        return mJumpTitle;
    }

    public String getJumpTitleColor()
    {
        return mJumpTitleColor;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public String getJumplink() {
        return mJumplink;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public int getStyle() {
        return mStyle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getTestId() {
        return mTestId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setBackgroundType(int backgroundtype) {
        mBackgroundType = backgroundtype;
    }

    public void setBackgroundcolor(String backgroundcolor) {
        mBaseBackgroundcolor = backgroundcolor;
    }

    public void setFirstPosition(int position) {
        mFirstPosition = position;
    }

    public void setFloorId(int floorId) {
        mFloorId = floorId;
    }

    public void setFloorPosition(int position) {
        mFloorPosition = position;
    }

    public void setFloorType(String floorType) {
        mFloorType = floorType;
    }

    public void setInnerPosition(int position) {
        mInnerPos = position;
    }

    public void setIsOrange(boolean isOrange) {
        mIsOrange = isOrange;
    }

    public void setJumpImage(String jumpImage) {
        mJumpImage = jumpImage;
    }

    public void setJumpTitle(String jumpTitle) {
        mJumpTitle = jumpTitle;
    }

    public void setJumpTitleColor(String jumpTitleColor)
    {
        mJumpTitleColor = jumpTitleColor;
    }

    public void setJumpType(int jumpType) {
        mJumpType = jumpType;
    }

    public void setJumplink(String jumplink) {
        mJumplink = jumplink;
    }

    public void setLastPosition(int position) {
        mLastPosition = position;
    }

    public void setPlanId(String planId) {
        mPlanId = planId;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void setTestId(String testId) {
        mTestId = testId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
