/*
 * Carries a shop floor's list of ClusterProductItem entries, along with tap, refresh-rate,
 * ticker-count and colour state, and serves the list through ProductListItem. refreshList swaps in
 * a new list and recomputes mUniqueId. That id is a hash of each item's own unique id, the list
 * size and the refresh rate, so equal content and rate give equal ids. isForceHide combines the
 * base force-hide flag, the tap time and the VShop item currently held by the ClusterFloorManager
 * singleton.
 */
package com.vivo.space.jsonparser.personalized;

import java.util.ArrayList;
import java.util.List;

import com.vivo.space.ui.clusterfloor.ClusterFloorManager;

import productlist.ProductListItem;

public class ClusterVShopItem extends BaseOutProduct implements ProductListItem {
    private String mSession;
    private String mTapId = null;
    private long mTapTime;//上报tap事件的时间
    private int mRefreshRate;
    private boolean mIsFromCache;
    private long mUniqueId = 0;
    private int mTickerTimes;//已经跑马灯的次数
    private static final long MAX_TIME = 5000;
    private int mColorInt;

    private int mKeyId = 0;
    private int mIndex = 0;

    private List<ClusterProductItem> mItemList = new ArrayList<>();

    /**
     * Example: two items whose generateUniqueId give "a" and "b", with refresh rate 3, hash
     * "abmItemList2mRefreshRate3". The result is an int hash widened to long, so different
     * contents can still share an id.
     */
    public void generateUniqueId() {
        StringBuilder sb = new StringBuilder();
        // A null list, reachable through setItemList(null), adds no item ids and is recorded as
        // size 0.
        if (mItemList != null) {
            for (ClusterProductItem item : mItemList) {
                sb.append(item.generateUniqueId());
            }
        }
        sb.append("mItemList").append(mItemList == null ? 0 : mItemList.size())
                .append("mRefreshRate").append(mRefreshRate);
        String sbString = sb.toString();
        mUniqueId = sbString.hashCode();
    }

    @Override
    public Object get(int index) {
        if (index >= 0 && index < getSize()) {
            return mItemList.get(index);
        }
        return null;
    }

    @Override
    public boolean isForceHide() {
        // When the base flag is set, this returns true without consulting the manager.
        boolean result = super.getMForceHide();
        if (result) {
            return true;
        }
        ClusterVShopItem visibleItem = ClusterFloorManager.getInstance().getVShopItem();
        // Otherwise it hides only when mTapTime is at most MAX_TIME (5000) and the manager holds
        // an item. For example, 3000 with an item present hides, while 6000 does not.
        return mTapTime <= MAX_TIME && visibleItem != null;
    }

    public void refreshList(List<ClusterProductItem> list) {
        // A null argument is ignored, leaving both the list and mUniqueId unchanged.
        if (list == null) {
            return;
        }
        // The hash is recomputed even when the same list is passed again, so calling refreshList
        // after mutating that list updates the id.
        if (list != mItemList) {
            mItemList = list;
        }
        generateUniqueId();
    }

    @Override
    public String toString() {
        return "ClusterVShopItem{" +
                "mTapId='" + mTapId + '\'' +
                ", mTapTime=" + mTapTime +
                ", mRefreshRate=" + mRefreshRate +
                ", mIsFromCache=" + mIsFromCache +
                ", mUniqueId=" + mUniqueId +
                ", mTickerTimes=" + mTickerTimes +
                ", mColorInt=" + mColorInt +
                ", mKeyId=" + mKeyId +
                ", mIndex=" + mIndex +
                ", mItemList=" + mItemList +
                '}' + super.toString();
    }

    @Override
    public void addIndex() {
        ++mIndex;
    }

    @Override
    public String getBasicInfo() {
        return "ClusterVShopItem:" + getMUserGroupContentId();
    }

    public int getColorInt() {
        return mColorInt;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    public List<ClusterProductItem> getItemList() {
        return mItemList;
    }

    @Override
    public int getKeyId() {
        return mKeyId;
    }

    public int getRefreshRate() {
        return mRefreshRate;
    }

    public String getSession() {
        return mSession;
    }

    @Override
    public int getSize() {
        return mItemList.size();
    }

    public String getTapId() {
        return mTapId;
    }

    public long getTapTime() {
        return mTapTime;
    }

    public int getTickerTimes() {
        return mTickerTimes;
    }

    public long getUniqueId() {
        return mUniqueId;
    }

    public boolean isIsFromCache() {
        return mIsFromCache;
    }

    public void resetTickerTimes() {
        mTickerTimes = 0;
    }

    /**
     * Zero is also the initial value, so after a reset the id looks never generated until
     * generateUniqueId runs again.
     */
    public void resetUniqueId() {
        mUniqueId = 0;
    }

    public void setColorInt(int mColorInt) {
        this.mColorInt = mColorInt;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setIsFromCache(boolean IsFromCache) {
        this.mIsFromCache = IsFromCache;
    }

    /**
     * Unlike refreshList, this does not recompute mUniqueId, so getUniqueId keeps returning the
     * hash of the previous list.
     */
    public void setItemList(List<ClusterProductItem> itemList) {
        this.mItemList = itemList;
    }

    public void setKeyId(int keyId) {
        this.mKeyId = keyId;
    }

    public void setRefreshRate(int refreshRate) {
        this.mRefreshRate = refreshRate;
    }

    public void setSession(String session) {
        this.mSession = session;
    }

    public void setTapId(String tapId) {
        this.mTapId = tapId;
    }

    public void setTapTime(long tapTime) {
        this.mTapTime = tapTime;
    }

    /**
     * Takes no argument and adds one to the count; resetTickerTimes sets it back to 0.
     */
    public void setTickerTimes() {
        ++mTickerTimes;
    }
}
