/*
 * A HostnameVerifier that ignores the hostname it is asked about and checks the session's
 * certificate against the host given at construction, using the platform default verifier. Two
 * instances are equal when they share a non-empty host.
 */
package com.vivo.httpdns.http;

import android.text.TextUtils;

import com.vivo.httpdns.Keep2;
import com.vivo.httpdns.g.HttpDnsLogger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 满足SNI功能请求所需要的VhsHostnameVerifier
 */
@Keep2
public class VhsHostnameVerifier implements HostnameVerifier {

    private static final String TAG = "VhsHostnameVerifier";

    /**
     * Fixed for the instance's lifetime; both verify and equals depend on it.
     */
    private final String host;

    public VhsHostnameVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires a non-empty host, so an instance built with an empty or null host never equals
        // anything.
        if (!TextUtils.isEmpty(host) && obj instanceof VhsHostnameVerifier) {
            return host.equals(((VhsHostnameVerifier) obj).getHost());
        }
        return false;
    }

    public String getHost() {
        return host;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // use the default verifier to verify host
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        boolean verified = hostnameVerifier.verify(this.host, session);
        if (HttpDnsLogger.isDebug) {
            HttpDnsLogger.debug(TAG, "verified: " + verified + ", " + "host = " + this.host +
                    ", hostname = " + hostname);
        }
        return verified;
    }
}
