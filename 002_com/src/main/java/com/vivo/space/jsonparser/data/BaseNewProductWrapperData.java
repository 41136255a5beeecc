/*
 * Wraps a recommend feed item with the state of a new-product refresh. That state covers a version
 * code, previous, server and local timestamps with an offset, recommend ids, after-refresh data, a
 * show-user value, and four flags: cache origin, after-refresh data received, forced refresh by
 * push, and forced fallback after an exception. The class has only accessors: nothing derives one
 * field from another or checks that the timestamps are consistent.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * 包含推荐流的新品数据
 *
 */
public class BaseNewProductWrapperData extends SortableItem {

    private RecommendBaseData mRecommendBaseData;

    private String mVersionCode;

    /**
     * All three are primitives that default to 0 until set. The offset is stored separately and is
     * not computed from them here.
     */
    private long mPreTimeStamp;
    private long mServerTimeStamp;
    private long mLocalTimeStamp;

    private String mRecommendIds;
    private String mAfterRefreshData;
    private String mShowUser;
    private boolean mFromCache;

    /**
     * A boxed Long that starts at 0L. setOffsetTime accepts null, after which getOffsetTime
     * returns null, and unboxing it to a long would throw a NullPointerException.
     */
    private Long mOffsetTime = 0L;

    public String getAfterRefreshData() {
        return mAfterRefreshData;
    }

    public long getLocalTimeStamp() {
        return mLocalTimeStamp;
    }

    public Long getOffsetTime() {
        return mOffsetTime;
    }

    public long getPreTimeStamp() {
        return mPreTimeStamp;
    }

    public RecommendBaseData getRecommendBaseData() {
        return mRecommendBaseData;
    }

    public String getRecommendIds() {
        return mRecommendIds;
    }

    public long getServerTimeStamp() {
        return mServerTimeStamp;
    }

    public String getShowUser() {
        return mShowUser;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    /**
     * The flag getters read fields declared at the end of the class, and each flag is false until
     * its setter runs.
     */
    public boolean isForceRefreshedByPush() {
        return mForceRefreshedByPush;
    }

    public boolean isForceToBeforePicByException() {
        return mIsForceToBeforePicByException;
    }

    public boolean isFromCache() {
        return mFromCache;
    }

    public boolean isGetAfterRefreshData() {
        return mIsGetAfterRefreshData;
    }

    public void setAfterRefreshData(String afterRefreshData) {
        this.mAfterRefreshData = afterRefreshData;
    }

    public void setForceRefreshedByPush(boolean forceRefreshedByPush) {
        this.mForceRefreshedByPush = forceRefreshedByPush;
    }

    public void setForceToBeforePicByException(boolean forceToBeforePicByException) {
        this.mIsForceToBeforePicByException = forceToBeforePicByException;
    }

    public void setFromCache(boolean fromCache) {
        this.mFromCache = fromCache;
    }

    /**
     * Sets the flag reported by isGetAfterRefreshData. It is independent of whether
     * getAfterRefreshData holds a value.
     */
    public void setGetAfterRefreshData(boolean getAfterRefreshData) {
        this.mIsGetAfterRefreshData = getAfterRefreshData;
    }

    public void setLocalTimeStamp(long localTimeStamp) {
        this.mLocalTimeStamp = localTimeStamp;
    }

    /**
     * Replaces the default of 0L. Any Long, including null, is stored unchanged.
     */
    public void setOffsetTime(Long offsetTime) {
        this.mOffsetTime = offsetTime;
    }

    public void setPreTimeStamp(long preTimeStamp) {
        this.mPreTimeStamp = preTimeStamp;
    }

    public void setRecommendBaseData(RecommendBaseData recommendBaseData) {
        this.mRecommendBaseData = recommendBaseData;
    }

    public void setRecommendIds(String recommendIds) {
        this.mRecommendIds = recommendIds;
    }

    public void setServerTimeStamp(long serverTimeStamp) {
        this.mServerTimeStamp = serverTimeStamp;
    }

    public void setShowUser(String showUser) {
        this.mShowUser = showUser;
    }

    public void setVersionCode(String versionCode) {
        this.mVersionCode = versionCode;
    }

    /**
     * 是否已拿到刷新后的数据
     */
    private boolean mIsGetAfterRefreshData = false;
    /**
     * 是否被推送强制刷新
     */
    private boolean mForceRefreshedByPush = false;

    /**
     * 是否因异常强制回到前一版
     */
    private boolean mIsForceToBeforePicByException = false;
}
