/*
 * Keeps one process-wide proxy setting. setProxy reads type, domain, port and order fields from a
 * map and builds a java.net.Proxy plus two auth prefixes, and getProxy, getProxyAuthInfo and
 * shouldUseProxy read that state. An empty or incomplete map, an unknown type or a bad port each
 * leave a DIRECT proxy, and a DIRECT proxy gets no auth value. The Proxy-Authorization value is
 * built per host, so its digest changes with the host.
 */
package com.vivo.mediacache;

import android.text.TextUtils;

import com.vivo.mediabase.utils.Md5Utils;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

public class ProxyInfoManager {
    public static final String DOMAIN = "domain";
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_KEY = "orderKey";
    public static final String PACKAGE_NAME = "packageName";
    public static final String PORT = "port";
    public static final String PROXY_AUTH = "Proxy-Authorization";
    public static final String PROXY_HTTP_TYPE = "http";
    public static final String PROXY_SOCKS_TYPE = "socks";
    public static final String TYPE = "type";
    private static ProxyInfoManager sInstance;
    /**
     * mAuthInfoPrefix appears as plain text at the front of the auth value, while
     * mAuthInfoPrefixForMd5 holds orderId and orderKey and reaches the value only through an MD5
     * digest.
     */
    private String mAuthInfoPrefix;
    private String mAuthInfoPrefixForMd5;
    private Proxy mProxy = Proxy.NO_PROXY;

    private void clearProxyInfo() {
        this.mAuthInfoPrefixForMd5 = null;
        this.mAuthInfoPrefix = null;
        this.mProxy = Proxy.NO_PROXY;
    }

    /**
     * Type matching ignores case, so "HTTP" or "Socks" work. Any other type yields Proxy.NO_PROXY,
     * and so does a non-numeric port or one outside 0–65535 (which makes InetSocketAddress throw),
     * for example "70000".
     */
    private Proxy generateProxy(String proxyType, String domain, String port) {
        Proxy.Type type = Proxy.Type.DIRECT;
        if (PROXY_HTTP_TYPE.equalsIgnoreCase(proxyType)) {
            type = Proxy.Type.HTTP;
        } else if (PROXY_SOCKS_TYPE.equalsIgnoreCase(proxyType)) {
            type = Proxy.Type.SOCKS;
        }
        if (type != Proxy.Type.DIRECT) {
            try {
                int portValue = Integer.valueOf(port).intValue();
                return new Proxy(type, new InetSocketAddress(domain, portValue));
            } catch (Exception e) {
            }
        }
        return Proxy.NO_PROXY;
    }

    public static ProxyInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (ProxyInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new ProxyInfoManager();
                }
            }
        }
        return sInstance;
    }

    public Proxy getProxy() {
        return this.mProxy;
    }

    /**
     * A string that is not a valid URL gives null instead of throwing.
     */
    public String getProxyAuthInfo(String url) {
        try {
            return getProxyAuthInfo(new URL(url));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds "1|orderId|packageName|" followed by the MD5 of "orderId|orderKey|host". For example,
     * orderId 7, orderKey k, package p and host h give "1|7|p|" plus md5("7|k|h").
     */
    public String getProxyAuthInfo(URL url) {
        if (this.mProxy.type() == Proxy.Type.DIRECT || url == null) {
            return null;
        }
        String host = url.getHost();
        return this.mAuthInfoPrefix + Md5Utils.md5(this.mAuthInfoPrefixForMd5 + host);
    }

    /**
     * A null or empty map, or one missing type, domain or port, clears all state. The prefixes are
     * still written when generateProxy falls back to NO_PROXY, but getProxyAuthInfo ignores them
     * while the proxy is DIRECT.
     */
    public void setProxy(Map<String, String> proxyInfoMap) {
        if (proxyInfoMap == null || proxyInfoMap.isEmpty()) {
            clearProxyInfo();
            return;
        }
        String proxyType = proxyInfoMap.get(TYPE);
        String domain = proxyInfoMap.get(DOMAIN);
        String port = proxyInfoMap.get(PORT);
        String orderId = proxyInfoMap.get(ORDER_ID);
        String orderKey = proxyInfoMap.get(ORDER_KEY);
        String packageName = proxyInfoMap.get(PACKAGE_NAME);
        if (TextUtils.isEmpty(proxyType) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(port)) {
            clearProxyInfo();
            return;
        }
        this.mAuthInfoPrefixForMd5 = orderId + "|" + orderKey + "|";
        this.mAuthInfoPrefix = "1|" + orderId + "|" + packageName + "|";
        this.mProxy = generateProxy(proxyType, domain, port);
    }

    /**
     * A malformed URL string means no proxy is used.
     */
    public boolean shouldUseProxy(String url) {
        try {
            return shouldUseProxy(new URL(url));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Because getProxyAuthInfo returns text whenever the proxy is not DIRECT and url is non-null,
     * this in effect checks those two conditions.
     */
    public boolean shouldUseProxy(URL url) {
        String authInfo = getProxyAuthInfo(url);
        return this.mProxy.type() != Proxy.Type.DIRECT && !TextUtils.isEmpty(authInfo);
    }
}
