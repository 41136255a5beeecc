/*
 * Hostname check that ignores the name passed in and runs the platform default verifier against
 * the host given at construction. A connection opened to a raw IP therefore still validates the
 * certificate for the original domain.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class HostMatchVerifier implements HostnameVerifier
{
    final String host;

    HostMatchVerifier(String host)
    {
        this.host = host;
    }

    @Override
    public final boolean verify(String s, SSLSession sslSession)
    {
        HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return defaultHostnameVerifier.verify(host, sslSession);
    }
}
