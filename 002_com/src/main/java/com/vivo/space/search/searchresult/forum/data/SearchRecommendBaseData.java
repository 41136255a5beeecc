/*
 * Base data for recommendation floors in search results: titles, a style, the floor's type, id and
 * positions, a jump target described by image, link, title, title colour and type, background
 * colour and type, an orange flag and test and plan ids. Every field is a plain property with a
 * getter and setter and no checks, and subclasses such as SearchBoardInfoItem add their own fields
 * on top.
 */
package com.vivo.space.search.searchresult.forum.data;

import com.vivo.space.component.jsonparser.SortableItem;

public class SearchRecommendBaseData extends SortableItem {
    private static final long serialVersionUID = -3380767577670890922L;
    /**
     * Fixed floor kind strings published for other code; nothing in this class compares mFloorType
     * with them, so mFloorType may hold any value.
     */
    public static final String HOMEBOTTOMFEATURED = "homeBottomFeatured";
    public static final String RECOMMENDEDACCESSORIESLIST = "recommendedAccessoriesList";
    public static final String CROSSPRODUCT = "crossProduct";
    public static final String SHOPSELECTED = "shopSelected";
    private String mTitle;
    private String mSubTitle;

    private int mStyle;

    private String mFloorType;
    /**
     * Positions are plain ints with no range check; all start at 0, so an unset position cannot be
     * told apart from position 0.
     */
    private int mFloorPosition;
    private int mInnerPos;
    private int mFirstPosition;
    private int mLastPosition;
    private int mFloorId;
    private String mJumpImage;
    private String mJumplink;
    private String mJumpTitle;
    private String mJumpTitleColor;
    private int mJumpType;
    /**
     * Read and written through getBackgroundcolor and setBackgroundcolor, whose names drop the
     * Base part of the field name.
     */
    private String mBaseBackgroundcolor;
    private int mBackgroundType;
    /**
     * Starts false; set only through setIsOrange and read through getIsOrange.
     */
    private boolean mIsOrange = false;
    private String mTestId;
    private String mPlanId;

    public SearchRecommendBaseData() {
        super();
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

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
     * Returns mInnerPos, but SearchBoardItem overrides this and setInnerPosition with a field of
     * its own, so for those objects this field is never set through these calls.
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

    public String getJumpTitleColor() {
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

    /**
     * Parameters here reuse the m-prefixed field names; the this. qualifier is what makes each
     * assignment reach the field rather than the parameter itself.
     */
    public void setBackgroundType(int mBackgroundType) {
        this.mBackgroundType = mBackgroundType;
    }

    public void setBackgroundcolor(String mBackgroundcolor) {
        this.mBaseBackgroundcolor = mBackgroundcolor;
    }

    public void setFirstPosition(int mFirstPosition) {
        this.mFirstPosition = mFirstPosition;
    }

    public void setFloorId(int floorId) {
        this.mFloorId = floorId;
    }

    public void setFloorPosition(int floorPosition) {
        this.mFloorPosition = floorPosition;
    }

    public void setFloorType(String floorType) {
        this.mFloorType = floorType;
    }

    public void setInnerPosition(int innerPos) {
        this.mInnerPos = innerPos;
    }

    public void setIsOrange(boolean isOrange) {
        this.mIsOrange = isOrange;
    }

    public void setJumpImage(String mJumpImage) {
        this.mJumpImage = mJumpImage;
    }

    public void setJumpTitle(String mJumpTitle) {
        this.mJumpTitle = mJumpTitle;
    }

    public void setJumpTitleColor(String mJumpTitleColor) {
        this.mJumpTitleColor = mJumpTitleColor;
    }

    public void setJumpType(int mJumpType) {
        this.mJumpType = mJumpType;
    }

    public void setJumplink(String mJumplink) {
        this.mJumplink = mJumplink;
    }

    public void setLastPosition(int mLastPosition) {
        this.mLastPosition = mLastPosition;
    }

    public void setPlanId(String mPlanId) {
        this.mPlanId = mPlanId;
    }

    public void setStyle(int mStyle) {
        this.mStyle = mStyle;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    public void setTestId(String mTestId) {
        this.mTestId = mTestId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

}
