/*
 * Holds the settings for opening a banner target: the link and an int type, whether it was opened
 * from the logo or a top banner, an optional `WebIntentData`, and an animation request. Every
 * field is read and written by its own getter and setter, with no checks or derived values.
 */
package com.vivo.space.lib.utils;

import androidx.annotation.Nullable;

import anim.OneShotAnimRequest;

import java.io.Serializable;

public class BannerStartParams implements Serializable {
    private int mType;
    /**
     * Package-private and without an `m` prefix, unlike the other fields, so classes in the same
     * package can set it without the setter.
     */
    OneShotAnimRequest oneShotAnimRequest;
    private boolean mIsFromLogo;
    private boolean mIsTopBanner;
    @Nullable
    private String mLink;
    @Nullable
    private WebIntentData mWebIntentData;

    /**
     * Leaves the link and web data null, the type 0 and both flags false.
     */
    public BannerStartParams() {
    }

    /**
     * Sets only the link and type. The remaining fields keep the defaults listed for the empty
     * constructor.
     */
    public BannerStartParams(@Nullable String link, int type) {
        mLink = link;
        mType = type;
    }

    @Nullable
    public String getLink() {
        return mLink;
    }

    public void setLink(@Nullable String link) {
        mLink = link;
    }

    public OneShotAnimRequest getOneShotAnimRequest() {
        return oneShotAnimRequest;
    }

    public void setOneShotAnimRequest(OneShotAnimRequest request) {
        oneShotAnimRequest = request;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public boolean isTopBanner() {
        return mIsTopBanner;
    }

    public void setTopBanner(boolean topBanner) {
        mIsTopBanner = topBanner;
    }

    @Nullable
    public WebIntentData getWebIntentData() {
        return mWebIntentData;
    }

    public void setWebIntentData(@Nullable WebIntentData webIntentData) {
        mWebIntentData = webIntentData;
    }

    public boolean isFromLogo() {
        return mIsFromLogo;
    }

    public void setFromLogo(boolean isFromLogo) {
        mIsFromLogo = isFromLogo;
    }
}
