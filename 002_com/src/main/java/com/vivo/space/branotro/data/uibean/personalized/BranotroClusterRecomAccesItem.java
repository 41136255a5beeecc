/*
 * A grouped block of recommended accessory products, exposed to banner code through the BannerData
 * interface. Pages are read with get() and getSize(), and addIndex() moves the index forward. The
 * product list starts empty and can be swapped out with setItemList().
 */
package com.vivo.space.branotro.data.uibean.personalized;

import share.poster.BannerData;

import java.util.ArrayList;
import java.util.List;

public class BranotroClusterRecomAccesItem extends BranotroUserClusterBaseOutProduct implements BannerData {

    private int mKeyId = 0;
    /**
     * Starts at 0 and rises by one per addIndex() call. Nothing here wraps it to the list size, so
     * callers must reduce it themselves.
     */
    private int mIndex = 0;
    private List<BranotroClusterProductItem> mItemList = new ArrayList<>();

    public BranotroClusterRecomAccesItem() {
    }

    @Override
    public void addIndex() {
        mIndex = mIndex + 1;
    }

    @Override
    public Object get(int pos) {
        // Out-of-range positions return null instead of throwing. For example, with three items
        // get(3) and get(-1) are both null, so callers must handle null.
        if (pos < 0 || pos >= getSize()) {
            return null;
        }
        return mItemList.get(pos);
    }

    @Override
    public String getBasicInfo() {
        // Built from the user-group content id held by the superclass.
        return "ClusterRecomAccesItem:" + getMUserGroupContentId();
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

    @Override
    public int getSize() {
        return mItemList.size();
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setItemList(List<BranotroClusterProductItem> itemList) {
        this.mItemList = itemList;
    }

    public void setKeyId(int keyId) {
        this.mKeyId = keyId;
    }

    @Override
    public String toString() {
        // Also prints the inherited id, request URL, view type and cookies, followed by the
        // superclass's own text.
        return "ClusterRecomAccesItem{" + "mKeyId=" + mKeyId + ", mIndex=" + mIndex + ", mItemList=" + mItemList
                + ", mId='" + mId + '\'' + ", mRequestUrl='" + mRequestUrl + '\'' + ", mItemViewType=" + mItemViewType
                + ", mCookies=" + mCookies + '}' + super.toString();
    }
}
