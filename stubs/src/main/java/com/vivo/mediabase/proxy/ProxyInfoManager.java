package com.vivo.mediabase.proxy;

import java.net.Proxy;

/**
 * Stand-in for the maker's media base carrier proxy settings (com.vivo.mediabase.proxy.ProxyInfoManager).
 * The carrier data-card proxy service is not part of this program, so no proxy is configured:
 * requests go direct.
 */
public final class ProxyInfoManager {
    private static final ProxyInfoManager INSTANCE = new ProxyInfoManager();

    private ProxyInfoManager() {
    }

    public static ProxyInfoManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldUseProxy(String url) {
        return false;
    }

    public Proxy getProxy() {
        return Proxy.NO_PROXY;
    }

    /** The Proxy-Authorization value for the url; none without a proxy. */
    public String getProxyAuthInfo(String url) {
        return null;
    }
}
