/*
 * Carries launch options for a web page: the SKU and SPU ids, a jump source, a download-from code,
 * several boolean origin flags, preload data, and a SKU for turbo first-screen use. Each value has
 * one plain getter and setter, with no validation. The public key constants sit beside the data.
 */
package com.vivo.space.lib.utils;

import java.io.Serializable;

public class WebIntentData implements Serializable {
    /**
     * Public string keys; nothing in this class reads or writes them.
     */
    public static final String BEGIN_CLICK_TIME_KEY = "beginClickTime";
    public static final String PRE_LOAD_DATA_KEY = "preLoadData";
    /**
     * Starts null, unlike the id and source strings below, which start empty.
     */
    private String mUseTurboFirstScreenSku;
    private boolean mIsFromLogo = false;
    private boolean mIsFromLogoSlide = false;
    private boolean mIsFromXiaoV = false;
    /**
     * Starts at 0 until `setDownloadFrom` is called.
     */
    private int mDownloadFrom = 0;
    private boolean mIsFromInnerSkip = false;
    /**
     * The ids and jump source start empty, but their setters accept null, so callers can still get
     * null back.
     */
    private String mSkuId = "";
    private String mSpuId = "";
    private String mJumpSource = "";
    private boolean mIsFromOcpx = false;
    /**
     * Null until `setPreLoadData` is called.
     */
    private String mPreLoadData;

    public String getSkuId() {
        return mSkuId;
    }

    public void setSkuId(String skuId) {
        mSkuId = skuId;
    }

    public String getSpuId() {
        return mSpuId;
    }

    public void setSpuId(String spuId) {
        mSpuId = spuId;
    }

    public boolean isFromLogo() {
        return mIsFromLogo;
    }

    public void setFromLogo(boolean isFromLogo) {
        mIsFromLogo = isFromLogo;
    }

    public boolean isFromLogoSlide() {
        return mIsFromLogoSlide;
    }

    public void setIsFromLogoSlide(boolean isFromLogoSlide) {
        mIsFromLogoSlide = isFromLogoSlide;
    }

    public boolean isFromXiaoV() {
        return mIsFromXiaoV;
    }

    public void setFromXiaoV(boolean isFromXiaoV) {
        mIsFromXiaoV = isFromXiaoV;
    }

    public int getDownloadFrom() {
        return mDownloadFrom;
    }

    public void setDownloadFrom(int downloadFrom) {
        this.mDownloadFrom = downloadFrom;
    }

    public boolean isFromInnerSkip() {
        return mIsFromInnerSkip;
    }

    public void setFromInnerSkip(boolean isFromInnerSkip) {
        this.mIsFromInnerSkip = isFromInnerSkip;
    }

    public String getJumpSource() {
        return mJumpSource;
    }

    public void setJumpSource(String jumpSource) {
        this.mJumpSource = jumpSource;
    }

    /**
     * The getter's name repeats "is", so callers use `isIsFromOcpx`.
     */
    public boolean isIsFromOcpx() {
        return this.mIsFromOcpx;
    }

    public void setIsFromOcpx(boolean isFromOcpx) {
        this.mIsFromOcpx = isFromOcpx;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }

    public void setPreLoadData(String preLoadData) {
        mPreLoadData = preLoadData;
    }

    public void setUseTurboFirstScreenSku(String skuId) {
        this.mUseTurboFirstScreenSku = skuId;
    }

    /**
     * Returns null unless `setUseTurboFirstScreenSku` was called.
     */
    public String useTurboFirstScreenSku() {
        return this.mUseTurboFirstScreenSku;
    }
}
