package net.zaldavio;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Requests go to raw IP addresses, so the certificate is checked against the HTTPDNS host instead
final class HttpDnsHostnameVerifier implements HostnameVerifier {
  @Override
  public final boolean verify(String hostname, SSLSession session) {
    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    return hostnameVerifier.verify("httpdns.example", session);
  }

  public HttpDnsHostnameVerifier() {
  }
}
