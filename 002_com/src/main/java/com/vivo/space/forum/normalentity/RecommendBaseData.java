/*
 * Holds the data for one recommendation floor as a sortable item. This covers the floor's id and
 * type, its titles and colours, two paging values, position bookkeeping, and the targets of its
 * jump and more buttons. Every field is reached through a getter and setter pair that stores or
 * returns the value unchanged, with no validation or derived state. Whatever a caller sets is
 * therefore exactly what later reads return. mFloorStyleVersion and mBarTextColor are also public,
 * so they can be written directly as well.
 */
package com.vivo.space.forum.normalentity;

import com.vivo.space.component.jsonparser.SortableItem;

public class RecommendBaseData extends SortableItem {
    /**
     * Fixed key names for other code to use; nothing in this class reads them.
     */
    public static final String RECOMMENDEDACCESSORIESLIST = "recommendedAccessoriesList";
    public static final String CROSSPRODUCT = "crossProduct";
    public static final String HOMEBOTTOMFEATURED = "homeBottomFeatured";
    public static final String CHANNEL_TAP_INFO_LIST = "channelTapInfoList";
    public static final String SHOPSELECTED = "shopSelected";
    /**
     * Fixed serial version. If instances are serialized through the parent type, changing this
     * value makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -3380767577670890922L;

    /**
     * Plain defaults apply until a setter runs: ints are 0, strings without an initializer are
     * null, and mIsOrange is false.
     */
    private int mFloorId;
    private String mFloorType;
    /**
     * Public and also behind a getter and setter, so code may bypass setFloorStyleVersion; both
     * routes reach the same field.
     */
    public int mFloorStyleVersion;
    private String mTitle;
    private String mTitleDark;
    private String mSubTitle;
    private String mPlanId;
    private String mTestId;
    /**
     * These two start as empty strings rather than null, so their getters return "" before any
     * set. A setter can still store null.
     */
    private String mAfterValue = "";
    private String mAfterRefreshValue = "";

    private int mStyle;
    /**
     * Range values are kept as given. Nothing here checks that first is at most last or ties them
     * to mFloorPosition.
     */
    private int mFirstPosition;
    private int mLastPosition;
    private int mFloorPosition;

    /**
     * Reached through getInnerPosition and setInnerPosition, whose names differ from the field.
     */
    private int mInnerPos;
    private int mBackgroundType;
    private boolean mIsOrange = false;
    /**
     * Reached through getBackgroundcolor and setBackgroundcolor, so a search for the field name
     * alone misses those accessors.
     */
    private String mBaseBackgroundcolor;

    private int mShowUser;
    private String mJumplink;
    private String mTitleTextColor; //标题文字颜色
    /**
     * Public like mFloorStyleVersion, so a direct write skips setBarTextColor.
     */
    public String mBarTextColor;
    private String mMoreTextColor; // 查看更多颜色
    private String mMoreButtonColors; // 查看更多跳转颜色
    private String mMoreButtonCopy; // 更多按钮文案
    private String mMoreButtonJumpLinks; // 查看更多跳转地址
    private String mDmpLabel;
    private int mJumpType;
    private String mJumpImage;
    private String mJumpTitle; //跳转链接文案
    private String mJumpTitleColor; //跳转链接文字颜色
    private int mSellPointShow;

    public String getAfterRefreshValue() {
        return mAfterRefreshValue;
    }

    public String getAfterValue() {
        return mAfterValue;
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

    public String getBackgroundcolor() {
        return mBaseBackgroundcolor;
    }

    public String getBarTextColor() {
        return mBarTextColor;
    }

    public String getDmpLabel() {
        return mDmpLabel;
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

    public int getFloorStyleVersion() {
        return mFloorStyleVersion;
    }

    public String getFloorType() {
        return mFloorType;
    }

    public int getInnerPosition() {
        return mInnerPos;
    }

    /**
     * Named getIsOrange rather than isOrange, to match setIsOrange.
     */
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

    public String getMoreButtonColors() {
        return mMoreButtonColors;
    }

    public String getMoreButtonCopy() {
        return mMoreButtonCopy;
    }

    public String getMoreButtonJumpLinks() {
        return mMoreButtonJumpLinks;
    }

    public String getMoreTextColor() {
        return mMoreTextColor;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public int getSellPointShow() {
        return mSellPointShow;
    }

    public int getShowUser() {
        return mShowUser;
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

    public String getTitleDark() {
        return mTitleDark;
    }

    public String getTitleTextColor() {
        return mTitleTextColor;
    }

    public void setAfterRefreshValue(String afterRefreshValue) {
        mAfterRefreshValue = afterRefreshValue;
    }

    public void setAfterValue(String afterValue) {
        mAfterValue = afterValue;
    }

    public void setBackgroundType(int backgroundType) {
        mBackgroundType = backgroundType;
    }

    /**
     * Writes mBaseBackgroundcolor, which is the only field behind getBackgroundcolor.
     */
    public void setBackgroundcolor(String baseBackgroundcolor) {
        mBaseBackgroundcolor = baseBackgroundcolor;
    }

    public void setBarTextColor(String barTextColor) {
        mBarTextColor = barTextColor;
    }

    public void setDmpLabel(String dmplabel) {
        mDmpLabel = dmplabel;
    }

    public void setFirstPosition(int position) {
        mFirstPosition = position;
    }

    /**
     * Accepts any int; this class keeps no rule that floor ids are unique or positive.
     */
    public void setFloorId(int id) {
        mFloorId = id;
    }

    public void setFloorPosition(int pos) {
        mFloorPosition = pos;
    }

    public void setFloorStyleVersion(int floorStyleVersion) {
        mFloorStyleVersion = floorStyleVersion;
    }

    public void setFloorType(String floorType) {
        mFloorType = floorType;
    }

    public void setInnerPosition(int innerPos) {
        mInnerPos = innerPos;
    }

    /**
     * The parameter has the field's name, so this. is required; without it the assignment would
     * only change the parameter and the field would stay false.
     */
    public void setIsOrange(boolean mIsOrange) {
        this.mIsOrange = mIsOrange;
    }

    public void setJumpImage(String jumpImage) {
        mJumpImage = jumpImage;
    }

    public void setJumpTitle(String jumpTitle) {
        mJumpTitle = jumpTitle;
    }

    public void setJumpTitleColor(String jumpTitleColor) {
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

    /**
     * Stores builtInColor into mMoreButtonColors even though the parameter name differs from the
     * field and the getter.
     */
    public void setMoreButtonColors(String builtInColor) {
        mMoreButtonColors = builtInColor;
    }

    public void setMoreButtonCopy(String buttonCopy) {
        mMoreButtonCopy = buttonCopy;
    }

    public void setMoreButtonJumpLinks(String buttonJumpLinks) {
        mMoreButtonJumpLinks = buttonJumpLinks;
    }

    public void setMoreTextColor(String moreTextColor) {
        mMoreTextColor = moreTextColor;
    }

    public void setPlanId(String planId) {
        mPlanId = planId;
    }

    public void setSellPointShow(int sellPointShow) {
        mSellPointShow = sellPointShow;
    }

    /**
     * The parameter has the field's name, so this. is what makes the assignment reach the field.
     */
    public void setShowUser(int mShowUser) {
        this.mShowUser = mShowUser;
    }

    /**
     * The field name is shadowed here too, and this. again selects the field.
     */
    public void setStyle(int mStyle) {
        this.mStyle = mStyle;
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

    public void setTitleDark(String darkTitle) {
        mTitleDark = darkTitle;
    }

    /**
     * Like every other setter, it stores the colour string as given, without parsing it or
     * checking its format.
     */
    public void setTitleTextColor(String titleTextColor) {
        mTitleTextColor = titleTextColor;
    }
}
