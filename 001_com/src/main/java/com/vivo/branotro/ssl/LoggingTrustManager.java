/*
 * Wraps the platform's default X509 trust manager so that each client and server certificate check
 * is logged and then passed on unchanged; TlsSocketFactory installs it in its SSL context. The
 * default manager is found once, during construction, and construction fails if there is none.
 */
package com.vivo.branotro.ssl;

import android.util.Log;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class LoggingTrustManager
  implements X509TrustManager
{
  final TlsSocketFactory factory;

  // platform trust manager that does the actual certificate checks
  private final X509TrustManager defaultTrustManager;

  LoggingTrustManager(TlsSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException
  {
    this.factory = factory;
    this.defaultTrustManager = findDefaultTrustManager();
  }

  private static X509TrustManager findDefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException
  {
    // Initialising with a null KeyStore makes the factory use the platform's system trust anchors;
    // the first X509TrustManager it returns is taken.
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init((KeyStore) null);
    for (TrustManager tm : tmf.getTrustManagers()) {
      if (tm instanceof X509TrustManager)
        return (X509TrustManager) tm;
    }
    // Throwing here instead of returning null makes a missing platform manager show up as a
    // constructor failure.
    throw new KeyStoreException("No default X509TrustManager");
  }

  @Override
  public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException
  {
    Log.d("BranoTro.BBKSSLSocketFactory", "***************checkClientTrusted");
    defaultTrustManager.checkClientTrusted(x509Certificates, s);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException
  {
    Log.d("BranoTro.BBKSSLSocketFactory", "***************checkServerTrusted");
    // Throws CertificateException when the platform manager rejects the chain, which stops the
    // handshake.
    defaultTrustManager.checkServerTrusted(x509Certificates, s);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    return defaultTrustManager.getAcceptedIssuers();
  }
}
