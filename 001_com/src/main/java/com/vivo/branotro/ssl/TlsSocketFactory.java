/*
 * Builds an Apache HttpClient whose HTTPS sockets come from a TLS SSLContext backed by
 * LoggingTrustManager, so the platform's default trust checks certificates and each check is
 * logged. It subclasses the Apache SSLSocketFactory and overrides both socket-creation paths so
 * they use that context, not the superclass's. createHttpClient registers the factory next to
 * plain HTTP under shared connection settings.
 */
package com.vivo.branotro.ssl;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory extends SSLSocketFactory
{
  /**
   * Field initializers run after super(truststore) returns but before the constructor body, so the
   * context already exists when it is initialised below.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
    super(truststore);

    TrustManager tm = new LoggingTrustManager(this);

    // Null key managers mean no client certificate is offered, and null selects the default random
    // source.
    this.sslContext.init(null, new TrustManager[] { tm }, null);
  }

  public static HttpClient createHttpClient() {
    try {
      KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with a null stream and password creates an empty keystore, which is handed to the
      // superclass.
      trustStore.load(null, null);

      SSLSocketFactory sf = new TlsSocketFactory(trustStore);

      sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

      HttpParams params = new BasicHttpParams();
      HttpConnectionParams.setStaleCheckingEnabled(params, false);
      // Connecting may take up to 5000 ms, and each read may wait up to 10000 ms before it times
      // out.
      HttpConnectionParams.setConnectionTimeout(params, 5000);
      HttpConnectionParams.setSoTimeout(params, 10000);
      HttpConnectionParams.setSocketBufferSize(params, 8192);
      HttpClientParams.setRedirecting(params, false);

      SchemeRegistry registry = new SchemeRegistry();
      registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
      registry.register(new Scheme("https", sf, 443));

      ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

      return new DefaultHttpClient(ccm, params);
    } catch (Exception e) {
      Log.e("BranoTro.BBKSSLSocketFactory", "Get new HttpClient fail !");
      e.printStackTrace();
    }return null;
  }

  @Override
  public Socket createSocket()
    throws IOException
  {
    Log.d("BranoTro.BBKSSLSocketFactory", "***************createSocket()");
    javax.net.ssl.SSLSocketFactory factory = this.sslContext.getSocketFactory();
    Socket s = factory.createSocket();
    return s;
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
    throws IOException
  {
    Log.d("BranoTro.BBKSSLSocketFactory", "***************createSocket(Socket socket, String host, int port,boolean autoClose)");
    return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
  }
}
