/*
 * A SortableItem that carries one floor of tab recommendation data. It holds title, subtitle, type
 * and position strings and ints, background settings, a column count, two flags, and three lists
 * of mixed Content, pick items and tabs. Every member is a plain getter or setter with no derived
 * values, so the object is filled and read field by field. Lists are stored and returned by
 * reference, so a list changed after it is set shows the change through the getter.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.vivo.space.common.bean.Content;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.ui.vpick.tab.VPickTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * vpick tab推荐数据
 */
public class VpickTabRecommendItem extends SortableItem {
    private int mBackgroundType;
    private String mBaseBackgroundcolor;
    /**
     * The column count is the only field that starts at a non-default value, 2, which holds until
     * setColumnCnt changes it; no setter checks that the count is positive.
     */
    private int mColumnCnt = 2;
    private int mFloorPosition;
    private String mFloorTitle;
    private String mFloorType;
    /**
     * mForceRefresh and mIsLoadRecommendData both start false until set.
     */
    private boolean mForceRefresh;
    private boolean mIsLoadRecommendData;
    private List<Content> mMixContentList;
    /**
     * Typed ArrayList<Object>, so elements of any type can be stored, and callers must check each
     * element's type before casting.
     */
    private ArrayList<Object> mPickItemList;
    private String mSubTitle;
    private ArrayList<VPickTabItem> mTablist;

    public int getBackgroundType() {
        return this.mBackgroundType;
    }

    /**
     * The accessor names end in Backgroundcolor while the field is mBaseBackgroundcolor; the
     * getter and setter read and write that same field.
     */
    public String getBackgroundcolor() {
        return this.mBaseBackgroundcolor;
    }

    public int getColumnCnt() {
        return this.mColumnCnt;
    }

    public int getFloorPosition() {
        return this.mFloorPosition;
    }

    public String getFloorTitle() {
        return this.mFloorTitle;
    }

    public String getFloorType() {
        return this.mFloorType;
    }

    public List<Content> getMixContentList() {
        return this.mMixContentList;
    }

    public ArrayList<Object> getPickItemList() {
        return this.mPickItemList;
    }

    public String getSubTitle() {
        return this.mSubTitle;
    }

    public ArrayList<VPickTabItem> getTablist() {
        return this.mTablist;
    }

    public boolean isForceRefresh() {
        return this.mForceRefresh;
    }

    public boolean isLoadRecommendData() {
        return this.mIsLoadRecommendData;
    }

    public void setBackgroundType(int backgroundType) {
        this.mBackgroundType = backgroundType;
    }

    public void setBackgroundcolor(String backgroundColor) {
        this.mBaseBackgroundcolor = backgroundColor;
    }

    public void setColumnCnt(int columnCnt) {
        this.mColumnCnt = columnCnt;
    }

    public void setFloorPosition(int floorPosition) {
        this.mFloorPosition = floorPosition;
    }

    public void setFloorTitle(String floorTitle) {
        this.mFloorTitle = floorTitle;
    }

    public void setFloorType(String floorType) {
        this.mFloorType = floorType;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.mForceRefresh = forceRefresh;
    }

    /**
     * The setter is named setIsLoadRecommendData and the getter isLoadRecommendData; both use
     * mIsLoadRecommendData.
     */
    public void setIsLoadRecommendData(boolean isLoadRecommendData) {
        this.mIsLoadRecommendData = isLoadRecommendData;
    }

    public void setMixContentList(List<Content> mixContentList) {
        this.mMixContentList = mixContentList;
    }

    public void setPickItemList(ArrayList<Object> pickItemList) {
        this.mPickItemList = pickItemList;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    public void setTablist(ArrayList<VPickTabItem> tablist) {
        this.mTablist = tablist;
    }
}
