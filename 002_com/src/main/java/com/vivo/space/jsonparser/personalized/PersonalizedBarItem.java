/*
 * Describes the header bar of a horizontal list floor: title, icon, background and title colors, a
 * floor style version and a flag saying the bar can change items. The interaction flag decides
 * whether the two default titles and the interaction color apply. Colors are held as the strings
 * received, with no parsing in this class.
 */
package com.vivo.space.jsonparser.personalized;

import com.vivo.space.jsonparser.data.HorizontalListItem;

public class PersonalizedBarItem extends HorizontalListItem {
    /**
     * 头部标题
     */
    private String mTitle;

    /**
     * 头部图标地址
     */
    private String mIconUrl;

    /**
     * 背景颜色
     */
    private String mBgColor;

    /**
     * 标题文本颜色
     */
    private String mTitleTextColor;

    /**
     * 楼层样式版本
     */
    private int mFloorStyleVersion;

    /**
     * 标题栏可以刷新
     */
    private boolean mCanChangeItem = false;

    /**
     * 是否需要交互，根据这个对象的定义来判断，如果是true的情况下，使用以下两个字段
     */
    private boolean mInteraction;

    /**
     * 交互关闭的标题
     */
    private String mDefaultTitle;

    /**
     * 交互开启的标题
     */
    private String mDefaultInteractiveTitle;

    /**
     * 交互关闭的字体颜色
     */
    private String mTitleInteractionColor;

    /**
     * Passes null and two fixed values to the HorizontalListItem constructor and sets only the
     * title and its color. The other strings stay null, both flags stay false and
     * mFloorStyleVersion stays 0 until their setters run.
     */
    public PersonalizedBarItem(String aTitle, String aTitleTextColor) {
        super(null, 21, 0);
        mTitle = aTitle;
        mTitleTextColor = aTitleTextColor;
    }

    public String getBgColor() {
        return mBgColor;
    }

    public String getDefaultInteractiveTitle() {
        return mDefaultInteractiveTitle;
    }

    public String getDefaultTitle() {
        return mDefaultTitle;
    }

    public int getFloorStyleVersion() {
        return mFloorStyleVersion;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleInteractionColor() {
        return mTitleInteractionColor;
    }

    public String getTitleTextColor() {
        return mTitleTextColor;
    }

    public boolean isCanChangeItem() {
        return mCanChangeItem;
    }

    /**
     * Nothing in this class ties the flag to the interaction titles and color; their getters
     * return what was stored whether the flag is true or false.
     */
    public boolean isInteraction() {
        return mInteraction;
    }

    public void setBgColor(String aBgColor) {
        this.mBgColor = aBgColor;
    }

    /**
     * False from construction, so a bar refreshes its items only after this is set to true.
     */
    public void setCanChangeItem(boolean aCanChangeItem) {
        this.mCanChangeItem = aCanChangeItem;
    }

    public void setDefaultInteractiveTitle(String aDefaultInteractiveTitle) {
        this.mDefaultInteractiveTitle = aDefaultInteractiveTitle;
    }

    public void setDefaultTitle(String aDefaultTitle) {
        this.mDefaultTitle = aDefaultTitle;
    }

    public void setFloorStyleVersion(int aFloorStyleVersion) {
        this.mFloorStyleVersion = aFloorStyleVersion;
    }

    public void setIconUrl(String aIconUrl) {
        this.mIconUrl = aIconUrl;
    }

    public void setInteraction(boolean aInteraction) {
        this.mInteraction = aInteraction;
    }

    public void setTitle(String aTitle) {
        this.mTitle = aTitle;
    }

    public void setTitleInteractionColor(String aTitleInteractionColor) {
        this.mTitleInteractionColor = aTitleInteractionColor;
    }

    public void setTitleTextColor(String aTitleTextColor) {
        this.mTitleTextColor = aTitleTextColor;
    }
}
