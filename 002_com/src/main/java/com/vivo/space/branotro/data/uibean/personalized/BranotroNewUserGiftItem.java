/*
 * A product that also serves as BannerData. It holds a list of cluster product items along with an
 * index counter, key id, tap id, session and from-cache flag. get and getSize read the list,
 * addIndex and setIndex move the index, and getBasicInfo and toString label the item with data
 * from the base product.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import share.poster.BannerData;

import java.util.ArrayList;
import java.util.List;

public class BranotroNewUserGiftItem extends BranotroUserClusterBaseOutProduct implements BannerData {

    private String mTapId = null;
    private boolean mIsFromCache;
    private int mKeyId = 0;
    private int mIndex = 0;
    /**
     * This starts as an empty list. setItemList can replace it with null, and then haveBannerData
     * returns false while getSize and get need a non-null list.
     */
    private List<BranotroClusterProductItem> mItemList = new ArrayList<BranotroClusterProductItem>();
    private String mSession;

    @Override
    public void addIndex() {
        // Each call adds one to the index; nothing here ties the index to getSize.
        mIndex++;
    }

    @Override
    public Object get(int position) {
        // The position is checked against getSize, so a negative or too-large position returns
        // null instead of throwing.
        if (position >= 0 && position < getSize()) {
            return mItemList.get(position);
        }
        return null;
    }

    @Override
    public String getBasicInfo() {
        return "NewUserGiftItem:" + getMUserGroupContentId();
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

    public boolean haveBannerData() {
        return mItemList != null && !mItemList.isEmpty();
    }

    public boolean isIsFromCache() {
        return mIsFromCache;
    }

    public void setIndex(int pIndex) {
        mIndex = pIndex;
    }

    public void setIsFromCache(boolean pIsFromCache) {
        mIsFromCache = pIsFromCache;
    }

    public void setItemList(List<BranotroClusterProductItem> pItemList) {
        mItemList = pItemList;
    }

    public void setKeyId(int pKeyId) {
        mKeyId = pKeyId;
    }

    public void setSession(String pSession) {
        mSession = pSession;
    }

    public void setTapId(String pTapId) {
        mTapId = pTapId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NewUserGiftItem{");
        sb.append("mTapId='").append(mTapId).append('\'');
        sb.append(", mIsFromCache=").append(mIsFromCache);
        sb.append(", mKeyId=").append(mKeyId);
        sb.append(", mIndex=").append(mIndex);
        sb.append(", mItemList=").append(mItemList);
        sb.append('}');
        // The base product's toString is appended after the closing brace.
        return sb.toString() + super.toString();
    }
}
