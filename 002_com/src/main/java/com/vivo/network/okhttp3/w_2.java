package com.vivo.network.okhttp3;

import android.content.Context;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.chromium.net.CronetEngine;

import app.capture.ReportCallback;
import callimpl.ExtendedCall;
import net.rentarex.HttpConfig;
import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The fork's client: the settings of {@link HttpConfig} plus an okhttp3 client that does the
 * network work. Calls made from it are {@link e_2}, which can hand their response to a
 * {@link ReportCallback}.
 */
public class w_2 extends HttpConfig {
    final OkHttpClient client;
    final j connectionPool;

    public w_2() {
        this(new b_2());
    }

    w_2(b_2 builder) {
        super(builder);
        this.connectionPool = builder.connectionPool;
        this.client = builder.okBuilder.build();
    }

    /** The okhttp3 client that runs this client's calls. */
    public final OkHttpClient okHttpClient() {
        return client;
    }

    /** The fork's connection pool, or null when the builder was given none. */
    public final j l() {
        return connectionPool;
    }

    /** A new call for request, without a report callback. */
    public e_2 E(Request request) {
        return new e_2(this, request, null);
    }

    /** A new call for request whose response is handed to reportCallback. */
    public e_2 F(Request request, ReportCallback reportCallback) {
        return new e_2(this, request, reportCallback);
    }

    /** Like F, but the call also carries the player's per-call options. */
    public e_2 G(Request request, ReportCallback reportCallback) {
        return new ExtendedCall(this, request, reportCallback);
    }

    public b_2 B() {
        return new b_2(this);
    }

    /**
     * Opens a connection to url ahead of the real requests by sending a HEAD request, then tells
     * the pool's listeners the request id, url, whether it worked and the pool's connection count.
     */
    public void I(final String url, final String requestId) {
        Request request = new Request.Builder().url(url).head().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyPreConnected(url, requestId, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                notifyPreConnected(url, requestId, true);
            }
        });
    }

    private void notifyPreConnected(String url, String requestId, boolean connected) {
        if (connectionPool == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("request_id", requestId);
        map.put("url", url);
        map.put("connected", connected);
        map.put("connection_count", connectionPool.pool.connectionCount());
        connectionPool.notifyPreConnected(map);
    }

    public static class b_2 extends HttpConfig.HttpConfigBuilder {
        final OkHttpClient.Builder okBuilder;
        j connectionPool;

        public b_2() {
            super();
            okBuilder = new OkHttpClient.Builder();
        }

        b_2(w_2 client) {
            super(client);
            okBuilder = client.client.newBuilder();
            connectionPool = client.connectionPool;
        }

        public b_2 a(Context context) {
            return setContext(context);
        }

        public b_2 b(boolean enabled) {
            return setEnabled(enabled);
        }

        public b_2 c(CronetEngine engine) {
            setEngine(engine);
            return this;
        }

        /** Most requests run at once against one host. */
        public b_2 d(int maxConnections) {
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(maxConnections);
            okBuilder.dispatcher(dispatcher);
            return this;
        }

        public b_2 e(Interceptor interceptor) {
            okBuilder.addInterceptor(interceptor);
            return this;
        }

        public w_2 f() {
            return new w_2(this);
        }

        public b_2 g(Cache cache) {
            okBuilder.cache(cache);
            return this;
        }

        public b_2 h(long timeout, TimeUnit unit) {
            okBuilder.connectTimeout(timeout, unit);
            return this;
        }

        public b_2 i(j pool) {
            connectionPool = pool;
            okBuilder.connectionPool(pool.pool);
            return this;
        }

        public b_2 j(EventListener eventListener) {
            okBuilder.eventListener(eventListener);
            return this;
        }

        public b_2 l(boolean followRedirects) {
            okBuilder.followRedirects(followRedirects);
            return this;
        }

        /** Redirects between http and https are not followed either. */
        public b_2 m() {
            okBuilder.followSslRedirects(false);
            return this;
        }

        /** The retry count of the config; the unit is the one its retry delays are given in. */
        public b_2 o(int retryCount, TimeUnit unit) {
            setRetryCount(retryCount);
            return this;
        }

        public b_2 p(List<Protocol> protocols) {
            okBuilder.protocols(protocols);
            return this;
        }

        public b_2 q(Proxy proxy) {
            okBuilder.proxy(proxy);
            return this;
        }

        public b_2 r(Authenticator authenticator) {
            okBuilder.proxyAuthenticator(authenticator);
            return this;
        }

        public b_2 s(long timeout, TimeUnit unit) {
            okBuilder.readTimeout(timeout, unit);
            return this;
        }

        public b_2 v(long timeout, TimeUnit unit) {
            okBuilder.writeTimeout(timeout, unit);
            return this;
        }
    }
}
