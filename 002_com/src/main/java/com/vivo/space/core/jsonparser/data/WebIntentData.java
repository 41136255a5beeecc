/*
 * Serializable set of options for opening a web page: three origin flags, optional preload data
 * and an int download origin. It also declares the string keys preLoadData and beginClickTime.
 * Plain getters and setters only, with no validation.
 */
package com.vivo.space.core.jsonparser.data;

import java.io.Serializable;

public class WebIntentData implements Serializable {
    /*预加载数据*/
    public static final String PRE_LOAD_DATA_KEY = "preLoadData";
    /*开始点击时间*/
    public static final String BEGIN_CLICK_TIME_KEY = "beginClickTime";
    /**
     * Each origin flag is independent, so more than one can be true at once.
     */
    private boolean mIsFromLogo;
    private boolean mIsFromXiaoV;
    private boolean mIsFromInnerSkip;
    private String mPreLoadData;
    /**
     * Stored as given; 0 is the starting value, and no range is enforced.
     */
    private int mDownloadFrom;

    /**
     * Sets the flags and the download origin to false and 0. The preload data stays null until
     * setPreLoadData is called.
     */
    public WebIntentData() {
        mIsFromLogo = false;
        mIsFromXiaoV = false;
        mDownloadFrom = 0;
        mIsFromInnerSkip = false;
    }

    public int getDownloadFrom() {
        return mDownloadFrom;
    }

    public void setDownloadFrom(int downloadFrom) {
        mDownloadFrom = downloadFrom;
    }

    public void setFromInnerSkip(boolean isFromInnerSkip) {
        mIsFromInnerSkip = isFromInnerSkip;
    }

    public boolean isFromInnerSkip() {
        return mIsFromInnerSkip;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }

    public void setPreLoadData(String preLoadData) {
        mPreLoadData = preLoadData;
    }

    public boolean isFromLogo() {
        return mIsFromLogo;
    }

    public void setFromLogo(boolean fromLogo) {
        mIsFromLogo = fromLogo;
    }

    public boolean isFromXiaoV() {
        return mIsFromXiaoV;
    }

    public void setFromXiaoV(boolean fromXiaoV) {
        mIsFromXiaoV = fromXiaoV;
    }
}
