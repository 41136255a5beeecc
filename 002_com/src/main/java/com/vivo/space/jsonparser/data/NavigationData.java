/*
 * Describes one navigation entry. The id, position, light and dark logo URLs, jump type and
 * target, title and style are all given at construction. Optional extras are set later: a slider
 * bar color, a statistics position, recommend labels, an insurance image map and a new-bag-icon
 * flag. The class extends RecommendBaseData and overrides getTitle to return the title passed to
 * the constructor. The string constants are public type keys kept alongside the entry.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.HashMap;

public class NavigationData extends RecommendBaseData {
    private static final long serialVersionUID = 5887741435527252080L;
    private String mNaviLogoUrl;
    private String mNaviLogoUrlDark;

    private int mId;

    /**
     * Starts false and changes only through setNewBagIcon.
     */
    private boolean mIsNewBagIcon = false;

    public static final int DUAL_ROW_NAV = 1;

    /**
     * 服务类型
     */
    public static final String SERVICE_TYPE = "5_1";
    /**
     * 屏幕尺寸类型
     */
    public static final String SCREEN_TYPE = "5_2";
    /**
     * 外观类型
     */
    public static final String EX_TYPE = "5_3";
    /**
     * 后盖类型
     */
    public static final String BACK_TYPE = "5_4";


    private int mJumpleType;
    private String mJumpleTarget;
    private String mTitle;
    private String mSliderBarColor;
    private int mStatisticsPos;
    private int mPosition;
    /**
     * The item's recommend labels ("recommendLabels"), reported as app_out_dmp_name on a click.
     */
    private String mRecommendLabels;

    /**
     * 导航栏样式
     */
    private final int mNavigationStyle;
    /**
     * Null until setInsurImgList is called, and the given map is held by reference rather than
     * copied.
     */
    private HashMap<String, String> mInsurImgList;

    /**
     * Slider bar color, statistics position, recommend labels and insurance images stay null or
     * zero, and the new-bag flag stays false, until their setters run. The dark logo URL parameter
     * comes right after the light one, while the jump target parameter is stored in mJumpleTarget.
     */
    public NavigationData(int id, int position, String navLogoUrl, String navLogoUrlDark, int jumpleType,
        String jumpTarget, String title, int naviStyle) {
        mId = id;
        mPosition = position;
        mNaviLogoUrl = navLogoUrl;
        mJumpleType = jumpleType;
        mJumpleTarget = jumpTarget;
        mTitle = title;
        mNaviLogoUrlDark = navLogoUrlDark;
        mNavigationStyle = naviStyle;
    }

    public HashMap<String, String> getInsurImgList() {
        return mInsurImgList;
    }

    public String getNaviLogoUrlDark() {
        return mNaviLogoUrlDark;
    }

    public int getNavigationStyle() {
        return mNavigationStyle;
    }

    public String getSliderBarColor() {
        return mSliderBarColor;
    }

    /**
     * Returns this object's own title field, filled by the constructor, rather than any title held
     * by the parent class.
     */
    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getRecommendLabels() {
        return mRecommendLabels;
    }

    public void setRecommendLabels(String recommendLabels) {
        mRecommendLabels = recommendLabels;
    }

    public int getmId() {
        return mId;
    }

    public String getmJumpleTarget() {
        return mJumpleTarget;
    }

    public int getmJumpleType() {
        return mJumpleType;
    }

    public String getmNaviLogoUrl() {
        return mNaviLogoUrl;
    }

    public int getmPosition() {
        return mPosition;
    }

    public int getmStatisticsPos() {
        return mStatisticsPos;
    }

    public boolean isNewBagIcon() {
        return mIsNewBagIcon;
    }

    public void setInsurImgList(HashMap<String, String> hashMap) {
        mInsurImgList = hashMap;
    }

    public void setNewBagIcon(boolean newBagIcon) {
        mIsNewBagIcon = newBagIcon;
    }

    public void setSliderBarColor(String sliderBarColor) {
        this.mSliderBarColor = sliderBarColor;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void setmJumpleTarget(String mJumpTarget) {
        this.mJumpleTarget = mJumpTarget;
    }

    public void setmJumpleType(int mJumpleType) {
        this.mJumpleType = mJumpleType;
    }

    public void setmNaviLogoUrl(String mNavilogoUrl) {
        this.mNaviLogoUrl = mNavilogoUrl;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setmStatisticsPos(int statisticsPos) {
        this.mStatisticsPos = statisticsPos;
    }
}
