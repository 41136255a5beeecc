/*
 * Holds a flash-sale product list for a banner, served through BannerDataSource by the same get,
 * getSize and index-counter logic as ClusterAutomaticPageItem. It also keeps a tap id and time, a
 * refresh rate, a background color and a unique id. refreshList swaps in a new list and rebuilds
 * the id from each product's generateUniqueId, the list size and the refresh rate, so the same
 * content always gives the same id. setItemList and setRefreshRate do not rebuild the id, so call
 * refreshList or generateUniqueId after them.
 */
package com.vivo.space.jsonparser.personalized;

import androidx.annotation.NonNull;

import app.ui.banner.BannerDataSource;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;
import java.util.List;

public class ClusterVFlashSaleItem extends BaseOutProduct implements BannerDataSource {
    /**
     * 点击标签id
     */
    private String mTapId = null;
    /**
     * 点击标签时间
     */
    private long mTapTime;

    /**
     * 刷新间隔
     */
    private int mRefreshRate;
    /**
     * 唯一标识
     */
    private long mUniqueId = 0;
    /**
     * 背景色
     */
    private int mColorInt;
    private int mKeyId = 0;

    /**
     * Raised by addIndex and never wrapped at getSize(); setIndex puts it back.
     */
    private int mIndex = 0;
    //数据展示内容
    private List<ClusterProductItem> mItemList = new ArrayList<>();
    //所有的sku
    private String mSkus = "";
    //刷新时请求保留的sku
    private String mCurrentSku = "";

    public ClusterVFlashSaleItem() {

    }

    @Override
    public void addIndex() {
        mIndex ++;
    }

    /**
     * Example: two items whose ids are "12" and "-7", with a refresh rate of 30, give
     * "12-7mItemList2mRefreshRate30". The int hashCode of that string is widened to long, so
     * mUniqueId always stays within int range. A null list counts as size 0.
     */
    public void generateUniqueId() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mItemList != null) {
            for (ClusterProductItem item : mItemList) {
                stringBuilder.append(item.generateUniqueId());
            }
        }

        stringBuilder.append("mItemList").append(mItemList == null ? 0 : mItemList.size()).
                append("mRefreshRate").append(mRefreshRate);

        mUniqueId = stringBuilder.toString().hashCode();
    }

    /**
     * Out-of-range indexes return null rather than throwing.
     */
    @Override
    public Object get(int aIndex) {
        if (aIndex < 0 || aIndex >= getSize()) {
            return null;
        }
        return mItemList.get(aIndex);
    }

    @Override
    public String getBasicInfo() {
        return "ClusterVShopItem:" + getMUserGroupContentId();
    }

    public int getColorInt() {
        return mColorInt;
    }

    public String getCurrentSku() {
        return mCurrentSku;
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

    @Override
    public int getSize() {
        return mItemList.size();
    }

    public String getSkus() {
        return mSkus;
    }

    public String getTapId() {
        return mTapId;
    }

    public long getTapTime() {
        return mTapTime;
    }

    public long getUniqueId() {
        return mUniqueId;
    }

    /**
     * 根据itemList构造uniqueID
     */
    public void refreshList(List<ClusterProductItem> aList) {
        // A null list is ignored, leaving both the old list and the old id in place.
        if (aList == null) {
            return;
        }
        // The id is rebuilt even when the same list object is passed back, so edits made to that
        // list in place are picked up.
        if (aList != mItemList) {
            mItemList = aList;
        }
        generateUniqueId();
    }

    /**
     * Sets the id back to 0, its starting value, until the next refreshList or generateUniqueId
     * call.
     */
    public void resetUniqueId() {
        mUniqueId = 0;
    }

    public void setColorInt(int aColorInt) {
        this.mColorInt = aColorInt;
    }

    public void setCurrentSku(String mCurrentSku) {
        this.mCurrentSku = mCurrentSku;
    }

    public void setIndex(int aIndex) {
        mIndex = aIndex;
    }

    public void setItemList(List<ClusterProductItem> mItemList) {
        this.mItemList = mItemList;
    }

    public void setKeyId(int aKeyId) {
        mKeyId = aKeyId;
    }

    public void setRefreshRate(int mRefreshRate) {
        this.mRefreshRate = mRefreshRate;
    }

    public void setSkus(String mSkus) {
        this.mSkus = mSkus;
    }

    public void setTapId(String aTapId) {
        this.mTapId = aTapId;
    }

    public void setTapTime(long aTapTime) {
        this.mTapTime = aTapTime;
    }

    @Override
    public String toString() {
        return "ClusterVShopItem{" +
                "mTapId='" + mTapId + '\'' +
                ", mTapTime=" + mTapTime +
                ", mRefreshRate=" + mRefreshRate +
                ", mUniqueId=" + mUniqueId +
                ", mColorInt=" + mColorInt +
                ", mKeyId=" + mKeyId +
                ", mIndex=" + mIndex +
                ", mItemList=" + mItemList +
                "}" + super.toString();
    }

    /**
     * Orders exactly as BaseOutProduct does; the override adds nothing to the comparison.
     */
    @Override
    public int compareTo(@NonNull SortableItem aOther) {
        return super.compareTo(aOther);
    }
}
