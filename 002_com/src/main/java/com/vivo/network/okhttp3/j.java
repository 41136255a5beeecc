package com.vivo.network.okhttp3;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * The fork's connection pool: okhttp3's pool, plus the listeners that are told when a
 * pre-connection made through {@link w_2#I(String, String)} has finished.
 */
public final class j {
    final ConnectionPool pool;
    private final CopyOnWriteArrayList<b_2> listeners = new CopyOnWriteArrayList<>();

    public j(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.pool = new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit);
    }

    /** Registers a listener for finished pre-connections. */
    public void a(b_2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    void notifyPreConnected(HashMap map) {
        for (b_2 listener : listeners) {
            listener.a(map);
        }
    }

    /** Told about each finished pre-connection, with its request id, url, result and pool size. */
    public interface b_2 {
        void a(HashMap map);
    }
}
