/*
 * Page state for the offline store list: nearby or chosen-city mode, the chosen province and city,
 * their stores, and the located city that ClassifyStoreHeader reads.
 */
package com.vivo.space.ui.shop.offline;

import com.vivo.space.ui.shop.ClassifyBaseAdPageItem;

import java.util.ArrayList;

public class ClassifyAdapterStorePageItem extends ClassifyBaseAdPageItem {
    private static final long serialVersionUID = 1727112493472622109L;

    /**
     * 当前是否正在展示附近的门店
     */
    public boolean mIsNearStore = true;

    /**
     * 当前为哪个省的门店列表
     */
    public String mProvince = "";

    /**
     * 当前为哪个市的门店列表
     */
    public String mCity = "";

    /**
     * 当前省市的门店列表
     */
    public ArrayList mList = new ArrayList();

    /**
     * 定位到的城市
     */
    public ClassifyStoreCityItem mLocationItem;
}
