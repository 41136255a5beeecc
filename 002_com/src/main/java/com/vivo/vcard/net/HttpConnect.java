/*
 * connect merges the caller's params with the device model and package name and URL-encodes them
 * once. A GET appends them to the URL; a POST writes them as a form body. The call blocks, bounded
 * by 15-second connect and read timeouts, so callers such as TelecomReport and VCardManager run it
 * through AsyncThreadTask. The outcome is mapped to the class's own result codes and passed to
 * HttpResponed.
 */
package com.vivo.vcard.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.vivo.vcard.ic.LogUtil;
import com.vivo.vcard.utils.Constants;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The card SDK's HTTP client: one blocking request per connect call, answered through HttpResponed. */
public class HttpConnect {
    private static final String TAG = "HttpConnect";
    /** connect's method for a form POST; any other value sends a GET with the params in the query. */
    public static final int METHOD_POST = 4;
    /**
     * These are the SDK's own result codes, separate from HTTP statuses. Only HTTP 200 becomes
     * RESULT_OK, any other status becomes RESULT_HTTP_ERROR, and any thrown exception becomes
     * RESULT_EXCEPTION.
     */
    public static final int RESULT_OK = 300;
    public static final int RESULT_HTTP_ERROR = 301;
    public static final int RESULT_EXCEPTION = 302;
    private static final int TIMEOUT_MS = 15000;

    private final Context mContext;
    private final Map<String, String> mDefaultHeaders;
    private final String mUserAgent;
    /**
     * On by default; when on, KEY_MODEL and KEY_PACKAGE_NAME overwrite caller params with the same
     * names, because they are put after the caller's map.
     */
    private boolean mAppendGeneralInformation = true;

    public HttpConnect(Context context, Map<String, String> defaultHeaders, String userAgent) {
        mContext = context;
        mDefaultHeaders = defaultHeaders;
        mUserAgent = userAgent;
    }

    /** Whether the device model and package name are added to each request's params. */
    public void setappendGreneralInfomation(boolean append) {
        mAppendGeneralInformation = append;
    }

    public void connect(String url, Map<String, String> headers, Map<String, String> params, int method,
            Object tag, HttpResponed responed) {
        Map<String, String> allParams = new HashMap<>();
        if (params != null) {
            allParams.putAll(params);
        }
        if (mAppendGeneralInformation) {
            allParams.put(Constants.ReportKey.KEY_MODEL, Build.MODEL);
            if (mContext != null) {
                allParams.put(Constants.ReportKey.KEY_PACKAGE_NAME, mContext.getPackageName());
            }
        }
        Uri.Builder query = new Uri.Builder();
        for (Map.Entry<String, String> entry : allParams.entrySet()) {
            query.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // getEncodedQuery is null when no params were added, for example with general info off and
        // no params; using "" keeps the URL unchanged and the POST body empty.
        String encoded = query.build().getEncodedQuery();
        if (encoded == null) {
            encoded = "";
        }
        HttpURLConnection connection = null;
        int resCode;
        String result = null;
        try {
            boolean post = method == METHOD_POST;
            // Example: ".../a?x=1" with encoded "k=v" becomes ".../a?x=1&k=v", while ".../a"
            // becomes ".../a?k=v"; a POST keeps url as given.
            String target = post || encoded.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + encoded;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (mUserAgent != null) {
                connection.setRequestProperty("User-Agent", mUserAgent);
            }
            // Default headers are set first, so a per-call header with the same name replaces
            // them.
            addHeaders(connection, mDefaultHeaders);
            addHeaders(connection, headers);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                try {
                    // Writing the body opens the connection, so every request property must be set
                    // before this point.
                    out.write(encoded.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            int httpCode = connection.getResponseCode();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                // Only a 200 body is read; for any other status, result stays null, so the
                // callback gets a null body and null JSON.
                result = read(connection.getInputStream());
                resCode = RESULT_OK;
            } else {
                LogUtil.e(TAG, "connect: http code " + httpCode);
                resCode = RESULT_HTTP_ERROR;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "connect: ", e);
            resCode = RESULT_EXCEPTION;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (responed != null) {
            // Runs after disconnect, on the calling thread. parse yields null for a null or
            // non-JSON body, so a 200 with plain text gives RESULT_OK with a null object but the
            // raw string.
            responed.respond(this, parse(result), resCode, result);
        }
    }

    private static void addHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    private static JSONObject parse(String result) {
        if (result == null) {
            return null;
        }
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
