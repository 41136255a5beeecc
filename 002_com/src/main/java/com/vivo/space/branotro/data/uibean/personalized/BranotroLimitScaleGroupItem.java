/*
 * Holds one floor of limit scale items together with its title, colours, jump link details and
 * plan and test ids. Its long id is built from the items' own ids, the item count and the
 * more-jump URL. The id is only recalculated when generateUniqueId runs, either directly or
 * through refreshList, so replacing the list with setRecLimitScaleList leaves the id stale.
 * resetUniqueId puts the id back to 0, which is also its starting value from the constructor.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseItem;

import java.util.ArrayList;

public class BranotroLimitScaleGroupItem extends BaseItem {

    private ArrayList<BranotroLimitScaleItem> mRecLimitScaleList;
    /**
     * This stays 0 until generateUniqueId runs. It holds an int hash widened to long, so it always
     * lies within int range.
     */
    private long mUniqueId;
    private long mRefreshStamp;
    private String mMoreJumpUrl;

    private int mFloorStyleVersion;
    private int mBgColor;
    private String mTitle;
    private String mTitleDark;
    private String mJumpImage;
    private String mJumpTitle;
    private String mJumpTitleColor;

    private String mPlanId;
    private String mTestId;

    /**
     * Joins each item's getUniqueId in list order, then the list size, then mMoreJumpUrl, and
     * stores the String hash of the result. For example, two items with ids "A" and "B" and the
     * URL "u" hash the text "AB2u". A null list contributes only a size of 0.
     */
    public void generateUniqueId() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mRecLimitScaleList != null) {
            for (BranotroLimitScaleItem item : mRecLimitScaleList) {
                // Each item caches its own id, so later edits to an item may not show up in this
                // group id.
                stringBuilder.append(item.getUniqueId());
            }
        }
        stringBuilder.append(mRecLimitScaleList == null ? 0 : mRecLimitScaleList.size());
        stringBuilder.append(mMoreJumpUrl);
        mUniqueId = stringBuilder.toString().hashCode();
    }

    public BranotroLimitScaleGroupItem() {
        mRecLimitScaleList = null;
        mUniqueId = 0;
        mRefreshStamp = 0;
        // setMoreJumpUrl ignores null and empty input, so this field is never null.
        mMoreJumpUrl = "";
    }

    public int getBgColor() {
        return mBgColor;
    }

    public int getFloorStyleVersion() {
        return mFloorStyleVersion;
    }

    public String getJumpImage() {
        return mJumpImage;
    }

    public String getJumpTitle() {
        return mJumpTitle;
    }

    public String getJumpTitleColor() {
        return mJumpTitleColor;
    }

    public String getMoreJumpUrl() {
        return mMoreJumpUrl;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public ArrayList<BranotroLimitScaleItem> getRecLimitScaleList() {
        return mRecLimitScaleList;
    }

    public long getRefreshStamp() {
        return mRefreshStamp;
    }

    public String getTestId() {
        return mTestId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleDark() {
        return mTitleDark;
    }

    public long getUniqueId() {
        return mUniqueId;
    }

    /**
     * A null argument is ignored and keeps the old list and id. For any other argument the list is
     * taken and the id is always rebuilt, so passing the current list again after changing it
     * refreshes the id.
     */
    public void refreshList(ArrayList<BranotroLimitScaleItem> pLimitScaleList) {
        if (pLimitScaleList == null) {
            return;
        }
        // Assignment is skipped for the same reference, and the id is rebuilt below either way.
        if (pLimitScaleList != mRecLimitScaleList) {
            mRecLimitScaleList = pLimitScaleList;
        }
        generateUniqueId();
    }

    public void resetUniqueId() {
        mUniqueId = 0;
    }

    public void setBgColor(int pBgColor) {
        mBgColor = pBgColor;
    }

    public void setFloorStyleVersion(int pFloorStyleVersion) {
        mFloorStyleVersion = pFloorStyleVersion;
    }

    /**
     * The flag goes to every item in the list. With a null list nothing happens, and the group
     * keeps no flag of its own.
     */
    public void setIsFromCache(boolean pIsFromCache) {
        if (mRecLimitScaleList != null) {
            for (BranotroLimitScaleItem item : mRecLimitScaleList) {
                item.setIsFromCache(pIsFromCache);
            }
        }
    }

    public void setJumpImage(String pJumpImage) {
        mJumpImage = pJumpImage;
    }

    public void setJumpTitle(String pJumpTitle) {
        mJumpTitle = pJumpTitle;
    }

    public void setJumpTitleColor(String pJumpTitleColor) {
        mJumpTitleColor = pJumpTitleColor;
    }

    public void setMoreJumpUrl(String pMoreJumpUrl) {
        // Null or empty input leaves the current URL as it is, so an existing URL cannot be
        // cleared through this method.
        if (!TextUtils.isEmpty(pMoreJumpUrl)) {
            mMoreJumpUrl = pMoreJumpUrl;
        }
    }

    public void setPlanId(String pPlanId) {
        mPlanId = pPlanId;
    }

    /**
     * Unlike refreshList, this keeps the old mUniqueId until generateUniqueId or refreshList runs.
     */
    public void setRecLimitScaleList(ArrayList<BranotroLimitScaleItem> pRecLimitScaleList) {
        mRecLimitScaleList = pRecLimitScaleList;
    }

    public void setRefreshStamp(long pRefreshStamp) {
        mRefreshStamp = pRefreshStamp;
    }

    public void setTestId(String pTestId) {
        mTestId = pTestId;
    }

    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    public void setTitleDark(String pTitleDark) {
        mTitleDark = pTitleDark;
    }

    /**
     * Shows only the list, id, refresh stamp and more-jump URL; titles, colours and plan and test
     * ids are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RecLimitScaleGroupItem{");
        sb.append("mRecLimitScaleList=").append(mRecLimitScaleList);
        sb.append(", mUniqueId=").append(mUniqueId);
        sb.append(", mRefreshStamp=").append(mRefreshStamp);
        sb.append(", mMoreJumpUrl='").append(mMoreJumpUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
