/*
 * Serializable state for one page of offline store results: the stores, the page number, a
 * next-page flag, nearby mode, province, city and a location item.
 */
package com.vivo.space.shop.offline;

import com.vivo.space.shop.base.ClassifyBaseAdPageItem;

import java.util.ArrayList;

public class ClassifyAdapterStorePageItem extends ClassifyBaseAdPageItem {
    private static final long serialVersionUID = 1727112493472622109L;
    /**
     * 页码
     */
    public int mPageNum;
    /**
     * 是否还有下一页数据
     */
    public boolean mHasNext;
    /**
     * 是否是附近店铺
     */
    public boolean mIsNearStore;

    /**
     * 省
     */
    public String mProvince;
    /**
     * 城市
     */
    public String mCity;
    /**
     * 位置对象
     */
    public ClassifyStoreCityItem mLocationItem;

    public ArrayList<ClassifyAdapterStoreItem> mList;

    /**
     * The defaults describe a first page in nearby mode with no next page, an empty province and
     * city, and an empty list ready to fill.
     */
    public ClassifyAdapterStorePageItem() {
        mIsNearStore = true;

        mProvince = "";
        mCity = "";
        mPageNum = 1;
        mHasNext = false;

        mList = new ArrayList<ClassifyAdapterStoreItem>();
    }

}
