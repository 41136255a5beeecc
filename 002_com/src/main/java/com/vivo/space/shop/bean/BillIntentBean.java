package com.vivo.space.shop.bean;

/**
 * Carries four strings from the constructor, with getters and no setters, so the values stay fixed
 * for the life of the object.
 */
public class BillIntentBean {
    private String mIntentFrom;
    private String mUUID;
    private String mWebCookie;
    private String mWebUrl;

    /**
     * The parameter order is intentFrom, webUrl, webCookie, UUID. Because all four are Strings,
     * swapping the URL and cookie arguments still compiles and goes unnoticed.
     */
    public BillIntentBean(String intentFrom, String webUrl, String webCookie, String UUID) {
        mIntentFrom = intentFrom;
        mWebUrl = webUrl;
        mWebCookie = webCookie;
        mUUID = UUID;
    }

    public final String getIntentFrom() {
        return mIntentFrom;
    }

    public final String getUUID() {
        return mUUID;
    }

    public final String getWebCookie() {
        return mWebCookie;
    }

    public final String getWebUrl() {
        return mWebUrl;
    }
}
