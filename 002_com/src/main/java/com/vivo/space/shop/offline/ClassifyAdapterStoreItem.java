/*
 * Serializable data for one offline store row: name, address, coordinates, phone, hours, link,
 * distance text and service tags, read by ClassifyAdapterStoreItemView when binding and on clicks.
 */
package com.vivo.space.shop.offline;

import com.vivo.space.component.jsonparser.BaseItem;

import java.util.List;

/**
 * 线下商店items
 */
public class ClassifyAdapterStoreItem extends BaseItem {
    /**
     * 显示"近x天有上新"
     */
    public boolean mHasActivity;
    /**
     * 店铺蓝色标识"官方专卖店、授权体验店、体验店"
     */
    public List<String> mServiceTagList;

    private static final long serialVersionUID = -5196581189299349222L;
    public String mName;
    public String mDistanceType;
    /**
     * Text such as "1.5km" or "800m"; the view parses its number and unit for navigation.
     */
    public String mDistance;

    public String mLatitude;
    public String mLongitude;
    public String mAddress;
    public String mBusinessTime;
    public String mPhone;
    public String mLink;
    public String mStoreLevel;
    public String mId;
    public String mRecommendLevel;
    /**
     * 数据插入缓存表生成时间(long)
     */
    public long mCacheTime = 0l;

}
