/*
 * A grouped product block for a shop carousel, exposed to banner code through BannerData. It adds
 * tap data, a refresh rate, a session, a cache flag, a colour and a ticker counter on top of the
 * paging state. refreshList() swaps in new products and then recomputes mUniqueId from the
 * products and the refresh rate. Code that compares blocks by getUniqueId() therefore depends on
 * refreshList() or generateUniqueId() being called after each change.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import app.ticker.IdleTickerLooper;

import share.poster.BannerData;

import java.util.ArrayList;
import java.util.List;

public class BranotroClusterVShopItem extends BranotroUserClusterBaseOutProduct implements BannerData {

    private String mTapId = null;
    private long mTapTime;
    private int mRefreshRate;
    private String mSession;
    private boolean mIsFromCache;
    private int mColorInt;
    /**
     * Stays 0 until generateUniqueId() runs, and resetUniqueId() sets it back to 0. A value of 0
     * therefore also means "not yet computed".
     */
    private long mUniqueId = 0;
    private int mTickerTimes;
    private int mKeyId = 0;
    private int mIndex = 0;
    private List<BranotroClusterProductItem> mItemList = new ArrayList<>();
    private static final long MAX_TIME = 1000 * 5;

    public BranotroClusterVShopItem() {
    }

    @Override
    public void addIndex() {
        mIndex = mIndex + 1;
    }

    /**
     * Appends each product's own id, then the list size and the refresh rate, and stores the
     * String hash. A null list counts as size 0. For example, two products with refresh rate 3 end
     * with "mItemList2mRefreshRate3". Changing the refresh rate therefore changes the id even when
     * the products are the same.
     */
    public void generateUniqueId() {
        StringBuilder builder = new StringBuilder();
        if (mItemList != null) {
            for (BranotroClusterProductItem item : mItemList) {
                builder.append(item.generateUniqueId());
            }
        }
        builder.append("mItemList").append(mItemList == null ? 0 : mItemList.size());
        builder.append("mRefreshRate").append(mRefreshRate);
        mUniqueId = builder.toString().hashCode();
    }

    @Override
    public Object get(int pos) {
        if (pos < 0 || pos >= getSize()) {
            return null;
        }
        return mItemList.get(pos);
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

    public List<BranotroClusterProductItem> getItemList() {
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

    /**
     * Returns true only when the inherited force-hide flag is set, and false in every other case.
     */
    @Override
    public boolean isForceHide() {
        if (getMForceHide()) {
            return true;
        }
        IdleTickerLooper.getInstance();
        return false;
    }

    public boolean isIsFromCache() {
        return mIsFromCache;
    }

    /**
     * A null list is ignored and keeps the old one. The id is recomputed even when the same list
     * object comes back, since its contents may have changed in place.
     */
    public void refreshList(List<BranotroClusterProductItem> list) {
        if (list == null) {
            return;
        }
        if (list != mItemList) {
            mItemList = list;
        }
        generateUniqueId();
    }

    public void resetTickerTimes() {
        mTickerTimes = 0;
    }

    public void resetUniqueId() {
        mUniqueId = 0;
    }

    public void setColorInt(int colorInt) {
        this.mColorInt = colorInt;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setIsFromCache(boolean fromCache) {
        mIsFromCache = fromCache;
    }

    /**
     * Unlike refreshList(), this does not recompute the unique id, so the stored id can go stale.
     */
    public void setItemList(List<BranotroClusterProductItem> itemList) {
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
     * Adds one on each call rather than setting a value. resetTickerTimes() brings the count back
     * to 0.
     */
    public void setTickerTimes() {
        mTickerTimes++;
    }

    @Override
    public String toString() {
        return "ClusterVShopItem{" + "mTapId='" + mTapId + '\'' + ", mTapTime=" + mTapTime + ", mRefreshRate="
                + mRefreshRate + ", mIsFromCache=" + mIsFromCache + ", mUniqueId=" + mUniqueId + ", mTickerTimes="
                + mTickerTimes + ", mColorInt=" + mColorInt + ", mKeyId=" + mKeyId + ", mIndex=" + mIndex
                + ", mItemList=" + mItemList + '}' + super.toString();
    }
}
