/*
 * List-item model for one row of product banners, sortable through SortableItem. It carries the
 * banner list and several layout values: row count, style, product type and a bottom flag. It also
 * holds a background color string and the floor's RecommendBaseData. All fields are plain mutable
 * state with no checks and no defaults beyond Java's zero values.
 */
package com.vivo.space.jsonparser;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.ProductBannerData;

import java.util.ArrayList;

public class CrossProductListData extends SortableItem {
    /**
     * LONG (0) and SHORT (1) are named int values, but none of the setters here limits its input
     * to them, so any int is stored as given.
     */
    public static final int LONG = 0;
    public static final int SHORT = 1;
    private String mBackgroundcolor;
    private boolean mIsBottom;
    private int mNumRow;
    private ArrayList<ProductBannerData> mProductBannerData;
    private int mProductType;
    private RecommendBaseData mRecommendBaseData;
    private int mStyle;

    public String getBackgroundcolor() {
        return this.mBackgroundcolor;
    }

    public int getNumRow() {
        return this.mNumRow;
    }

    public ArrayList<ProductBannerData> getProductBannerData() {
        return this.mProductBannerData;
    }

    public int getProductType() {
        return this.mProductType;
    }

    public RecommendBaseData getRecommendBaseData() {
        return this.mRecommendBaseData;
    }

    public int getStyle() {
        return this.mStyle;
    }

    public boolean isBottom() {
        return this.mIsBottom;
    }

    public void setBackgroundcolor(String str) {
        this.mBackgroundcolor = str;
    }

    public void setBottom(boolean isBottom) {
        this.mIsBottom = isBottom;
    }

    public void setNumRow(int numRow) {
        this.mNumRow = numRow;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made through either
     * reference are seen by both.
     */
    public void setProductBannerData(ArrayList<ProductBannerData> arrayList) {
        this.mProductBannerData = arrayList;
    }

    public void setProductType(int productType) {
        this.mProductType = productType;
    }

    public void setRecommendBaseData(RecommendBaseData recommendBaseData) {
        this.mRecommendBaseData = recommendBaseData;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }
}
