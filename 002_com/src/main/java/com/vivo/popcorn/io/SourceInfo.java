/*
 * Mutable record of one response's metadata: status code and message, MIME type, URL, protocol
 * string, available and total byte counts, and response headers. HttpDataSource fills it in open
 * and resets it on close.
 */
package com.vivo.popcorn.io;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.vivo.popcorn.base.Utils;

import java.util.List;
import java.util.Map;

@Keep
public class SourceInfo {

    /**
     * Starts as empty strings and zero, the same values reset restores for mime, url, available
     * and statusCode.
     */
    private String mime = "";
    private String protocol;
    private String url = "";
    private long available = 0;
    private long total;
    private int statusCode = 0;
    private String message = "";
    private Map<String, List<String>> responseHeaders;

    public long available() {
        return available;
    }

    public String mime() {
        return mime;
    }

    public String protocol() {
        return protocol;
    }

    /**
     * Clears mime, url, available and statusCode only; protocol, total, message and response
     * headers keep their previous values.
     */
    public void reset() {
        mime = "";
        url = "";
        available = 0;
        statusCode = 0;
    }

    public Map<String, List<String>> responseHeaders() {
        return responseHeaders;
    }

    public void setAvailable(long available) {
        this.available = available;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String message) {
        this.message = message;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int statusCode() {
        return statusCode;
    }

    public String statusMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Omits protocol, total, message and headers.
        return "SourceInfo{"
                + "url='" + url + '\''
                + ", mime='" + mime + '\''
                + ", available=" + available
                + ", statusCode=" + statusCode
                + '}';
    }

    public long total() {
        return total;
    }

    public String url() {
        return url;
    }

    /**
     * A null throwable sets the message to an empty string; otherwise only what
     * Utils.getTopStackTrace returns for it is kept.
     */
    public void setStatusMessage(@Nullable Throwable throwable) {
        message = ((throwable == null) ? "" : Utils.getTopStackTrace(throwable));
    }
}
