/*
 * Wraps one websocket connection, built on OkHttp, that lives in a WebSocketPool. It tracks its
 * lifecycle as bit flags and forwards socket events to both a WebSocketEventListener and a
 * CircularTrackDelegate. doConnect either opens a fresh socket, reuses an idle open one through
 * setIntoUse, or joins a handshake already running. close and destroy decide whether the
 * connection goes back to idle for reuse or is torn down and recycled to the pool. A Handler on
 * the given Looper runs the heartbeat, the reuse latency probe with its timeout, and the
 * replacement of a dead socket in order. Socket callbacks drop events whose websocket is not the
 * current socket.
 */
package com.vivo.speechsdk.module.net.websocket;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.speechsdk.common.utils.ILog;
import com.vivo.speechsdk.common.utils.LoggerManager;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.module.api.net.IConnectionPolicy;
import com.vivo.speechsdk.module.api.net.IHostSelector;
import com.vivo.speechsdk.module.api.net.WebSocketEventListener;
import com.vivo.speechsdk.module.net.utils.UrlUtils;

import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Pooled websocket connection.
 * <pre>
 * State bits: 1 connecting, 2 open, 4 idle, 8 in use, 16 failed, 32 closing, 64 closed.
 * </pre>
 */
public class WebSocket extends AbstractConnection implements WebSocketPool.ConnectionPoolListener {
    private static final String TAG = "WebSocket";
    /**
     * Posted by setIntoUse with arg1 set to USE_STATE_IN_USE; the handler sends that number as the
     * probe payload, so a live socket answers with a pong whose payload parses back to 11.
     */
    private static final int MSG_LATENCY = 100;
    private static final int MSG_PONG = 102;
    /**
     * Fires DETECT_DELAY_MS after a reuse probe unless a pong removes it first; on firing, the
     * socket is replaced by a new one.
     */
    private static final int MSG_PING_TIMEOUT = 103;
    /**
     * Heartbeat message that re-posts itself every PING_INTERVAL_MS once start has been called,
     * until cancel, close or destroy removes it.
     */
    private static final int MSG_PING = 104;
    private static final int USE_STATE_NORMAL = 10;
    private static final int USE_STATE_IN_USE = 11;
    private static final int DETECT_DELAY_MS = 300;
    /**
     * Once detectCount reaches 5 pings in a row with no pong or text message in between, the
     * heartbeat closes the connection with code 1006.
     */
    private static final int MAX_DETECT_COUNT = 5;
    private VivoWebSocket socket;
    /**
     * USE_STATE_IN_USE only between setIntoUse and the matching pong or ping timeout; while set,
     * onPing is not forwarded and MSG_PONG reports a reused open.
     */
    private volatile int useState = USE_STATE_NORMAL;
    private volatile long lastPingTime;
    private Handler handler;
    /**
     * Long.MAX_VALUE while the connection is in use, otherwise the time it became idle or was
     * constructed; returned by idleAtTime.
     */
    private volatile long idleSince;
    private WebSocketPool pool;
    private OkHttpClient client;
    private IConnectionPolicy connectionPolicy;
    private CircularTrackDelegate dispatcher;
    private WebSocketEventListener eventListener = WebSocketEventListener.EMPTY;
    private WebSocketListener idleListener = new HoverCallback();
    public static final int WS_PROTOCOL_CLOSE = 1000;
    public static final int WS_PROTOCOL_CANCEL = 1001;
    public static final int USER_STOP = 1002;
    private boolean poolEnabled = true;
    private boolean idleOnClose = true;
    private volatile int detectCount;
    private int pingInterval;
    private int socketId;
    private String urlTag = "";
    /**
     * Set by start only while connecting or open; onOpen reads it to choose between open+in use
     * (10) and open+idle (6), and close, cancel clear it.
     */
    private volatile boolean userStarted = false;
    private ILog logger;
    private static final int PING_INTERVAL_MS = 2000;
    private static final String ALI_SUFFIX = "-ali";

    private VivoWebSocket.PingListener pingListener = new VivoWebSocket.PingListener() {
        @Override
        public void onPing(boolean userStop, String playload) {
            if (useState != USE_STATE_IN_USE) {
                eventListener.onPing(userStop, playload);
            }
        }

        @Override
        public void onPong(String playload) {
            // Any pong proves the link is alive, so the heartbeat failure count starts over.
            detectCount = 0;
            // An unparsable payload falls back to 10, which MSG_PONG treats as a plain heartbeat
            // reply.
            int bindId = USE_STATE_NORMAL;
            try {
                bindId = Integer.parseInt(playload);
            } catch (NumberFormatException e) {
                logger.w(TAG, "playload=" + playload + " " + urlTag);
            }
            eventListener.onPong(playload);
            // Example: the reuse probe sends "11", so arg1 is 11 and MSG_PONG reports the reused
            // socket as open; a heartbeat sends "104", which only resets useState.
            handler.obtainMessage(MSG_PONG, bindId, 0).sendToTarget();
            // Cancels the reconnect that MSG_LATENCY scheduled, since the socket answered in time.
            handler.removeMessages(MSG_PING_TIMEOUT);
        }
    };

    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PING:
                    // Holds the same monitor as close, destroy and the other synchronized methods,
                    // so the count check and close run without a state change in between.
                    synchronized (WebSocket.this) {
                        VivoWebSocket socket = WebSocket.this.socket;
                        if (socket != null) {
                            if (detectCount >= MAX_DETECT_COUNT) {
                                logger.d(TAG, "exceed MAX_DETECT_COUNT,connect invalid,close socket.");
                                close(1006, "connect invalid");
                                return false;
                            }
                            detectCount++;
                            logger.d(TAG, "send ping,detect net if available");
                            WebSocket.this.socket.detectLatency(String.valueOf(104));
                            // Re-posting after each ping keeps the heartbeat running as long as a
                            // socket exists.
                            handler.sendEmptyMessageDelayed(MSG_PING, PING_INTERVAL_MS);
                        }
                    }
                    break;
                case MSG_LATENCY:
                    // The pong handler subtracts this time to log how long the reuse probe took.
                    lastPingTime = System.currentTimeMillis();
                    WebSocket.this.socket.detectLatency(String.valueOf(msg.arg1));
                    Message message = Message.obtain(handler, MSG_PING_TIMEOUT, msg.arg1, 0);
                    handler.sendMessageDelayed(message, DETECT_DELAY_MS);
                    break;
                case MSG_PING_TIMEOUT:
                    logger.w(TAG, "connect ping time out | reconnect");
                    // Clears the probe flag before replacing the socket, so a late pong for the
                    // old socket does not report a reused open.
                    useState = USE_STATE_NORMAL;
                    VivoWebSocket oldSocket = WebSocket.this.socket;
                    // The new socket is assigned before the old one is closed, so the old socket's
                    // close callbacks fail the identity check in socketListener and are dropped.
                    WebSocket.this.socket = createSocket(request(), socketListener);
                    if (oldSocket != null) {
                        logger.i(TAG, "socket.close()");
                        oldSocket.close(WS_PROTOCOL_CLOSE, null);
                    }
                    break;
                case MSG_PONG:
                    synchronized (WebSocket.this) {
                        // arg1 comes from the pong payload and useState from setIntoUse; either
                        // one marks the reply as the answer to a reuse probe.
                        if (msg.arg1 == USE_STATE_IN_USE || useState == USE_STATE_IN_USE) {
                            if (checkState(1)) {
                                logger.w(TAG, "open by reuse 0 | " + Integer.toBinaryString(state) + " " + urlTag);
                                // still connecting: leave without resetting useState
                                break;
                            }
                            long duration = System.currentTimeMillis() - lastPingTime;
                            logger.i(TAG, "open by reuse 1 | " + Integer.toBinaryString(state) + " dur=" + duration + " " + urlTag);
                            // Moves the socket back from idleListener to the main listener so the
                            // session's messages reach the listeners again.
                            WebSocket.this.socket.setListener(WebSocket.this.socketListener);
                            eventListener.onStart();
                            eventListener.onOpen(true);
                            dispatcher.onOpen(1);
                        }
                        useState = USE_STATE_NORMAL;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(okhttp3.WebSocket websocket, Response response) {
            // Callbacks from a socket that was replaced, for example after a ping timeout, are
            // ignored.
            if (!(websocket == WebSocket.this.socket)) {
                logger.w(TAG, "drop onOpen websocket object not same");
                return;
            }
            synchronized (WebSocket.this) {
                if (checkState(1)) {
                    eventListener.onOpen(false);
                    if (userStarted) {
                        // A started session owns the connection right away, and the MAX_VALUE idle
                        // time marks it as in use.
                        idleSince = Long.MAX_VALUE;
                        setState(10);
                        logger.i(TAG, "onOpen " + urlTag + " " + Integer.toBinaryString(state));
                        dispatcher.onOpen(0);
                    } else {
                        idleSince = System.currentTimeMillis();
                        setState(6);
                        logger.w(TAG, "onOpen but user not started, don't notify " + urlTag + " " + Integer.toBinaryString(state));
                    }
                } else if (isIdle()) {
                    logger.i(TAG, "onOpen but already idle" + urlTag);
                } else {
                    // Neither connecting nor idle, so the opened socket is no longer wanted and is
                    // torn down.
                    destroy();
                }
            }
            onConnectSuccess();
        }

        @Override
        public void onMessage(okhttp3.WebSocket websocket, String text) {
            if (!(websocket == WebSocket.this.socket)) {
                logger.w(TAG, "drop onMessage1 websocket object not same");
                return;
            }
            if (!silent) {
                logger.d(TAG, "onMessage string text:" + text + ", urlTag:" + urlTag);
            }
            // Incoming text also proves the link alive, so a pending heartbeat is pushed back a
            // full interval and the failure count restarts.
            if (handler.hasMessages(MSG_PING)) {
                detectCount = 0;
                handler.removeMessages(MSG_PING);
                handler.sendEmptyMessageDelayed(MSG_PING, PING_INTERVAL_MS);
            }
            eventListener.onMessage(text);
            dispatcher.onMessage(text);
        }

        @Override
        public void onMessage(okhttp3.WebSocket websocket, ByteString bytes) {
            if (!(websocket == WebSocket.this.socket)) {
                logger.w(TAG, "drop onMessage2 websocket object not same");
                return;
            }
            if (!silent) {
                logger.d(TAG, "onMessage bytes " + urlTag);
            }
            if (bytes != null) {
                eventListener.onMessage(bytes.toByteArray());
                dispatcher.onMessage(bytes.toByteArray());
            }
        }

        @Override
        public void onClosing(okhttp3.WebSocket websocket, int code, String reason) {
            if (!(websocket == WebSocket.this.socket)) {
                logger.w(TAG, "drop onClosing websocket object not same");
                return;
            }
            logger.d(TAG, "onClosing " + urlTag);
            setState(32);
            eventListener.onClosing(code, reason);
            dispatcher.onClosing(code, reason);
        }

        @Override
        public void onClosed(okhttp3.WebSocket websocket, int code, String reason) {
            if (!(websocket == WebSocket.this.socket)) {
                logger.w(TAG, "drop onClosed websocket object not same");
                return;
            }
            logger.d(TAG, "onClosed " + urlTag);
            setState(64);
            eventListener.onClosed(code, reason);
            dispatcher.onClosed(code, reason);
        }

        @Override
        public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
            StringBuilder sb = new StringBuilder();
            if (webSocket == WebSocket.this.socket) {
                sb.append("onFailure | ").append(Integer.toBinaryString(state)).append(" ");

                String reason = describeResponse(response);
                eventListener.onFailure(t, null == response ? 0 : response.code(), reason);

                int count = 0;
                try {
                    // A nonzero count skips the failure handling below and leaves the state as it
                    // is.
                    count = onConnectFailed(t);
                } catch (Throwable throwable) {
                    logger.w(TAG, "onConnectFailed | " + throwable.getMessage() + " " + urlTag + " " + Integer.toBinaryString(state));
                }

                // State 64 means destroy already ran, so failing again would report close events
                // twice.
                if (count == 0 && state != 64) {
                    // The session listener hears of the failure only if the connection was in use
                    // or a session had started.
                    if (checkState(8) || userStarted) {
                        dispatcher.onFailure(t, null != response ? response.code() : 0, reason);
                        dispatcher.setMode(CircularTrackDelegate.MODE_DEFAULT);
                    }
                    setState(16);
                    destroy();
                }
            } else {
                sb.append("drop onFailure | ");
            }
            sb.append(null == t ? "null" : t.getMessage()).append(" ").append(urlTag);
            logger.w(TAG, sb.toString());
        }
    };

    public WebSocket(WebSocketPool pool, OkHttpClient client, IConnectionPolicy policy, IHostSelector hostSelector, Looper looper, boolean poolEnabled, boolean idleOnClose, int pingInterval, int id) {
        super(idleOnClose, hostSelector);
        this.handler = new Handler(looper, handlerCallback);
        this.connectionPolicy = policy;
        this.pool = pool;
        this.client = client;
        this.poolEnabled = poolEnabled;
        this.idleOnClose = idleOnClose;
        this.idleSince = System.currentTimeMillis();
        this.pingInterval = pingInterval;
        this.socketId = id;
        this.logger = LoggerManager.getLogger(id);
        this.dispatcher = new CircularTrackDelegate();
    }

    /**
     * An interval of 0 falls back to the client's ping interval. Entering state 1 before connect
     * lets doConnect and close see the handshake as in progress.
     */
    private VivoWebSocket createSocket(Request request, WebSocketListener listener) {
        VivoWebSocket socket;
        socket = new VivoWebSocket(request, listener, new Random(), pingInterval == 0 ? client.pingIntervalMillis() : pingInterval);
        setState(1);
        eventListener.onStart();
        socket.setPingListener(pingListener);
        socket.connect(client);
        return socket;
    }

    /**
     * Stops the heartbeat in every case, but cancels and closes the socket only when the open bit
     * is set.
     */
    public void cancel() {
        userStarted = false;
        handler.removeMessages(MSG_PING);
        if (socket == null) {
            return;
        }
        if (!checkState(2)) {
            return;
        }
        socket.cancel();
        socket.close(USER_STOP, null);
        logger.d(TAG, "WebSocket cancel");
    }

    /**
     * Returns false when nothing happened or the connection only went idle, and true when it was
     * destroyed or reached the code handling. Codes other than 1001, 1002 and 1006 on a healthy
     * open connection return true without any action.
     */
    public synchronized boolean close(int code, String reason) {
        userStarted = false;
        handler.removeMessages(MSG_PING);
        if (socket == null) {
            return false;
        }
        if (state == 0) {
            return false;
        }
        // A pooled session cancelled during its handshake is kept rather than destroyed;
        // setIntoIdle changes state only once the open bit is set, so here the handshake simply
        // continues.
        if (poolEnabled && code == WS_PROTOCOL_CANCEL && checkState(1) && idleOnClose) {
            setIntoIdle();
            return false;
        }
        if (checkState(1) || !isHealthy()) {
            logger.i(TAG, "unHealthy state " + state + " code " + code + " " + urlTag);
            destroy();
            return true;
        }
        if (code == WS_PROTOCOL_CANCEL) {
            if (poolEnabled) {
                // The idle socket stays open with idleListener attached, so its traffic no longer
                // reaches the session listeners until a reuse probe succeeds.
                socket.setListener(idleListener);
                dispatcher.onClosed(code, "session end");
                eventListener.onClosed(code, "session end");
                dispatcher.setMode(CircularTrackDelegate.MODE_DEFAULT);
                setIntoIdle();
            } else {
                dispatcher.onClosed(code, "not in pool");
                eventListener.onClosed(code, "not in pool");
                dispatcher.setMode(CircularTrackDelegate.MODE_DEFAULT);
                logger.i(TAG, "not in pool | destroy " + urlTag);
                destroy();
            }
        }

        if (code == USER_STOP) {
            logger.i(TAG, "client call | destroy " + urlTag);
            dispatcher.onClosed(code, "client call");
            eventListener.onClosed(code, "client call");
            dispatcher.setMode(CircularTrackDelegate.MODE_DEFAULT);
            destroy();
        }

        // 1006 is the code the heartbeat uses after MAX_DETECT_COUNT missed replies.
        if (code == 1006) {
            logger.i(TAG, reason + " | destroy " + urlTag);
            dispatcher.onClosed(code, reason);
            eventListener.onClosed(code, reason);
            dispatcher.setMode(CircularTrackDelegate.MODE_DEFAULT);
            destroy();
        }
        return true;
    }

    @Override
    public long connectTimeout() {
        return client.connectTimeoutMillis();
    }

    @Override
    public synchronized void destroy() {
        handler.removeMessages(MSG_PING);
        int oldState = state;
        // A destroy during the handshake cancels the socket and reports code 1003 to both
        // listeners.
        boolean connected = (oldState & 1) != 0;
        setState(64);
        logger.i(TAG, "destroy | state " + Integer.toBinaryString(oldState) + " " + urlTag);
        if (connected) {
            logger.i(TAG, "socket --cancel-- " + urlTag);
            socket.cancel();
            dispatcher.onClosed(1003, "cancel ");
            eventListener.onClosed(1003, "cancel ");
        }

        // Exactly 16 is the state the failure path in onFailure sets just before it calls destroy,
        // so this reports the connect error.
        if (oldState == 16) {
            logger.i(TAG, "socket error  " + urlTag);
            dispatcher.onClosed(1006, "connect error ");
            eventListener.onClosed(1006, "connect error ");
        }

        dispatcher.setMode(CircularTrackDelegate.MODE_DEFAULT);

        if (oldState != 64) {
            pool.recycle(this);
        }

        if (socket != null) {
            logger.i(TAG, "socket close(1000, null) ");
            socket.close(WS_PROTOCOL_CLOSE, null);
        }
    }

    @Override
    public synchronized void doConnect(Request request, com.vivo.speechsdk.module.api.net.WebSocketListener listener) {
        dispatcher.setListener(listener);
        // State 0 means no socket was ever created. The tag of short URL plus id is set once here
        // and appears in later log lines.
        if (state == 0) {
            urlTag = UrlUtils.shortUrl(request.url().toString()) + " " + socketId;
            StringBuilder sb = new StringBuilder();
            sb.append(getRetryCount() > 0 ? "reconnect " : "connect ");
            sb.append("建立握手连接").append(" retry=").append(getRetryCount()).append(" host=").append(request.url().host());
            sb.append(" ").append(urlTag);
            logger.i(TAG, sb.toString());

            socket = createSocket(request, socketListener);
        } else if (checkState(2)) {
            logger.i(TAG, "connect 复用已经打开的连接，回调onOpen " + urlTag);
            // Reuse goes through the latency probe; onOpen(true) is reported only after the pong
            // comes back.
            setIntoUse();
        } else if (checkState(1)) {
            logger.i(TAG, "正在连接... " + urlTag);
            if (socket != null) {
                // Joining a handshake in progress re-emits onStart and re-attaches the ping
                // listener, so the caller gets the same callbacks as for a new connect.
                eventListener.onStart();
                socket.setPingListener(pingListener);
            }
        } else {
            logger.w(TAG, "not healthy conn ... " + urlTag + " " + Integer.toBinaryString(state));
        }
    }

    @Override
    public int getId() {
        return socketId;
    }

    @Override
    public long idleAtTime() {
        return idleSince;
    }

    /**
     * Matches scheme, authority and path after removing "-ali", so a host with and without that
     * suffix counts as the same endpoint. The policy is consulted even when the URLs differ, and
     * any exception makes the connection unavailable.
     */
    @Override
    public boolean isAvailable(Uri uri) {
        try {
            Uri oldUri = Uri.parse(request().url().toString());

            String newUrl = uri.getScheme() + uri.getAuthority() + uri.getPath();
            String oldUrl = oldUri.getScheme() + oldUri.getAuthority() + oldUri.getPath();

            logger.i(TAG, StringUtils.concat("state ",
                    Integer.toBinaryString(state), " new | ", newUrl, " old | ", oldUrl, " ", urlTag));

            boolean result = true;
            if (connectionPolicy != null) {
                result = connectionPolicy.isAvailable(uri, oldUri);
            }

            if (!newUrl.replace(ALI_SUFFIX, "").equals(
                    oldUrl.replace(ALI_SUFFIX, ""))) {
                return false;
            }

            // Only an idle connection or one still handshaking can take a new session, and the
            // policy must also agree.
            return (isIdle() || checkState(1)) && result;
        } catch (Exception e) {
            logger.w(TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean isIdle() {
        return checkState(4);
    }

    /**
     * Sends the given payload as a latency ping only while the connection is open and in use.
     */
    public synchronized void ping(String payload) {
        if (socket == null) {
            return;
        }

        if (checkState(2) && checkState(8)) {
            socket.detectLatency(payload);
        }
    }

    /**
     * Closes the socket with 1000 but leaves the state, the handler messages and the pool as they
     * are.
     */
    public synchronized void realClose() {
        socket.close(WS_PROTOCOL_CLOSE, null);
    }

    /**
     * Returns false for a missing socket, null text or a connection without the open bit;
     * otherwise it returns the socket's own send result.
     */
    public boolean send(String text) {
        if (socket == null) {
            return false;
        }

        if (text == null) {
            return false;
        }
        if (!checkState(2)) {
            return false;
        }
        return socket.send(text);
    }

    public boolean send(byte[] bytes) {
        if (socket == null) {
            return false;
        }
        if (bytes == null) {
            return false;
        }
        if (!checkState(2)) {
            return false;
        }
        return socket.send(ByteString.of(bytes));
    }

    @Override
    public synchronized void setIntoUse() {
        if (isIdle()) {
            idleSince = Long.MAX_VALUE;
            setState(10);
            logger.i(TAG, "setIntoUse " + urlTag);
            useState = USE_STATE_IN_USE;
            handler.obtainMessage(MSG_LATENCY, USE_STATE_IN_USE, 0).sendToTarget();
        }
    }

    /**
     * websocket连接事件监听
     *
     * @param listener WebSocket连接事件回调
     */
    public void setWebSocketEventListener(WebSocketEventListener listener) {
        // Falls back to EMPTY so the callbacks never need a null check.
        if (listener == null) {
            this.eventListener = WebSocketEventListener.EMPTY;
        } else {
            this.eventListener = listener;
        }
    }

    /**
     * The heartbeat is scheduled even if the flag stays false, for example after the socket has
     * closed.
     */
    public synchronized void start() {
        if (checkState(1) || checkState(2)) {
            userStarted = true;
        }
        logger.i(TAG, "socket start " + urlTag);
        detectCount = 0;
        handler.sendEmptyMessageDelayed(MSG_PING, PING_INTERVAL_MS);
    }

    private synchronized void setIntoIdle() {
        // Only an open connection can go idle.
        if (!checkState(2)) {
            return;
        }
        // Example for the update below: state 10 (open and in use) becomes 2 once bit 8 is
        // cleared, then 6 once bit 4 is set.
        long now = System.currentTimeMillis();
        logger.i(TAG, "setIntoIdle " + now + " " + urlTag);
        idleSince = now;
        // clear the in-use bit and set the idle bit
        setState(state ^ state & 8 | 4);
    }
}
