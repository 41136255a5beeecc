/*
 * Serves a list of ClusterProductItem entries to a banner through BannerDataSource: getSize and
 * get read the list, and addIndex and getIndex step a position counter. It also keeps a key id and
 * two sku strings, one listing all skus and one naming the sku to keep when the data is refreshed.
 */
package com.vivo.space.jsonparser.personalized;

import app.ui.banner.BannerDataSource;

import java.util.ArrayList;
import java.util.List;

public class ClusterAutomaticPageItem extends BaseOutProduct implements BannerDataSource {
    private int mKeyId = 0;

    /**
     * Raised by one on each addIndex and never wrapped at getSize(), so a caller using it as a
     * list position must take it modulo the size or reset it with setIndex.
     */
    private int mIndex = 0;
    //数据展示内容
    private List<ClusterProductItem> mItemList = new ArrayList<>();
    //所有的sku
    private String mSkus = "";
    //刷新时请求保留的sku
    private String mCurrentSku = "";

    public ClusterAutomaticPageItem() {

    }

    @Override
    public void addIndex() {
        mIndex ++;
    }

    /**
     * Returns null instead of throwing for a negative index or one at or past the end; with three
     * items, get(3) and get(-1) are both null.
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
        return "ClusterRecomAccesItem:" + getMUserGroupContentId();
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

    @Override
    public int getSize() {
        return mItemList.size();
    }

    public String getSkus() {
        return mSkus;
    }

    public void setCurrentSku(String mCurrentSku) {
        this.mCurrentSku = mCurrentSku;
    }

    public void setIndex(int aIndex) {
        mIndex = aIndex;
    }

    /**
     * Replaces the list reference. getSize and get call methods on the list, so pass an empty list
     * rather than null.
     */
    public void setItemList(List<ClusterProductItem> mItemList) {
        this.mItemList = mItemList;
    }

    public void setKeyId(int aKeyId) {
        mKeyId = aKeyId;
    }

    public void setSkus(String mSkus) {
        this.mSkus = mSkus;
    }

    /**
     * Also prints the inherited mId, mRequestUrl, mItemViewType and mCookies, then appends the
     * superclass's own text.
     */
    @Override
    public String toString() {
        return "ClusterRecomAccesItem{" +
                "mKeyId=" + mKeyId +
                ", mIndex=" + mIndex +
                ", mItemList=" + mItemList +
                ", mId='" + mId + '\'' +
                ", mRequestUrl='" + mRequestUrl + '\'' +
                ", mItemViewType=" + mItemViewType +
                ", mCookies=" + mCookies +
                "}" + super.toString();
    }
}
