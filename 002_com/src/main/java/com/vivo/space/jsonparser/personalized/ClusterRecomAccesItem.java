/*
 * Holds a list of ClusterProductItem entries together with a key id and a cursor index, and
 * exposes them through ProductListItem. get returns null for any index outside 0 to size-1 instead
 * of throwing. The index changes only through addIndex or setIndex and is never clamped to the
 * list size.
 */
package com.vivo.space.jsonparser.personalized;

import java.util.ArrayList;
import java.util.List;

import productlist.ProductListItem;

public class ClusterRecomAccesItem extends BaseOutProduct implements ProductListItem {

    private int mKeyId = 0;
    private int mIndex = 0;

    private List<ClusterProductItem> mItemList = new ArrayList<>();

    @Override
    public Object get(int index) {
        if (index >= 0 && index < getSize()) {
            return mItemList.get(index);
        }
        return null;
    }

    @Override
    public String toString() {
        // mId, mRequestUrl, mItemViewType and mCookies are inherited, and the parent's own
        // toString is appended after the closing brace.
        return "ClusterRecomAccesItem{" +
                "mKeyId=" + mKeyId +
                ", mIndex=" + mIndex +
                ", mItemList=" + mItemList +
                ", mId='" + mId + '\'' +
                ", mRequestUrl='" + mRequestUrl + '\'' +
                ", mItemViewType=" + mItemViewType +
                ", mCookies=" + mCookies +
                '}' + super.toString();
    }

    @Override
    public void addIndex() {
        ++mIndex;
    }

    @Override
    public String getBasicInfo() {
        return "ClusterRecomAccesItem:" + getMUserGroupContentId();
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

    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes show up in get
     * and getSize.
     */
    public void setItemList(List<ClusterProductItem> itemList) {
        this.mItemList = itemList;
    }

    public void setKeyId(int keyId) {
        this.mKeyId = keyId;
    }

}
