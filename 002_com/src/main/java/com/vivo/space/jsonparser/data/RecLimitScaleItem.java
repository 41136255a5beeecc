/*
 * Describes one flash-sale tab: its id, type, label text, tab and start times, channel link and
 * the products sold in it. It also carries the session, timer tip, refresh rate and background
 * color. setChildChannelUrl and setChildRound copy a value onto the child products, and a ticker
 * counter counts up until reset. getUniqueId builds an identity string from the products' own ids
 * and the tab's fields and caches it; the group joins these strings into its floor id.
 */
package com.vivo.space.jsonparser.data;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseItem;

import java.util.ArrayList;

/**
 * 商品限时秒杀主要数据
 */
public class RecLimitScaleItem extends BaseItem {

    private int mTapId;
    private int mTapType;
    private String mTapContent;
    private long mTapTime;
    private long mStartTime;
    private String mChannelUrl;
    private ArrayList<RecLimitScaleChildItem> mTapCommodityList;
    private String mSession;
    private String mTimerTip;
    /**
     * Raised by setTickerTimes and cleared by resetTickerTimes; it is not part of the unique id.
     */
    private int mTickerTimes;
    // 数据是否缓存的列表
    private boolean mIsFromCache;
    /**
     * Cached result of getUniqueId; it stays null or empty while the product list is null.
     */
    private String mUniqueId;
    private int mRefreshRate;
    private int mBgColor = -1;

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    /**
     * The given list reference is stored as is. Session, timer tip, refresh rate and cache flag
     * keep their defaults, and the background color starts at -1.
     */
    public RecLimitScaleItem(int mTapId, int mTapType, String mTapContent, long mTapTime, long mStartTime, String mChannelUrl, ArrayList<RecLimitScaleChildItem> mTapCommodityList) {
        this.mTapId = mTapId;
        this.mTapType = mTapType;
        this.mTapContent = mTapContent;
        this.mTapTime = mTapTime;
        this.mStartTime = mStartTime;
        this.mChannelUrl = mChannelUrl;
        this.mTapCommodityList = mTapCommodityList;
    }

    public int getRefreshRate() {
        return mRefreshRate;
    }

    public void setRefreshRate(int refreshRate) {
        this.mRefreshRate = refreshRate;
    }

    public int getTapId() {
        return mTapId;
    }

    public long getTapTime() {
        return mTapTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setTapTime(long tapTime) {
        this.mTapTime = tapTime;
    }

    public void setTapType(int tapType) {
        this.mTapType = tapType;
    }

    public void setTapContent(String tapContent) {
        this.mTapContent = tapContent;
    }

    public void setTapCommodityList(ArrayList<RecLimitScaleChildItem> list) {
        this.mTapCommodityList = list;
    }

    public ArrayList<RecLimitScaleChildItem> getTapCommodityList() {
        return mTapCommodityList;
    }

    public int getTapType() {
        return mTapType;
    }

    public String getTapContent() {
        return mTapContent;
    }

    public String getChannelUrl() {
        return mChannelUrl;
    }

    public String getSession() {
        return mSession;
    }

    public void setChannelUrl(String channelUrl) {
        mChannelUrl = channelUrl;
    }

    /**
     * Copies a non-empty URL onto each non-null product, skipping null entries. A null or empty
     * URL or a null list leaves the products untouched, and the tab's own mChannelUrl is never
     * changed here.
     */
    public void setChildChannelUrl(String channelUrl) {
        if (!TextUtils.isEmpty(channelUrl) && mTapCommodityList != null) {
            for (RecLimitScaleChildItem child : mTapCommodityList) {
                if (child == null) {
                    continue;
                }
                child.setChannelUrl(channelUrl);
            }
        }
    }

    /**
     * Round is part of each product's id, so it must be set before this tab's getUniqueId first
     * caches a value to have any effect on that id.
     */
    public void setChildRound(int round) {
        if (mTapCommodityList == null) {
            return;
        }
        for (RecLimitScaleChildItem child : mTapCommodityList) {
            if (child == null) {
                return;
            }
            child.setRound(round);
        }
    }

    public void setSession(String mSession) {
        this.mSession = mSession;
    }

    public String getTimerTip() {
        return mTimerTip;
    }

    public void setTimerTip(String mTimerTip) {
        this.mTimerTip = mTimerTip;
    }

    public boolean isIsFromCache() {
        return mIsFromCache;
    }

    public void setIsFromCache(boolean mIsFromCache) {
        this.mIsFromCache = mIsFromCache;
    }

    public int getTickerTimes() {
        return mTickerTimes;
    }

    /**
     * Each call adds one to the count; three calls after resetTickerTimes make getTickerTimes
     * return 3.
     */
    public void setTickerTimes() {
        mTickerTimes++;
    }

    public void resetTickerTimes() {
        mTickerTimes = 0;
    }

    /**
     * Returns the cached id once it is non-empty. Otherwise it appends every product's
     * generateUniqueId text in list order, then tap id, type, content, channel URL and refresh
     * rate, and caches the result. For example, one product id "-42", tap id 7, type 1, content
     * "10:00", URL "x" and rate 30 give "-427110:00x30". A null product list yields "", so the
     * next call computes again.
     */
    public String getUniqueId() {
        if (!TextUtils.isEmpty(mUniqueId)) {
            return mUniqueId;
        }
        StringBuilder builder = new StringBuilder();
        if (mTapCommodityList != null) {
            for (RecLimitScaleChildItem child : mTapCommodityList) {
                builder.append(child.generateUniqueId());
            }
            builder.append(mTapId);
            builder.append(mTapType);
            builder.append(mTapContent);
            builder.append(mChannelUrl);
            builder.append(mRefreshRate);
        }
        mUniqueId = builder.toString();
        return mUniqueId;
    }

    /**
     * Session, timer tip, ticker count and cache flag are printed even though they are not part of
     * the unique id; background color and the cached id are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RecLimitScaleItem{");
        sb.append("mTapId=").append(mTapId);
        sb.append(", mTapType=").append(mTapType);
        sb.append(", mTapContent='").append(mTapContent).append('\'');
        sb.append(", mTapTime=").append(mTapTime);
        sb.append(", mStartTime=").append(mStartTime);
        sb.append(", mChannelUrl='").append(mChannelUrl).append('\'');
        sb.append(", mTapCommodityList=").append(mTapCommodityList);
        sb.append(", mSession='").append(mSession).append('\'');
        sb.append(", mTimerTip='").append(mTimerTip).append('\'');
        sb.append(", mIsFromCache=").append(mIsFromCache);
        sb.append(", mTickerTimes=").append(mTickerTimes);
        sb.append(", mRefreshRate=").append(mRefreshRate);
        sb.append('}');
        return sb.toString();
    }
}
