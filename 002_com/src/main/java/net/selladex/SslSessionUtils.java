/*
 * Two static helpers for TLS client sessions, sharing no state. createHandshakeListener returns a
 * callback that logs session timeout, peer host and port and creation time after each handshake.
 * applySessionCache uses reflection to move the private session cache out of an SSLSessionCache
 * and install it as the persistent cache of an SSLContext's client session context.
 */
package net.selladex;

import android.net.SSLSessionCache;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

/**
 * SSL Session
 */
public final class SslSessionUtils {

    /**
     * 创建 Android SSL Client handshake 回调
     */
    public static HandshakeCompletedListener createHandshakeListener() {
        return new HandshakeCompletedListener() {
            @Override
            public void handshakeCompleted(HandshakeCompletedEvent event) {

                SSLSession session = event.getSession();
                // Logging is skipped when the session or its context is missing, since
                // getSessionTimeout is read from the context.
                if (session != null && session.getSessionContext() != null) {
                    String tempHost = session.getPeerHost();
                    if (tempHost != null) {
                        // Dots in the host are replaced with spaces before the host reaches the
                        // log.
                        tempHost = tempHost.replace(".", " ");
                    }

                    LogUtils.i("SSLManager", "handshakeCompleted. session timeout: " + session.getSessionContext().getSessionTimeout()
                            + "(s), h: " + tempHost + ", p: " + session.getPeerPort() + ", createTime: " + session.getCreationTime());
                }
            }
        };
    }

    /**
     * 对应 SSLContext 设置指定 SSL 缓存
     *
     * @param sslSessionCache SSL Session 缓存对象
     * @param sslContext      SSLContext 对象
     */
    public static void applySessionCache(SSLSessionCache sslSessionCache, SSLContext sslContext) {

        Method method;
        Field field;
        try {
            // Depends on the platform's private field name and the Conscrypt method and class
            // names; any lookup or invocation failure is caught and only printed, leaving the
            // context's cache as it was.
            field = sslSessionCache.getClass().getDeclaredField("mSessionCache");
            field.setAccessible(true);
            Object object = field.get(sslSessionCache);
            method = sslContext.getClientSessionContext().getClass().getMethod("setPersistentCache",
                    Class.forName("com.android.org.conscrypt.SSLClientSessionCache"));
            method.invoke(sslContext.getClientSessionContext(), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
