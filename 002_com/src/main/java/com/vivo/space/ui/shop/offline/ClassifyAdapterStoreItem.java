/*
 * Holds one offline store's details as strings for a list row; ClassifyAdapterStoreItemView shows
 * its name, address, level, distance, distance type and phone.
 */
package com.vivo.space.ui.shop.offline;

import com.vivo.space.jsonparser.data.Item;

public class ClassifyAdapterStoreItem extends Item {
    private static final long serialVersionUID = -5196581189299349222L;
    public String mName;
    public String mLongitude;
    public String mLatitude;
    public String mStoreLevel;
    public String mId;
    public String mDistance;
    public String mDistanceType;
    public String mAddress;
    public String mPhone;
    public long mCacheTime = 0;
}
