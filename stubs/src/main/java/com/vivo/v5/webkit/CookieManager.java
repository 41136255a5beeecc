/*
 * Passes every call to the system android.webkit.CookieManager, and removeAllCookie clears the
 * cookies without a callback.
 */
package com.vivo.v5.webkit;

import android.webkit.ValueCallback;

/** Stand-in for the maker's V5 web core cookie store (com.vivo.v5.webkit.CookieManager): hands on to android.webkit.CookieManager. */
public final class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private static android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

    public String getCookie(String url) {
        return system().getCookie(url);
    }

    public void removeAllCookie() {
        system().removeAllCookies(null);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        system().removeAllCookies(callback);
    }
}
