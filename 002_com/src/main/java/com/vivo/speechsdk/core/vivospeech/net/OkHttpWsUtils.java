package com.vivo.speechsdk.core.vivospeech.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the speech SDK (uploads and recognition web sockets), with the timeouts
 * the SDK was started with, and the switch and keep time of the web socket connection pool.
 */
public final class OkHttpWsUtils {
    private static final long DEFAULT_TIMEOUT_MS = 5000;

    private static final OkHttpWsUtils INSTANCE = new OkHttpWsUtils();

    private volatile OkHttpClient mOkHttpClient;

    private OkHttpWsUtils() {
    }

    public static OkHttpWsUtils getInstance() {
        return INSTANCE;
    }

    /** Builds the client with these connect, read and write timeouts in milliseconds. */
    public synchronized void init(long connectTimeoutMs, long readTimeoutMs, long writeTimeoutMs) {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    /** The client; one with the default timeouts when init was not called yet. */
    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (this) {
                if (mOkHttpClient == null) {
                    init(DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS);
                }
            }
        }
        return mOkHttpClient;
    }

    public void setConnPoolEnable(boolean enable) {
        WebSocketConnectionPool.setPoolEnabled(enable);
    }

    public void setConnPoolConnKeepTime(long keepTimeMs) {
        WebSocketConnectionPool.setConnKeepTime(keepTimeMs);
    }
}
