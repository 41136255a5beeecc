/*
 * Mutable builder describing one HTTP request: URL, method, body, headers, query params, timeouts,
 * redirect and certificate flags, a disk id, free-form extras and an optional byte range. Headers
 * and params are stored by lowercased name, so lookups and removals ignore case. Adding a pair
 * with an empty value removes that name instead. setOffset keeps a single RangeHeader, stores it
 * as the Range header and exposes its start through offset(). Every setter returns this for
 * chaining.
 */
package com.vivo.popcorn.io.http;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.popcorn.io.DataSpec;
import com.vivo.popcorn.io.ValuePair;

import java.util.HashMap;
import java.util.Map;

@Keep
public class HttpDataSpec implements DataSpec {
    /**
     * Used when the stored timeout is zero or negative: 60000 ms to connect, 30000 ms to read.
     */
    private static final int DEFAULT_CONN_TIMEOUT = 60 * 1000;
    private static final int DEFAULT_READ_TIMEOUT = 30 * 1000;

    private  String appId;
    private Map<String, ValuePair> headers;
    private Map<String, ValuePair> params;
    private Method2 method;
    private byte[] httpBody;
    private String url;
    private String diskId;
    private int readTimeout;
    private int connTimeout;
    private boolean trustAllCert;
    private boolean ignoreRedirect;
    private Map<String, Object> extra;
    /**
     * Created on the first setOffset and reused after that; offset() reads 0 while it is null.
     */
    private RangeHeader range;


    /**
     * toString gives the HTTP verb text for each constant.
     */
    public enum Method2 {
        GET {
            @Override
            public String toString() {
                return "GET";
            }
        },
        POST {
            @Override
            public String toString() {
                return "POST";
            }
        };
    }

    public HttpDataSpec(String appId0) {
        appId = TextUtils.isEmpty(appId0) ? "com.vivo.popcorn" : appId0;
        params = new HashMap();
        headers = new HashMap();
        method = Method2.GET;
        // Zero timeouts mean the defaults apply through connTimeout() and readTimeout().
        readTimeout = 0;
        connTimeout = 0;
        extra = new HashMap<>();
    }

    public HttpDataSpec addHeader(ValuePair pair) {
        if (pair == null || TextUtils.isEmpty(pair.name())) {
            return this;
        }

        // an empty value removes the header
        final String lowCaseKey = pair.name().toLowerCase();
        if (TextUtils.isEmpty(pair.value())) {
            headers.remove(lowCaseKey);
        } else {
            headers.put(lowCaseKey, pair);
        }

        return this;
    }

    public HttpDataSpec addHeaders(Iterable<ValuePair> headers) {
        if (headers == null) {
            return this;
        }

        // Each pair goes through addHeader, so later duplicates replace earlier ones and empty
        // values delete.
        for (ValuePair pair : headers) {
            addHeader(pair);
        }

        return this;
    }

    public HttpDataSpec addParam(ValuePair param0) {
        if (param0 == null || TextUtils.isEmpty(param0.name())) {
            return this;
        }

        final String lowCaseKey = param0.name().toLowerCase();
        // Same rules as headers: the key is lowercased and an empty value removes it.
        if (TextUtils.isEmpty(param0.value())) {
            params.remove(lowCaseKey);
        } else {
            params.put(lowCaseKey, param0);
        }

        return this;
    }

    public HttpDataSpec addParams(Iterable<ValuePair> params0) {
        if (params0 == null) {
            return this;
        }

        for (ValuePair pair : params0) {
            addParam(pair);
        }

        return this;
    }

    public String appId() {
        return appId;
    }

    public int connTimeout() {
        return (connTimeout <= 0) ? DEFAULT_CONN_TIMEOUT : connTimeout;
    }

    /**
     * Returns the removed pair, or null when key is null or absent.
     */
    public ValuePair delHeader(String key) {
        ValuePair pair = null;
        if (key != null) {
            final String lowCaseKey = key.toLowerCase();
            pair = headers.remove(lowCaseKey);
        }

        return pair;
    }

    /**
     * Also drops the Range header, while range itself stays set, so offset() still reports its
     * start.
     */
    public HttpDataSpec delHeaders() {
        headers.clear();
        return this;
    }

    public ValuePair delParam(String key) {
        ValuePair pair = null;
        if (key != null) {
            final String lowCaseKey = key.toLowerCase();
            pair = params.remove(lowCaseKey);
        }

        return pair;
    }

    public HttpDataSpec delParams() {
        params.clear();
        return this;
    }

    public String diskId() {
        return diskId;
    }

    public Map<String, Object> extra() {
        return extra;
    }

    public ValuePair header(String key) {
        ValuePair pair = null;
        if (key != null) {
            final String lowCaseKey = key.toLowerCase();
            pair = headers.get(lowCaseKey);
        }

        return pair;
    }

    public Iterable<ValuePair> headers() {
        // A live view of the stored header values, not a copy.
        return headers.values();
    }

    public byte[] httpBody() {
        return httpBody;
    }

    public boolean isIgnoreRedirect() {
        return ignoreRedirect;
    }

    public Method2 method() {
        return method;
    }

    /**
     * Start of the range, or 0 if setOffset was never called.
     */
    public long offset() {
        return ((range == null) ? 0 : range.getStart());
    }

    public ValuePair param(String key) {
        ValuePair pair = null;
        if (key != null) {
            final String lowCaseKey = key.toLowerCase();
            pair = params.get(lowCaseKey);
        }

        return pair;
    }

    public Iterable<ValuePair> params() {
        return params.values();
    }

    public RangeHeader range() {
        return range;
    }

    public int readTimeout() {
        return (readTimeout <= 0) ? DEFAULT_READ_TIMEOUT : readTimeout;
    }

    public HttpDataSpec setDiskId(String diskId) {
        this.diskId = diskId;
        return this;
    }

    public HttpDataSpec setExtra(Map<String, Object> extra) {
        // Replaces the map created in the constructor; a null argument makes extra() return null.
        this.extra = extra;
        return this;
    }

    public HttpDataSpec setHttpBody(byte[] httpBody) {
        this.httpBody = httpBody;
        return this;
    }

    public HttpDataSpec setIgnoreRedirect(boolean ignoreRedirect) {
        this.ignoreRedirect = ignoreRedirect;
        return this;
    }

    public HttpDataSpec setMethod(Method2 method) {
        this.method = method;
        return this;
    }

    public HttpDataSpec setOffset(long offset) {
        // Passes an end of 0, so setOffset(500) yields the value "bytes=500-0".
        return setOffset(offset, 0);
    }

    public HttpDataSpec setTimeout(int connTimeout, int readTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        return this;
    }

    public HttpDataSpec setTrustAllCert(boolean trustAllCert) {
        this.trustAllCert = trustAllCert;
        return this;
    }

    public HttpDataSpec setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean trustAllCert() {
        return trustAllCert;
    }

    @Override
    public String url() {
        return url;
    }

    public HttpDataSpec setOffset(long fetchStart, long fetchEnd) {
        // Both branches set the same range, and addHeader then stores it under "range", replacing
        // any Range header added by hand. E.g. setOffset(100, 199) gives "bytes=100-199" and
        // setOffset(100, -1) gives "bytes=100-".
        if (range == null) {
            range = new RangeHeader();
            range.setRange(fetchStart, fetchEnd);
        } else {
            range.setRange(fetchStart, fetchEnd);
        }

        addHeader(range);
        return this;
    }
}
