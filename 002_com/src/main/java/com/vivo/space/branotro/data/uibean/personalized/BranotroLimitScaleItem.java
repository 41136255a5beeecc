/*
 * Holds one tab of a limit scale floor: tap id, type, content and times, a channel URL, a list of
 * child commodities, session, timer tip, background colour, a from-cache flag, a ticker counter
 * and a refresh rate. getUniqueId builds a text id from the children's hashes and this tab's own
 * fields, then caches it, and the group item joins these ids into its own. The channel URL and
 * round are pushed down to the children through setChildChannelUrl and setChildRound. The ticker
 * counter only moves up one step at a time through setTickerTimes and goes back to 0 through
 * resetTickerTimes.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import android.graphics.Color;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseItem;

import java.util.ArrayList;

public class BranotroLimitScaleItem extends BaseItem {

    private int mTapId;
    private int mTapType;
    private String mTapContent;
    private long mTapTime;
    private long mStartTime;

    private String mChannelUrl;
    private ArrayList<BranotroLimitScaleChildItem> mTapCommodityList;

    private String mSession;
    private String mTimerTip;

    /**
     * The colour starts as opaque white from android.graphics.Color until setBgColor changes it.
     */
    private int mBgColor = Color.WHITE;
    private boolean mIsFromCache;
    /**
     * Each call to setTickerTimes raises this by one and resetTickerTimes sets it to 0; nothing
     * here bounds it.
     */
    private int mTickerTimes;
    private int mRefreshRate;

    /**
     * Cache for getUniqueId, which is null until the first call.
     */
    private String mUniqueId;

    public BranotroLimitScaleItem(int pTapId, int pTapType,
                                 String pTapContent, long pTapTime, long pStartTime,
                                 String pChannelUrl,
                                 ArrayList<BranotroLimitScaleChildItem> pTapCommodityList) {
        mTapId = pTapId;
        mTapType = pTapType;
        mTapContent = pTapContent;
        mTapTime = pTapTime;
        mStartTime = pStartTime;
        mChannelUrl = pChannelUrl;
        mTapCommodityList = pTapCommodityList;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public String getChannelUrl() {
        return mChannelUrl;
    }

    public int getRefreshRate() {
        return mRefreshRate;
    }

    public String getSession() {
        return mSession;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public ArrayList<BranotroLimitScaleChildItem> getTapCommodityList() {
        return mTapCommodityList;
    }

    public String getTapContent() {
        return mTapContent;
    }

    public int getTapId() {
        return mTapId;
    }

    public long getTapTime() {
        return mTapTime;
    }

    public int getTapType() {
        return mTapType;
    }

    public int getTickerTimes() {
        return mTickerTimes;
    }

    public String getTimerTip() {
        return mTimerTip;
    }

    /**
     * Once the cached id is non-empty it is returned as is. Setters called after that, and changes
     * to the children, do not change it, and nothing here clears the cache.
     */
    public String getUniqueId() {
        if (!TextUtils.isEmpty(mUniqueId)) {
            return mUniqueId;
        }

        // With children, the id joins each child's hash text in order, then tap id, tap type,
        // content, channel URL and refresh rate. For example, one child hashing to 42, tap id 7,
        // type 1, content "a", URL "u" and rate 0 give "4271au0".
        StringBuilder stringBuilder = new StringBuilder();
        if (mTapCommodityList != null) {
            for (BranotroLimitScaleChildItem item : mTapCommodityList) {
                stringBuilder.append(item.generateUniqueId());
            }
            stringBuilder.append(mTapId);
            stringBuilder.append(mTapType);
            stringBuilder.append(mTapContent);
            stringBuilder.append(mChannelUrl);
            stringBuilder.append(mRefreshRate);
        }
        // With a null child list the built text is empty, so the cache check above fails and the
        // id is rebuilt on every call. The id can therefore change once a list is set.
        mUniqueId = stringBuilder.toString();
        return mUniqueId;
    }

    public boolean isIsFromCache() {
        return mIsFromCache;
    }

    public void resetTickerTimes() {
        mTickerTimes = 0;
    }

    public void setBgColor(int pBgColor) {
        mBgColor = pBgColor;
    }

    public void setChannelUrl(String pChannelUrl) {
        mChannelUrl = pChannelUrl;
    }

    /**
     * A null or empty URL, or a null list, changes nothing, and null children are skipped. The
     * children's channel URLs do not feed their ids.
     */
    public void setChildChannelUrl(String pChannelUrl) {
        if (!TextUtils.isEmpty(pChannelUrl) && mTapCommodityList != null) {
            for (BranotroLimitScaleChildItem item : mTapCommodityList) {
                if (item == null) {
                    continue;
                }
                item.setChannelUrl(pChannelUrl);
            }
        }
    }

    /**
     * Sets the round on every non-null child. The round is part of each child's hash, but an id
     * already cached here keeps its old value.
     */
    public void setChildRound(int pRound) {
        if (mTapCommodityList == null) {
            return;
        }
        for (BranotroLimitScaleChildItem item : mTapCommodityList) {
            if (item == null) {
                continue;
            }
            item.setRound(pRound);
        }
    }

    public void setIsFromCache(boolean pIsFromCache) {
        mIsFromCache = pIsFromCache;
    }

    public void setRefreshRate(int pRefreshRate) {
        mRefreshRate = pRefreshRate;
    }

    public void setSession(String pSession) {
        mSession = pSession;
    }

    public void setStartTime(long pStartTime) {
        mStartTime = pStartTime;
    }

    public void setTapCommodityList(ArrayList<BranotroLimitScaleChildItem> pTapCommodityList) {
        mTapCommodityList = pTapCommodityList;
    }

    public void setTapContent(String pTapContent) {
        mTapContent = pTapContent;
    }

    public void setTapTime(long pTapTime) {
        mTapTime = pTapTime;
    }

    public void setTapType(int pTapType) {
        mTapType = pTapType;
    }

    /**
     * Takes no value: each call adds one to the counter.
     */
    public void setTickerTimes() {
        ++mTickerTimes;
    }

    public void setTimerTip(String pTimerTip) {
        mTimerTip = pTimerTip;
    }

    /**
     * Leaves out the background colour and the cached unique id.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RecLimitScaleItem{");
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
