/*
 * Holds one group-buy cluster: a key id, a position index and a list of ClusterProductItem
 * entries, exposed through the ProductListItem interface. getSize and get read that list, and
 * addIndex shifts the stored index up by one on each call.
 */
package com.vivo.space.jsonparser.personalized;

import java.util.ArrayList;
import java.util.List;

import productlist.ProductListItem;

public class ClusterGroupBuyItem extends BaseOutProduct implements ProductListItem {
    private int mKeyId = 0;
    private int mIndex = 0;
    /**
     * Starts empty, so getSize is 0 before setItemList. setItemList stores the given list as it
     * is, and it must not be null because getSize calls size on it.
     */
    private List<ClusterProductItem> mItemList = new ArrayList<>();

    public void setKeyId(int mKeyId) {
        this.mKeyId = mKeyId;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setItemList(List<ClusterProductItem> mItemList) {
        this.mItemList = mItemList;
    }

    @Override
    public int getKeyId() {
        return this.mKeyId;
    }

    @Override
    public int getIndex() {
        return this.mIndex;
    }

    public List<ClusterProductItem> getItemList() {
        return this.mItemList;
    }

    @Override
    public String toString() {
        // Prints this class's fields and the inherited ones, then appends the superclass's own
        // toString.
        return "ClusterGroupBuyItem{mKeyId=" + this.mKeyId + ", mIndex=" + this.mIndex + ", mItemList=" + this.mItemList + ", mId='" + this.mId + "', mRequestUrl='" + this.mRequestUrl + "', mItemViewType=" + this.mItemViewType + ", mCookies=" + this.mCookies + "}" + super.toString();
    }

    @Override
    public int getSize() {
        return this.mItemList.size();
    }

    @Override
    public Object get(int i) {
        // Indexes out of range, negative ones included, give null instead of throwing.
        if (i >= 0 && i < getSize()) {
            return this.mItemList.get(i);
        }
        return null;
    }

    @Override
    public void addIndex() {
        this.mIndex++;
    }

    @Override
    public String getBasicInfo() {
        // Names the item by its class plus the inherited user-group content id.
        return "ClusterGroupBuyItem:" + getMUserGroupContentId();
    }
}
