/*
 * request copies the caller's map, adds the common parameters when asked, and queues send on the
 * pool, returning at once. send encodes the parameters once, then appends them to the URL for GET
 * or writes them as the UTF-8 body for POST, checks the status and reads the body. The callback
 * hears the outcome on the pool thread, and the connection is disconnected on every path.
 */
package com.evmerel.account.base.net;

import android.os.AsyncTask;

import com.evmerel.account.base.passport.UrlParamUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the account base's requests on the shared thread pool: the parameters (with the account
 * SDK's common parameters when asked) as a query for GET or a form for POST; the callback hears the
 * body of a 200 answer, or the failure.
 */
public final class RequestConnectManager {
    /**
     * Fifteen seconds, used both to connect and for each read.
     */
    private static final int TIMEOUT_MS = 15000;
    private static volatile RequestConnectManager instance;

    private RequestConnectManager() {
    }

    public static RequestConnectManager getInstance() {
        if (instance == null) {
            synchronized (RequestConnectManager.class) {
                if (instance == null) {
                    instance = new RequestConnectManager();
                }
            }
        }
        return instance;
    }

    public void request(final Method method, final String url, HashMap<String, String> params,
            boolean withCommonParams, final RequestCallBack callBack) {
        // The copy keeps the common parameters out of the caller's map and lets the task use the
        // map after request returns; a null map sends only the common parameters, if any.
        final HashMap<String, String> sent = params == null ? new HashMap<>() : new HashMap<>(params);
        if (withCommonParams) {
            UrlParamUtils.addCommonParams(sent);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> send(method, url, sent, callBack));
    }

    private static void send(Method method, String url, HashMap<String, String> params, RequestCallBack callBack) {
        HttpURLConnection connection = null;
        try {
            // Encoded once and used as either query or body; a pair with a null key or value is
            // left out, so {a=1, b=null} gives "a=1".
            String query = encode(params);
            boolean get = method == Method.GET;
            // For GET, a URL that already has "?" gets "&": base?x=1 with a=1 becomes
            // base?x=1&a=1. An empty query leaves the URL unchanged, as POST always does.
            String target = get && !query.isEmpty() ? url + (url.contains("?") ? "&" : "?") + query : url;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (get) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body must be written before getResponseCode; try-with-resources closes the
                // stream before the status is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Any status but 200, other 2xx codes included, goes to onFailure with a null
            // exception, and the body is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                callBack.onFailure(status, null);
                return;
            }
            callBack.onResponse(status, read(connection.getInputStream()));
        } catch (Exception e) {
            // Anything thrown in the try, from building the URL through reading the body, ends
            // here as -1, which no HTTP status can equal.
            callBack.onFailure(-1, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(HashMap<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // The separator goes before every kept pair but the first, so skipped pairs leave no
            // stray '&'.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder gives form encoding, with spaces as '+', which suits both the query and
            // the form body.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole body is buffered in memory in 4096-byte reads and decoded as UTF-8,
            // whatever charset the server declares.
            return out.toString("UTF-8");
        }
    }
}
