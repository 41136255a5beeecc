/*
 * Serializable bag of flags and strings describing how a web page is being opened: several source
 * flags, preload data, a turbo first-screen value and a download source code. All values are set
 * and read through plain accessors with no checks, and the two public key strings are exposed for
 * callers to use with this data.
 */
package com.vivo.space.component.commondata;

import java.io.Serializable;

public class WebIntentData implements Serializable {
    /**
     * Public key names offered to callers; none of this class's own methods read them.
     */
    public static final String BEGIN_CLICK_TIME_KEY = "beginClickTime";
    public static final String PRE_LOAD_DATA_KEY = "preLoadData";

    /**
     * 是否来自logo滑动页
     */
    private boolean mIsFromLogoSlide = false;

    private boolean mIsFromLogo = false;
    private boolean mIsFromXiaoV = false;


    private String mPreLoadData;
    /**
     * Read back through useTurboFirstScreenSku, which has no get prefix.
     */
    private String mUseTurboFirstScreenSku;
    /**
     * Zero until setDownloadFrom stores another code.
     */
    private int mDownloadFrom = 0;
    private boolean mIsFromInnerSkip = false;

    public int getDownloadFrom() {
        return mDownloadFrom;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }

    public boolean isFromInnerSkip() {
        return mIsFromInnerSkip;
    }

    public boolean isFromLogo() {
        return mIsFromLogo;
    }

    public boolean isFromLogoSlide() {
        return mIsFromLogoSlide;
    }

    public boolean isFromXiaoV() {
        return mIsFromXiaoV;
    }

    public void setDownloadFrom(int source) {
        mDownloadFrom = source;
    }

    public void setFromInnerSkip(boolean fromInnerSkip) {
        mIsFromInnerSkip = fromInnerSkip;
    }

    public void setFromLogo(boolean fromLogo) {
        mIsFromLogo = fromLogo;
    }

    public void setFromXiaoV(boolean formXiaoV) {
        mIsFromXiaoV = formXiaoV;
    }

    public void setIsFromLogoSlide(boolean isFromLogoSlide) {
        mIsFromLogoSlide = isFromLogoSlide;
    }

    public void setPreLoadData(String preLoadData) {
        mPreLoadData = preLoadData;
    }

    public void setUseTurboFirstScreenSku(String useTurboFirstScreenSku) {
        mUseTurboFirstScreenSku = useTurboFirstScreenSku;
    }

    public String useTurboFirstScreenSku() {
        return mUseTurboFirstScreenSku;
    }
}
