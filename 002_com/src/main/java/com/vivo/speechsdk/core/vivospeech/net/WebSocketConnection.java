package com.vivo.speechsdk.core.vivospeech.net;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One web socket to a speech server, kept in WebSocketConnectionPool so that later requests to
 * the same handshake url reuse it. The calls using it are its listeners: each message, close and
 * failure is handed to every call on the connection. A connection is healthy until it fails or
 * closes, idle while no message is being exchanged, and available for a url when it is healthy,
 * idle, has no calls and was opened for that url.
 */
public class WebSocketConnection {
    private static final String TAG = "WebSocketConnection";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(10, TimeUnit.SECONDS)
            .build();

    public final String mHandShakeUrl;
    private final Map<String, String> mHeaders;
    private final List<WebSocketListener> mWebSocketCalls = new ArrayList<>();
    private WebSocket mWebSocket;
    private volatile boolean bHealthy = true;
    private volatile boolean bIdle = true;
    private volatile long nIdleAtTime = System.currentTimeMillis();
    private volatile long nConnWithNoUserAtTime = System.currentTimeMillis();

    public WebSocketConnection(String handShakeUrl, Map<String, String> headers) {
        mHandShakeUrl = handShakeUrl;
        mHeaders = headers;
    }

    /** Opens the socket once; later calls reuse it. */
    public synchronized WebSocket connect() {
        if (mWebSocket == null) {
            Request.Builder builder = new Request.Builder().url(mHandShakeUrl);
            if (mHeaders != null) {
                for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
            mWebSocket = CLIENT.newWebSocket(builder.build(), new Dispatcher());
        }
        return mWebSocket;
    }

    public boolean send(String text) {
        markBusy();
        return connect().send(text);
    }

    public boolean send(ByteString bytes) {
        markBusy();
        return connect().send(bytes);
    }

    public synchronized void addCall(WebSocketListener call) {
        if (call != null && !mWebSocketCalls.contains(call)) {
            mWebSocketCalls.add(call);
        }
    }

    /** The call is done with the connection; without calls the connection starts its unused time. */
    public synchronized void removeCall(WebSocketListener call) {
        mWebSocketCalls.remove(call);
        if (mWebSocketCalls.isEmpty()) {
            nConnWithNoUserAtTime = System.currentTimeMillis();
            markIdle();
        }
    }

    public synchronized List<WebSocketListener> getWebSocketCalls() {
        return new ArrayList<>(mWebSocketCalls);
    }

    /** The number of calls on the connection, starting the unused time when there are none. */
    public synchronized int checkAndGetCallsOnConn() {
        if (mWebSocketCalls.isEmpty() && nConnWithNoUserAtTime == 0) {
            nConnWithNoUserAtTime = System.currentTimeMillis();
        }
        return mWebSocketCalls.size();
    }

    public boolean isHealthy() {
        return bHealthy;
    }

    public boolean isIdle() {
        return bIdle;
    }

    public long getIdleAtTime() {
        return nIdleAtTime;
    }

    public long getConnWithNoUserAtTime() {
        return nConnWithNoUserAtTime;
    }

    public boolean isSameUrl(String url) {
        return mHandShakeUrl != null && mHandShakeUrl.equals(url);
    }

    public synchronized boolean isAvailable(String url) {
        return bHealthy && bIdle && mWebSocketCalls.isEmpty() && isSameUrl(url);
    }

    /** Closes the socket; the connection is no longer healthy. */
    public synchronized void destroy() {
        LogUtil.i(TAG, "destroy " + mHandShakeUrl);
        bHealthy = false;
        if (mWebSocket != null) {
            mWebSocket.close(1000, "destroy");
            mWebSocket = null;
        }
    }

    private void markBusy() {
        bIdle = false;
    }

    private void markIdle() {
        bIdle = true;
        nIdleAtTime = System.currentTimeMillis();
    }

    /** Hands the socket's events to the calls on the connection. */
    private final class Dispatcher extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            for (WebSocketListener call : getWebSocketCalls()) {
                call.onOpen(webSocket, response);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (WebSocketListener call : getWebSocketCalls()) {
                call.onMessage(webSocket, text);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            for (WebSocketListener call : getWebSocketCalls()) {
                call.onMessage(webSocket, bytes);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            bHealthy = false;
            for (WebSocketListener call : getWebSocketCalls()) {
                call.onClosing(webSocket, code, reason);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            bHealthy = false;
            markIdle();
            for (WebSocketListener call : getWebSocketCalls()) {
                call.onClosed(webSocket, code, reason);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtil.e(TAG, "failure " + t);
            bHealthy = false;
            markIdle();
            for (WebSocketListener call : getWebSocketCalls()) {
                call.onFailure(webSocket, t, response);
            }
        }
    }
}
