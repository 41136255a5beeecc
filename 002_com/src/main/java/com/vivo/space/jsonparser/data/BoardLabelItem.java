/*
 * Board label entry built on Item, adding an icon URL and a category type whose values FAV_TYPE
 * (0) and ALL_TYPE (1) are declared here.
 */
package com.vivo.space.jsonparser.data;

public class BoardLabelItem extends Item {

    private static final long serialVersionUID = 7303101668239882270L;
    /**
     * 收藏板块
     */
    public static final int FAV_TYPE = 0;
    /**
     * 所有板块
     */
    public static final int ALL_TYPE = 1;

    private String mIconUrl;

    /**
     * 0收藏板块；1所有板块
     */
    private int mCategoryType;

    public int getCategoryType() {
        return mCategoryType;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * Stores the value as given. Values other than FAV_TYPE or ALL_TYPE are not rejected.
     */
    public void setCategoryType(int categoryType) {
        this.mCategoryType = categoryType;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }
}
