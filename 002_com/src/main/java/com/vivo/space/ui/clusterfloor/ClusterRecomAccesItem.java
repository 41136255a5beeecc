/*
 * Serves a list of ClusterProductItem entries to BannerDataSource callers through positional get,
 * a size, a key id and a cursor that addIndex raises by one each call, with no wrap to the list
 * size.
 */
package com.vivo.space.ui.clusterfloor;

import com.vivo.space.jsonparser.data.BaseOutProduct;
import app.ui.banner.BannerDataSource;

import java.util.ArrayList;
import java.util.List;

public class ClusterRecomAccesItem extends BaseOutProduct implements BannerDataSource {
    private int mKeyId = 0;
    private int mIndex = 0;
    private List<ClusterProductItem> mItemList = new ArrayList<>();

    @Override
    public Object get(int i) {
        // The bounds check makes get total: index -1, or an index equal to getSize, yields null
        // rather than an exception.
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

    /**
     * Returns the live list, not a copy, so adding or removing through it changes getSize and what
     * get returns.
     */
    public List<ClusterProductItem> getItemList() {
        return mItemList;
    }

    public void setItemList(List<ClusterProductItem> itemList) {
        this.mItemList = itemList;
    }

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
                '}';
    }
}
