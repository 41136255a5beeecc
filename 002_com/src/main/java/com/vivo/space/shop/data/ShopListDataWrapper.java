/*
 * Carries one page of shop list content already turned into UI beans, kept in three lists: all
 * items, normal-screen items and wide-screen items. Alongside the lists it keeps paging state, tab
 * identity, three per-layout product counts and a cache flag. getBaseUiBeans picks the normal or
 * wide list from a type code and whether the device is a pad. The wrapper is Serializable, so it
 * can be written whole with Java serialization.
 */
package com.vivo.space.shop.data;

import com.vivo.space.shop.uibean.BaseUiBean;

import device.DeviceUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopListDataWrapper implements Serializable {

    /**
     * Fixing the serialVersionUID keeps older serialized wrappers readable after compatible edits.
     * Serialization also needs every BaseUiBean in the lists to be Serializable, or writing throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1418049781471200997L;
    //所有数据
    ArrayList<BaseUiBean> mBaseUiBeans = new ArrayList<BaseUiBean>();
    //普屏数据
    ArrayList<BaseUiBean> mNormalBaseUiBeans = new ArrayList<BaseUiBean>();
    //宽屏数据
    ArrayList<BaseUiBean> mWidthBaseUiBeans = new ArrayList<BaseUiBean>();
    /**
     * These counts default to 0 and are only stored and returned here; nothing in this class
     * derives them from the lists.
     */
    int mProductOneHorizontalSourceCount = 0;
    int mProductTwoVerticalSourceCount = 0;
    int mProductTwoAccessorySourceCount = 0;
    boolean mIsHasNextPage = false;
    int mType = 0;
    /**
     * mPage and mId start at -1 rather than 0 and keep that value until setPage or setId runs.
     */
    int mPage = -1;
    boolean mRecommend = false;
    int mId = -1;
    String mTabName = "";
    boolean mIsCache = false;


    /**
     * Inserts at the given position and shifts later items right; index must be from 0 to the
     * current size or ArrayList throws IndexOutOfBoundsException. This full list has no getter and
     * can only be replaced through setBaseUiBeans.
     */
    public void addBaseUiBeans(int index, BaseUiBean baseUiBeans) {
        mBaseUiBeans.add(index, baseUiBeans);
    }
    public void addNormalBaseUiBeans(BaseUiBean baseUiBeans) {
        mNormalBaseUiBeans.add(baseUiBeans);
    }

    public void addWidthBaseUiBeans(BaseUiBean baseUiBeans) {
        mWidthBaseUiBeans.add(baseUiBeans);
    }


    /**
     * Type 0 always gives the normal list. Type 1 gives the normal list on a pad and the wide list
     * otherwise. Any other value, for example 2 or -1, gives the wide list.
     */
    public ArrayList<BaseUiBean> getBaseUiBeans(int type) {
        if (type == 0) {
            return getNormalBaseUiBeans();
        } else if (1 == type) {
            //平板屏时候也返回普屏的同样内容
            if (DeviceUtils.isPad()) {
                return getNormalBaseUiBeans();
            } else {
                return getWidthBaseUiBeans();
            }
        } else {
            return getWidthBaseUiBeans();
        }
    }

    public int getId() {
        return mId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this wrapper.
     */
    public ArrayList<BaseUiBean> getNormalBaseUiBeans() {
        return mNormalBaseUiBeans;
    }

    public int getPage() {
        return mPage;
    }

    public int getProductOneHorizontalSourceCount() {
        return mProductOneHorizontalSourceCount;
    }

    public int getProductTwoAccessorySourceCount() {
        return mProductTwoAccessorySourceCount;
    }

    public int getProductTwoVerticalSourceCount() {
        return mProductTwoVerticalSourceCount;
    }

    public boolean getRecommend() {
        return mRecommend;
    }

    public String getTabName() {
        return mTabName;
    }

    public int getType() {
        return mType;
    }

    public ArrayList<BaseUiBean> getWidthBaseUiBeans() {
        return mWidthBaseUiBeans;
    }

    public boolean isCache() {
        return mIsCache;
    }

    public boolean isIsHasNextPage() {
        return mIsHasNextPage;
    }

    public void setBaseUiBeans(ArrayList<BaseUiBean> mBaseUiBeans) {
        this.mBaseUiBeans = mBaseUiBeans;
    }

    public void setCache(boolean mIsCache) {
        this.mIsCache = mIsCache;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setIsHasNextPage(boolean mIsHasNextPage) {
        this.mIsHasNextPage = mIsHasNextPage;
    }

    /**
     * Replaces the list reference, so later addNormalBaseUiBeans calls go into the passed list.
     * Passing null makes the next add throw NullPointerException; setWidthBaseUiBeans and
     * setBaseUiBeans behave the same way.
     */
    public void setNormalBaseUiBeans(ArrayList<BaseUiBean> baseUiBeans) {
        mNormalBaseUiBeans = baseUiBeans;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public void setProductOneHorizontalSourceCount(int productOneHorizontalSourceCount) {
        mProductOneHorizontalSourceCount = productOneHorizontalSourceCount;
    }

    public void setProductTwoAccessorySourceCount(int productTwoAccessorySourceCount) {
        mProductTwoAccessorySourceCount = productTwoAccessorySourceCount;
    }

    public void setProductTwoVerticalSourceCount(int productTwoVerticalSourceCount) {
        mProductTwoVerticalSourceCount = productTwoVerticalSourceCount;
    }

    public void setRecommend(boolean recommend) {
        mRecommend = recommend;
    }

    public void setTabName(String tabName) {
        mTabName = tabName;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setWidthBaseUiBeans(ArrayList<BaseUiBean> baseUiBeans) {
        mWidthBaseUiBeans = baseUiBeans;
    }
}
