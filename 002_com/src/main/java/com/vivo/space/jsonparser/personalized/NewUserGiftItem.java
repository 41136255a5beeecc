/*
 * Holds the list of ClusterProductItem entries for a new-user gift block, plus a session, tap id,
 * cache flag, key id and cursor index, and serves the list through ProductListItem. get returns
 * null outside 0 to size-1, and the index moves only through addIndex or setIndex. haveBannerData
 * tells whether the list has anything to show.
 */
package com.vivo.space.jsonparser.personalized;

import java.util.ArrayList;
import java.util.List;

import productlist.ProductListItem;

public class NewUserGiftItem extends BaseOutProduct implements ProductListItem {
    private String mSession;
    private String mTapId = null;
    /**
     * 是否是从缓存里读出来的
     */
    private boolean mIsFromCache;
    private int mKeyId = 0;
    private int mIndex = 0;

    private List<ClusterProductItem> mItemList = new ArrayList<>();

    @Override
    public Object get(int index) {
        // An index of -1, or one equal to the size (such as 3 for a three-item list), returns
        // null.
        if (index >= 0 && index < getSize()) {
            return mItemList.get(index);
        }
        return null;
    }

    @Override
    public String toString() {
        // mSession is left out of this string; the parent's toString is appended after the brace.
        return "NewUserGiftItem{" +
                "mTapId='" + mTapId + '\'' +
                ", mIsFromCache=" + mIsFromCache +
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
        return "NewUserGiftItem:" + getMUserGroupContentId();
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
        // Tests for null before isEmpty, so a list set to null through setItemList reads as having
        // no data.
        return mItemList != null && !mItemList.isEmpty();
    }

    public boolean isIsFromCache() {
        return mIsFromCache;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setIsFromCache(boolean IsFromCache) {
        this.mIsFromCache = IsFromCache;
    }

    public void setItemList(List<ClusterProductItem> itemList) {
        this.mItemList = itemList;
    }

    public void setKeyId(int keyId) {
        this.mKeyId = keyId;
    }

    public void setSession(String session) {
        this.mSession = session;
    }

    public void setTapId(String tapId) {
        this.mTapId = tapId;
    }

}
