/*
 * Groups the flash-sale tabs of one floor. It holds their list plus floor-level title texts,
 * colors, jump link, style version and refresh stamp. refreshList installs a list and recomputes
 * mUniqueId from the tabs' ids, the list size and the more-link, so comparing ids tells whether
 * the floor's content changed; resetUniqueId sets it back to zero. setIsFromCache pushes a cache
 * flag down to every tab currently in the list.
 */
package com.vivo.space.jsonparser.data;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseItem;

import java.util.ArrayList;

public class RecLimitScaleGroupItem extends BaseItem {

    /**
     * Stays null until a list is set; the methods here check for null before iterating it.
     */
    private ArrayList<RecLimitScaleItem> mRecLimitScaleList = null;
    /**
     * Hash written by generateUniqueId and set to 0 by resetUniqueId.
     */
    private long mUniqueId = 0;
    private long mRefreshStamp = 0;

    private String mMoreJumpUrl = "";
    private String mJumpImage;
    private String mJumpTitle;
    private int mFloorStyleVersion;
    private String mPlanId;
    private String mTestId;
    private String mTitle;
    private String mTitleDark;
    private int mBgColor;
    private String mJumpTitleColor;

    /**
     * Concatenates each tab's id in list order, then the list size (0 when the list is null), then
     * the more-link, and stores the int hash widened to long. For example, tabs with ids "a" and
     * "b" and link "u" give the hash of "ab2u". Each tab caches its id once it is non-empty, so
     * edits inside a tab after that do not change this result.
     */
    public void generateUniqueId() {
        StringBuilder builder = new StringBuilder();
        if (mRecLimitScaleList != null) {
            for (RecLimitScaleItem item : mRecLimitScaleList) {
                builder.append(item.getUniqueId());
            }
        }
        builder.append(mRecLimitScaleList == null ? 0 : mRecLimitScaleList.size());
        builder.append(mMoreJumpUrl);
        mUniqueId = builder.toString().hashCode();
    }

    public int getFloorStyleVersion() {
        return mFloorStyleVersion;
    }

    public void setFloorStyleVersion(int mFloorStyleVersion) {
        this.mFloorStyleVersion = mFloorStyleVersion;
    }

    public String getJumpImage() {
        return mJumpImage;
    }

    public void setJumpImage(String mJumpImage) {
        this.mJumpImage = mJumpImage;
    }

    public String getJumpTitle() {
        return mJumpTitle;
    }

    public void setJumpTitle(String mJumpTitle) {
        this.mJumpTitle = mJumpTitle;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public void setPlanId(String mPlanId) {
        this.mPlanId = mPlanId;
    }

    public String getTestId() {
        return mTestId;
    }

    public void setTestId(String mTestId) {
        this.mTestId = mTestId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitleDark() {
        return mTitleDark;
    }

    public void setTitleDark(String mTitleDark) {
        this.mTitleDark = mTitleDark;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int mBgColor) {
        this.mBgColor = mBgColor;
    }

    public String getJumpTitleColor() {
        return mJumpTitleColor;
    }

    public void setJumpTitleColor(String mJumpTitleColor) {
        this.mJumpTitleColor = mJumpTitleColor;
    }

    /**
     * A null list is ignored, keeping the old list and id. Otherwise the list is stored and the id
     * recomputed, so passing the list already held still refreshes the id.
     */
    public void refreshList(ArrayList<RecLimitScaleItem> list) {
        if (list == null) return;
        if (list != mRecLimitScaleList) {
            mRecLimitScaleList = list;
        }
        generateUniqueId();
    }

    public void resetUniqueId() {
        mUniqueId = 0;
    }

    public long getUniqueId() {
        return mUniqueId;
    }

    public ArrayList<RecLimitScaleItem> getRecLimitScaleList() {
        return mRecLimitScaleList;
    }

    /**
     * Unlike refreshList, this leaves mUniqueId as it was; call generateUniqueId afterwards if the
     * id must match the new list.
     */
    public void setRecLimitScaleList(ArrayList<RecLimitScaleItem> list) {
        mRecLimitScaleList = list;
    }

    public long getRefreshStamp() {
        return mRefreshStamp;
    }

    public void setRefreshStamp(long stamp) {
        mRefreshStamp = stamp;
    }

    public String getMoreJumpUrl() {
        return mMoreJumpUrl;
    }

    public void setMoreJumpUrl(String mMoreJumpUrl) {
        // Null or empty URLs are ignored, so the field keeps its previous value, starting from the
        // empty string, and is never null.
        if (!TextUtils.isEmpty(mMoreJumpUrl)) {
            this.mMoreJumpUrl = mMoreJumpUrl;
        }
    }

    /**
     * Only tabs in the list at call time get the flag; tabs in a later list keep their own value.
     */
    public void setIsFromCache(boolean isFromCache){
        if (mRecLimitScaleList != null) {
            for (RecLimitScaleItem item : mRecLimitScaleList) {
                item.setIsFromCache(isFromCache);
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RecLimitScaleGroupItem{");
        sb.append("mRecLimitScaleList=").append(mRecLimitScaleList);
        sb.append(", mUniqueId=").append(mUniqueId);
        sb.append(", mRefreshStamp=").append(mRefreshStamp);
        sb.append(", mMoreJumpUrl='").append(mMoreJumpUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
