/*
 * An SSLSocketFactory that layers TLS on a connected socket and sends a chosen host name in SNI,
 * so the handshake names this.host rather than the address being connected. Only the layered
 * createSocket(Socket, String, int, boolean) builds a socket; the other overloads return null and
 * both cipher lists are empty. The host comes from a constructor, setHost, or, for the deprecated
 * constructor, the connection's Host header or URL; when it is empty, the host passed to
 * createSocket is used. Socket creation records each step in diagnostic strings that toString
 * reports, and setReuse makes equals compare factories by host.
 */
package com.vivo.httpdns.http;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.httpdns.Keep2;
import com.vivo.httpdns.g.HttpDnsLogger;
import com.vivo.httpdns.utils.HttpUtil;

import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 满足SNI功能的请求此处都需要设置SniSocketFactory
 */
@Keep2
public class TlsSniSocketFactory extends SSLSocketFactory {

    private static final String TAG = "TlsSniSocketFactory";

    private static final int BUILD_VERSION_JELLY_BEAN_MR1 = 17;
    private static final int BUILD_VERSION_P = 28;
    private static final int BUILD_VERSION_Q = 29;

    /**
     * Preferred SNI name; empty or null defers to the host argument of createSocket.
     */
    private String host;
    /**
     * Set only by the context constructor, and needed for the session-cache branch in
     * createSocket.
     */
    private Context context;

    /**
     * While false, equals is plain identity; setReuse switches it to host comparison.
     */
    private boolean reuse = false;
    /**
     * These diagnostic strings are instance state overwritten or appended on each createSocket
     * call, so they describe the most recent socket.
     */
    private String baseInfo = "";
    private String socketInfo = "";
    private String stepInfo = "";
    private String serNameInfo = "";
    private String sessionInfo = "";

    /**
     * 用于SNI网络请求的SocketFactory。这个版本必须传入Host，这样创建的SocketFactory才可被复用。
     * 调用这个方法后，在构造的SSLSocket中Hostname显示的设置为此处传入的Host
     *
     * @param host 要获取证书的域名
     */
    public TlsSniSocketFactory(String host) {
        // Leaves context null, so createSocket never takes the session-cache branch for this
        // instance.
        this.host = host;
        baseInfo = "input host=" + host;
    }

    /**
     * 请使用TlsSniSocketFactory(Context context, String host) api
     */
    @Deprecated
    public TlsSniSocketFactory(HttpsURLConnection connection) {
        // baseInfo stays empty with this constructor.
        parseHost(connection);
    }

    /**
     * 用于SNI网络请求的SocketFactory。这个版本必须传入Host，这样创建的SocketFactory才可被复用。
     * 调用这个方法后，在构造的SSLSocket中Hostname显示的设置为此处传入的Host，而非传入的连接池的连接对
     * 象的Host。
     *
     * @param context 外部传入的context统一转化为applicationContext，
     *                使SSLSessionCache不持有activity的context，防止内存泄漏
     * @param host    要获取证书的域名
     */
    public TlsSniSocketFactory(Context context, String host) {
        this.host = host;
        baseInfo = "input host=" + host;
        if (context != null) {
            // getApplicationContext can return null, in which case the given context is kept.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private String getJdkVersion() {
        String jdkVersion = "";
        try {
            // A SecurityException or any other failure is logged, and an empty string is returned.
            jdkVersion = System.getProperty("java.version", "");
        } catch (Throwable e) {
            HttpDnsLogger.error(TAG, "getJdkVersion throwable: " + e);
        }
        return jdkVersion;
    }

    private void parseHost(HttpsURLConnection connection) {
        // A null connection leaves host null, which createSocket treats as empty.
        if (null != connection) {
            // 读取用户在原始请求中写入的host参数
            host = connection.getRequestProperty("Host");
            // An explicit Host request header takes precedence; otherwise the URL's host is used,
            // or "" when there is no URL.
            if (TextUtils.isEmpty(host)) {
                // 如果用户没有使用过setRequestProperty，host字段为空，直接使用url的host
                host = connection.getURL() == null ? "" : connection.getURL().getHost();
            }
        }
    }


    @Override
    public boolean equals(Object obj) {
        // With reuse on, factories are equal only when they share the same non-empty host, so an
        // instance with an empty host never equals anything, not even itself.
        if (reuse) {
            if (!TextUtils.isEmpty(host) && obj instanceof TlsSniSocketFactory) {
                return host.equals(((TlsSniSocketFactory) obj).getHost());
            }
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Returns no suites; only enabled protocols are adjusted in createSocket.
        return new String[0];
    }

    public String getHost() {
        return host;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    /**
     * This overload and the next three unlayered ones return null, so callers must use the layered
     * createSocket.
     */
    @Override
    public Socket createSocket() {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return null;
    }


    @Override
    public Socket createSocket(Socket plainSocket, String host, int port, boolean autoClose) throws SSLException {
        String peerHost = this.host;
        if (TextUtils.isEmpty(peerHost)) {
            peerHost = host;
        }

        if (HttpDnsLogger.isDebug) {
            HttpDnsLogger.debug(TAG, "customized createSocket. peerHost: " + peerHost + ", host:" + host);
        }

        // Starts a fresh record for this call, overwriting the previous socket's details.
        socketInfo = "thisHost=" + this.host + ", peerHost=" + peerHost + ", paramHost:" + host;

        SSLSocket ssl = null;
        try {
            SSLCertificateSocketFactory factory;
            // Taken only when a context is present and HttpDnsLogger.isPackCap is set. It layers
            // over plainSocket through getInsecure with a 10 000 ms handshake timeout and an
            // SSLSessionCache on the context, passing the original host argument.
            if ((null != context) && HttpDnsLogger.isPackCap) {
                stepInfo = "> step 1.1: in pack cap";
                factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getInsecure(10000, new SSLSessionCache(context));
                stepInfo = "> step 1.2: to createSocket with plainSocket";
                ssl = (SSLSocket) factory.createSocket(plainSocket, host, port, autoClose);

                if (HttpDnsLogger.isDebug) {
                    HttpDnsLogger.debug(TAG, "createSocket with plainSocket");
                }
                stepInfo = "> step 1.3: already createSocket with plainSocket";

            } else {
                // The address is read before a possible close. The socket below opens a new
                // connection to the same address and port, so plainSocket is not used afterwards.
                InetAddress inetAddress = plainSocket.getInetAddress();
                if (autoClose) {
                    // we don't need the plainSocket any longer, close it now. as the note in createSocket indicate
                    // if autoClose is true, plainSocket.close() maybe called, so we close it first and then replace
                    //it with ssl socket for communication
                    plainSocket.close();
                }
                // we create ssl socket and connect to inetAddress
                stepInfo = "> step 2.1: to createSocket with address";
                // A handshake timeout of 0 means none.
                factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
                ssl = (SSLSocket) factory.createSocket(inetAddress, port);

                if (HttpDnsLogger.isDebug) {
                    HttpDnsLogger.debug(TAG, "createSocket with address");
                }
                stepInfo = "> step 2.2: already createSocket with address";
            }

            // enable TLSv1.1/1.2 if available
            ssl.setEnabledProtocols(ssl.getSupportedProtocols());
            // Steps from here on are appended to the branch's step record rather than replacing
            // it.
            stepInfo += "> step 3: after setEnabledProtocols";
            socketInfo += ", enabledProtocols=" + Arrays.toString(ssl.getSupportedProtocols());

            // set up SNI before the handshake
            if (HttpDnsLogger.isDebug) {
                HttpDnsLogger.debug(TAG, "Setting SNI hostname");
            }

            // SNI must be set before the handshake, which getSession below starts if needed.
            factory.setHostname(ssl, peerHost);

            stepInfo += "> step 4.1: finish setHostName";
        } catch (Throwable e) {
            HttpDnsLogger.error(TAG, peerHost + ": createSocket throwable: " + e);
            stepInfo += "> step 5: Throwable: " + e;
        }

        // verify hostname and certificate
        if (null != ssl) {
            try {
                final SSLParameters sslParams;
                int sdkInt = Build.VERSION.SDK_INT;
                // Only on API 28 and 29 are the parameters rewritten to carry peerHost as the
                // single SNI name with HTTPS endpoint identification, so the certificate is
                // checked against peerHost. A failure is recorded as step 7.3, and the socket is
                // still returned.
                if (sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.Q) {
                    sslParams = ssl.getSSLParameters();
                    serNameInfo = (null == sslParams.getServerNames()) ? "null" : sslParams.getServerNames().toString();
                    stepInfo += "> step 7.1: into sdkInt version";
                    if (HttpDnsLogger.isDebug) {
                        HttpDnsLogger.info(TAG, "Socket parameters ServerNames: " +
                                sslParams.getServerNames());
                    }

                    final List<SNIServerName> serverNames = new ArrayList<>(1);
                    serverNames.add(new SNIHostName(peerHost));
                    sslParams.setServerNames(serverNames);
                    // set up endpoint identification
                    sslParams.setEndpointIdentificationAlgorithm("HTTPS");

                    ssl.setSSLParameters(sslParams);
                } else {
                    stepInfo += "> step 7.2: not into sdkInt version";
                }
            } catch (Throwable e) {
                HttpDnsLogger.error(TAG, "setServerNames/SSLParameters throwable: " + e);
                stepInfo += "> step 7.3: throwable: " + e;
            }
        } else {
            stepInfo += "> step 6: create socket failed";
            throw new SSLException(peerHost + " create socket failed!");
        }

        try {
            // Forces the handshake if it has not happened. Errors here are only logged and
            // recorded, and the socket is returned regardless.
            SSLSession session = ssl.getSession();
            sessionInfo = HttpUtil.getSessionInfo(session);
            if (HttpDnsLogger.isDebug) {
                if (session != null) {
                    HttpDnsLogger.debug(TAG, "Established " + session.getProtocol() + " connection with " + session.getPeerHost() +
                            " using " + session.getCipherSuite());
                } else {
                    HttpDnsLogger.error(TAG, "Established failed, session is null!");
                }
            }
            stepInfo += "> step 8: Established session " + ((session == null) ? "failed" : "success");
        } catch (Throwable e) {
            HttpDnsLogger.error(TAG, peerHost + " getSession throwable: " + e);
            stepInfo += "> step 9: throwable: " + e;
        }
        
        // Logs the full diagnostic record gathered during this call through toString.
        if (HttpDnsLogger.isDebug) {
            HttpDnsLogger.verbose(TAG, "TlsSni info: " + this);
        }

        return ssl;
    }

    /**
     * Affects only sockets created afterwards, and changes the key that equals uses when reuse is
     * on.
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Must be set to true for two factories with the same host to compare equal.
     */
    public void setReuse(boolean reuse) {
        this.reuse = reuse;
    }

    @NonNull
    @Override
    public String toString() {

        // Joins the diagnostic fields with the runtime's java.version, which is read fresh on each
        // call.
        StringBuilder builder = new StringBuilder();
        builder.append("TlsSniSocketFactory={")
               .append("baseInfo=")
               .append(baseInfo)
               .append(", stepInfo=")
               .append(stepInfo)
               .append(", socketInfo=")
               .append(socketInfo)
               .append(", serNameInfo=")
               .append(serNameInfo)
               .append(", sessionInfo=")
               .append(sessionInfo)
               .append(", jdkVersion=")
               .append(getJdkVersion())
               .append("}");

        return builder.toString();
    }
}
