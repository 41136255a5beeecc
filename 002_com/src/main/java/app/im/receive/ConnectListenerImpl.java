/*
 * Handles callbacks from the socket layer. On socket creation it records the server address in
 * IpManager and, for TLS sockets, sets up session resumption and starts the handshake. On a failed
 * connect it classifies the reason, drops a refused or timed-out address from IpManager's list,
 * persists the list and then sends an error report. Every IpManager field is written under the
 * IpManager instance lock.
 */
package app.im.receive;

import android.content.Context;
import android.net.SSLSessionCache;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.mediacodec.o_2;

import app.im2.IMManager;
import app.dispatch.IpManager;
import app.report3.ErrorCodeReport;
import app.socket.ConnectListener;
import app.socket.ServerAddress;
import net.selladex.SslSessionUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Iterator;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * socket连接回调类
 */
final class ConnectListenerImpl implements ConnectListener {

    @Override
    public final void onSocketCreated(Socket socket, SSLContext sslContext, ServerAddress options) {
        // The address is stored before any TLS work, so IpManager holds it even if the setup below
        // throws.
        IpManager manager = IpManager.getInstance();
        synchronized (manager) {
            manager.connectOptions = options;
        }
        try {
            // 1. 配置SSL session-cache
            if (socket instanceof SSLSocket) {
                // 604800 seconds gives client sessions a seven-day lifetime.
                sslContext.getClientSessionContext().setSessionTimeout(604800);
                Context context = IMManager.INSTANCE.getImContext().context;
                // Leaving this labelled block early skips installing the persistent session cache,
                // but the handshake listener is still added and the handshake still starts.
                l1:{
                    // From SDK 29 o_2.b turns session tickets on through SSLSockets. Below SDK 29, ticket
                    // support is requested by reflection instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        o_2.b((SSLSocket) socket);
                    } else {
                        // 低版本通过反射开启 session ticket
                        try {
                            Class<?> socketClz = socket.getClass();
                            Method method = socketClz.getMethod("setUseSessionTickets", boolean.class);
                            method.invoke(socket, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reflection failure skips only the cache step, not the connection
                            // setup.
                            break l1;
                        }
                    }
                    SSLSessionCache sslSessionCache = new SSLSessionCache(context);
                    SslSessionUtils.applySessionCache(sslSessionCache, sslContext);
                }

                // 2. 添加监听器
                ((SSLSocket) socket).addHandshakeCompletedListener(SslSessionUtils.createHandshakeListener());
                // 3. 开始握手
                ((SSLSocket) socket).startHandshake();
            }

        } catch (Exception e) {
            // Every exception here, including a failed handshake or a missing IMContext, is only
            // logged and never reaches the caller.
            LogUtils.error("ConnectListenerImpl", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onConnectFailed(ServerAddress options, String failReason) {
        LogUtils.error("ConnectListenerImpl", "connectFailed. options : " + options + ", failReason: " + failReason);
        IpManager manager = IpManager.getInstance();

        synchronized (manager) {
            manager.connectOptions = options;
        }

        int errorCode = 0;
        if (!TextUtils.isEmpty(failReason)) {
            // An unreachable network returns early: no address is removed and no error report is
            // sent.
            if (failReason.contains("ENETUNREACH")) {
                LogUtils.error("ConnectListenerImpl",
                        "socket connect failed : Network is unreachable");
                return;
            }

            if (failReason.contains("ECONNREFUSED")) {
                LogUtils.error("ConnectListenerImpl",
                        "socket connect refused : " + options.host);
                errorCode = 2;
            } else if (failReason.contains("after 3000ms")) {
                LogUtils.error("ConnectListenerImpl",
                        "socket connect timeout after: 3000ms");
                errorCode = 1;
            }
        }
        // Only a refusal (code 2) or a 3000 ms timeout (code 1) prunes the address; any other
        // reason keeps errorCode at 0.
        if (errorCode > 0) {
            IpManager ipManager = IpManager.getInstance();
            String address = options.host + ":" + options.port;
            synchronized (ipManager) {
                // Entries are matched by substring against host:port, so an entry with extra text
                // around the address still matches. Only the first match is removed, and breaking
                // right after remove() keeps the iterator from advancing over the changed list.
                if (ipManager.ipList != null && ipManager.ipList.size() > 0 && !TextUtils.isEmpty(address)) {
                    Iterator ipIterator = ipManager.ipList.iterator();
                    while (ipIterator.hasNext()) {
                        String ip = (String) ipIterator.next();
                        if (!TextUtils.isEmpty(ip) && ip.contains(address)) {
                            ipManager.ipList.remove(ip);
                            break;
                        }
                    }
                }
                // The list is persisted even when nothing matched.
                try {
                    ipManager.persistIpList();
                } catch (Exception e) {
                    LogUtils.error("IPManager", Log.getStackTraceString(e));
                }
            }
        }
        ErrorCodeReport errorCodeReport = null;

        try {
            errorCodeReport = ErrorCodeReport.class.newInstance();
            errorCodeReport.eventName = "00007|153";
        } catch (Exception e) {
            LogUtils.error("ReportManager", Log.getStackTraceString(e));
            errorCodeReport = null;
        }
        // The report goes out for every failure except an unreachable network, including those
        // with errorCode 0, and carries the raw reason.
        if (errorCodeReport != null) {
            errorCodeReport.reason = failReason;
            errorCodeReport.errorCode = errorCode;
            errorCodeReport.report();
        }
    }

    public ConnectListenerImpl() {
    }
}
