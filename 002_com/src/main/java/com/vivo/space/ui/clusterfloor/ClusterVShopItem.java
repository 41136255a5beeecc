/*
 * Carries a polled list of ClusterProductItem entries for a vshop cluster and serves it through
 * the same BannerDataSource accessors as the other cluster items. Alongside the list it keeps a
 * tap id and time, refresh rate, cache flag, color and a counter. refreshList swaps in a new list
 * and calls generateUniqueId, which fingerprints every item's id, the list size and the refresh
 * rate into mUniqueId. Comparing getUniqueId before and after shows whether those inputs changed.
 */
package com.vivo.space.ui.clusterfloor;

import com.vivo.space.jsonparser.data.BaseOutProduct;
import app.ui.banner.BannerDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询模式的vshop集群数据
 */
public class ClusterVShopItem extends BaseOutProduct implements BannerDataSource {
    private String mTapId = null;
    // 点击跳转时记录的时间
    private long mTapTime;
    // 轮询时间
    private int mRefreshRate;
    // 数据是否来自缓存
    private boolean mIsFromCache;
    /**
     * Zero marks an id that has not been generated yet or was cleared by resetUniqueId.
     */
    private long mUniqueId = 0;
    /**
     * Raised by setTickerTimes and cleared by resetTickerTimes; nothing here checks it against a
     * limit.
     */
    private int mTickerTimes;
    // 色块颜色值
    private int mColorInt;

    private int mKeyId = 0;
    private int mIndex = 0;
    private List<ClusterProductItem> mItemList = new ArrayList<>();

    @Override
    public Object get(int i) {
        if (i >= 0 && i < getSize()) {
            return mItemList.get(i);
        }
        return null;
    }

    @Override
    public int getKeyId() {
        return mKeyId;
    }

    public void setKeyId(int keyId) {
        this.mKeyId = keyId;
    }

    @Override
    public int getSize() {
        return mItemList.size();
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    @Override
    public void addIndex() {
        this.mIndex++;
    }

    public List<ClusterProductItem> getItemList() {
        return mItemList;
    }

    public void setItemList(List<ClusterProductItem> itemList) {
        this.mItemList = itemList;
    }

    public long getTapTime() {
        return mTapTime;
    }

    public void setTapTime(long tapTime) {
        this.mTapTime = tapTime;
    }

    public int getRefreshRate() {
        return mRefreshRate;
    }

    public void setRefreshRate(int refreshRate) {
        this.mRefreshRate = refreshRate;
    }

    public String getTapId() {
        return mTapId;
    }

    public void setTapId(String id) {
        this.mTapId = id;
    }

    /**
     * 由当前列表数据和轮询时间生成的唯一id
     */
    public long getUniqueId() {
        return mUniqueId;
    }

    public void generateUniqueId() {
        StringBuilder content = new StringBuilder();
        // A null list adds no item keys and counts as size 0. A null list and an empty one with
        // the same refresh rate therefore produce the same id.
        if (mItemList != null) {
            // Item keys are appended in list order, so reordering the same items usually changes
            // the id.
            for (ClusterProductItem item : mItemList) {
                content.append(item.generateUniqueId());
            }
        }
        content.append("mItemList").append(mItemList == null ? 0 : mItemList.size());
        content.append("mRefreshRate").append(mRefreshRate);
        String tempUniqueId = content.toString();
        // String.hashCode returns an int, so although the field is long, the value stays within
        // int range and may be negative.
        mUniqueId = tempUniqueId.hashCode();
    }

    public void resetUniqueId() {
        mUniqueId = 0;
    }

    public void setTickerTimes() {
        // Each call adds one to the counter; it takes no value to assign.
        this.mTickerTimes++;
    }

    public int getTickerTimes() {
        return mTickerTimes;
    }

    public void resetTickerTimes() {
        this.mTickerTimes = 0;
    }

    public boolean isIsFromCache() {
        return mIsFromCache;
    }

    public void setIsFromCache(boolean isFromCache) {
        this.mIsFromCache = isFromCache;
    }

    /**
     * 轮询更新列表：引用不同时替换列表，并重新生成唯一id
     */
    public void refreshList(List<ClusterProductItem> itemList) {
        // A null list is ignored, and the previous list and id stay untouched.
        if (itemList == null) {
            return;
        }
        // The reference check only skips reassigning the same list. The id is regenerated either
        // way, so items edited in place are picked up when the same list is passed back.
        if (itemList != this.mItemList) {
            this.mItemList = itemList;
        }
        generateUniqueId();
    }

    public int getColorInt() {
        return this.mColorInt;
    }

    public void setColorInt(int colorInt) {
        this.mColorInt = colorInt;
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
                '}';
    }
}
