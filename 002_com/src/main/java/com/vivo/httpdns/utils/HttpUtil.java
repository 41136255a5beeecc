package com.vivo.httpdns.utils;

import javax.net.ssl.SSLSession;

/** Helpers of the HTTP DNS client's connections. */
public final class HttpUtil {
    private HttpUtil() {
    }

    /** A line describing a TLS session for the socket's failure report: peer, protocol and cipher suite. */
    public static String getSessionInfo(SSLSession session) {
        if (session == null) {
            return "session is null";
        }
        return "peerHost=" + session.getPeerHost() + ", protocol=" + session.getProtocol()
                + ", cipherSuite=" + session.getCipherSuite() + ", valid=" + session.isValid();
    }
}
