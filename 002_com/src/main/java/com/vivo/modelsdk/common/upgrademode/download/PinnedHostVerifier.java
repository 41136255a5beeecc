package com.vivo.modelsdk.common.upgrademode.download;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PinnedHostVerifier implements HostnameVerifier {
    final String host;

    PinnedHostVerifier(String host) {
        this.host = host;
    }

    // Checks the certificate against the original host, as the request may go to a resolved IP
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The hostname argument is ignored, and the session is checked against the stored host.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
