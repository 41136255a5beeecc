/*
 * Encodes the parameters once and sends them either as the query string or as the POST body, then
 * reads the whole reply as UTF-8 text and hands it to the task's parseResponse for the typed
 * result. Failures never throw: a non-200 status returns that status, and any exception returns
 * -1, both with null raw text and data. The connection is disconnected on every path.
 */
package com.evmerel.account.base.passport;

import android.content.Context;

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
 * Sends one account request: type 1 as a GET with the parameters in the query, any other type as a
 * form POST. A 200 answer is parsed by the task; any other status comes back as that code.
 */
public final class HttpClient<T> {
    public static final int REQUEST_GET = 1;
    private static final int TIMEOUT_MS = 15000;

    public final Context context;

    public HttpClient(Context context) {
        this.context = context;
    }

    public HttpResponse<T> send(int requestType, String url, HashMap<String, String> params,
                                HttpAsyncTask<T> task, boolean cacheEnabled) {
        HttpURLConnection connection = null;
        try {
            String query = encode(params);
            boolean get = requestType == REQUEST_GET;
            // For GET, the query is joined with & when the url already has one and with ?
            // otherwise; for example "a/b?x=1" with "k=v" gives "a/b?x=1&k=v". An empty query
            // leaves the url unchanged.
            String target = get && !query.isEmpty() ? url + (url.contains("?") ? "&" : "?") + query : url;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(cacheEnabled);
            if (get) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                try {
                    // POST sends the same encoded string as the body; with no usable parameters
                    // the body is empty.
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                PassportLog.error("HttpClient", "request failed, status=" + status);
                return new HttpResponse<>(status, null, null);
            }
            return task.parseResponse(this, read(connection.getInputStream()));
        } catch (Exception e) {
            PassportLog.errorWithThrowable("HttpClient", "request failed", e);
            // -1 covers encoding, connection, timeout and parseResponse exceptions alike, so
            // callers cannot tell them apart by the code.
            return new HttpResponse<>(-1, null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(HashMap<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are left out rather than sent as "null". Pair
                // order follows HashMap iteration, so it is not fixed.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // The separator goes only between pairs, never first: {a=1, b=2} gives "a=1&b=2"
                // or "b=2&a=1".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // This reads in 4 KB chunks until end of stream, and the body is decoded as UTF-8
            // whatever charset the server declares.
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Closing in finally also covers a read that throws partway through.
            in.close();
        }
    }
}
