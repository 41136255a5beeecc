/*
 * Runs one blocking HTTP call over HttpURLConnection and turns the outcome into an HttpResponse or
 * a thrown HttpException2. execute first checks connectivity, config availability and the request
 * and its params through RequestValidator. It then builds the URL: GET appends the encoded params
 * to the query, and POST sends getBody. Next it opens the connection with the request's timeouts
 * and the optional SSL factory and hostname verifier, sets headers and then the method, and reads
 * the body through a shared buffer pool. Response headers are flattened to one value per name and
 * give the charset used to decode the body, and the finally block disconnects whenever a
 * connection was opened.
 */
package com.vivo.httpdns.http;

import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.httpdns.config.Config;
import com.vivo.httpdns.g.HttpDnsLogger;
import com.vivo.httpdns.utils.NetworkUtils2;
import com.vivo.httpdns.utils.RequestValidator;

import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpCallImpl {

    private static final String TAG = "HttpCallImpl";
    /**
     * Lower bound of the 1xx informational range that hasResponseBody treats as bodiless.
     */
    private static final int HTTP_CONTINUE = 100;

    /**
     * Default charset name, ISO 8859-1. Used when parsing the response body, if a charset
     * isn't specified in its headers.
     */
    private static final String CHARSET_ISO_8859_1 = "ISO-8859-1";

    private HttpRequest request;
    private final Config config;
    /**
     * May be null, in which case prepareConnection leaves the platform's default SSL socket
     * factory on HTTPS connections.
     */
    private final SSLSocketFactory sslSocketFactory;
    /**
     * May be null, in which case the platform's default hostname verifier stays in effect.
     */
    private final HostnameVerifier hostnameVerifier;

    /**
     * 读取请求响应内容时使用的buffer池
     */
    private static final PooledByteArrayStream.BufferPool BUFFER_POOL = new PooledByteArrayStream.BufferPool(8 * 1024);

    public HttpCallImpl(HttpRequest request, Config config, SSLSocketFactory sslSocketFactory,
                        HostnameVerifier hostnameVerifier) {
        this.request = request;
        this.config = config;
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
    }

    /**
     * True only for 200 through 299. execute's IOException handler uses it to choose between
     * ioError and httpError.
     */
    private static boolean isSuccessful(int statusCode) {
        return statusCode >= HttpURLConnection.HTTP_OK &&
                statusCode < HttpURLConnection.HTTP_MULT_CHOICE;
    }

    /**
     * getInputStream throws for error status codes such as 404, so the error stream is used
     * instead. That stream can itself be null, which ConnectionInputStream treats as end of
     * stream.
     */
    private static InputStream getResponseStream(HttpURLConnection connection) {
        InputStream is;
        try {
            is = connection.getInputStream();
        } catch (IOException e) {
            is = connection.getErrorStream();
        }
        return is;
    }

    /**
     * Applies the content and data from a {@link HttpRequest} object to an {@link HttpURLConnection}.
     */
    void applyMethod(java.net.HttpURLConnection connection, HttpRequest request, byte[] requestBody) throws IOException {
        // Method codes are 0 for GET and 1 for POST. Any other value throws IllegalStateException,
        // which execute's Throwable handler reports as unexpectedError.
        int method = request.getMethod();

        switch (method) {
            case 0:
                // Not necessary to set the request method because connection defaults to to GET but explicitly set it
                // nontheless.
                connection.setRequestMethod("GET");
                break;
            case 1:
                connection.setRequestMethod("POST");
                // A POST with a null body is sent with no body and no Content-Type added here.
                writeBodyIfPresent(connection, request, requestBody);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * requestMethod is not consulted. Example: 204 or 304 gives false, so execute returns an empty
     * body with a response length of 0; 200 or 404 gives true.
     */
    private static boolean hasResponseBody(int requestMethod, int responseCode) {
        return !(HTTP_CONTINUE <= responseCode && responseCode < HttpURLConnection.HTTP_OK) &&
                responseCode != HttpURLConnection.HTTP_NO_CONTENT &&
                responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    private void writeBodyIfPresent(HttpURLConnection connection, HttpRequest request,
                                    byte[] requestBody) throws IOException {
        if (requestBody != null) {
            writeBody(connection, request, requestBody);
        }
    }

    /**
     * Gets the character set name from a set of headers. Uses the ISO-8859-1 charset by default.
     *
     * @param headers The set of headers received in the server response.
     * @return A string containing the charset name used.
     */
    public static String getCharset(Map<String, String> headers) {
        // Falls back to ISO-8859-1 when Content-Type is absent or carries no charset parameter.
        return parseCharset(headers, CHARSET_ISO_8859_1);
    }

    public HttpResponse execute() throws HttpException2 {
        // These checks throw before any connection exists, so the exceptions they raise carry no
        // elapsed time.
        if (!NetworkUtils2.isNetworkConnected()) {
            throw HttpException2.noNetwork(request.getUrl());
        }

        // Config availability matters only for requests whose RequestInfo declares that they need
        // it.
        if (request.requestInfo.requiresConfig() && !this.config.isAvailable()) {
            throw HttpException2.configUnavailable(request.getUrl());
        }

        if (!RequestValidator.checkRequest(request, this.config)) {
            throw HttpException2.requestRejected(request.getUrl());
        }

        if (!RequestValidator.checkParams(request, request.params, this.config)) {
            throw HttpException2.paramsRejected(request.getUrl());
        }

        int networkType = NetworkUtils2.getNetworkType();
        long requestStartMs = SystemClock.elapsedRealtime();
        HttpURLConnection httpURLConnection = null;
        byte[] responseContents = null;
        // Stays -1 until getResponseCode succeeds. The IOException handler reads -1 as "no status
        // received" and reports ioError.
        int responseCode = -1;
        try {
            byte[] requestBody = null;

            String urlString = request.getUrl();
            // An empty URL is returned as an error response instead of thrown; the finally block
            // then sees a null connection.
            if (TextUtils.isEmpty(urlString)) {
                return HttpResponse.error(HttpException2.emptyUrl(request.getUrl()));
            }

            if (request.getMethod() == 1) { // POST请求
                requestBody = request.getBody();
            } else { // GET 请求并且其上的参数通过get方式跟到URL后面
                String params = request.getEncodedParams(); // 请求参数(GET)
                if (TextUtils.isEmpty(params)) {
                    return HttpResponse.error(HttpException2.emptyParams(request.getUrl()));
                }
                // 若URL中已有?，则使用&连接，若没有则加上?链接(POST请求模式下urlString不会改变！)
                urlString = urlString + (urlString.contains("?") ? "&" : "?") + params;
            }

            if (HttpDnsLogger.isDebug) {
                HttpDnsLogger.debug(TAG, "url:" + urlString);
            }

            // Headers are set after this call but before applyMethod, because request properties
            // can no longer be changed once the connection is established.
            httpURLConnection = prepareConnection(new URL(urlString), request);

            Map<String, String> headers = request.getHeaders();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                httpURLConnection.setRequestProperty(key, value);
                if (HttpDnsLogger.isDebug) {
                    HttpDnsLogger.verbose(TAG, "request header: " + key + "->" + value);
                }
            }

            // Runs after the caller's headers are applied, so writeBody keeps a caller-supplied
            // Content-Type instead of getBodyContentType.
            applyMethod(httpURLConnection, request, requestBody);

            // This call sends the request and waits for the status line. HttpURLConnection reports
            // -1 when the reply is not valid HTTP, and throwing here routes that case to ioError.
            responseCode = httpURLConnection.getResponseCode();
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }

            // Headers are flattened before the body check so that bodiless responses still return
            // them.
            Map<String, String> responseHeaders = flattenHeaders(httpURLConnection.getHeaderFields());
            if (!hasResponseBody(request.getMethod(), responseCode)) {
                return HttpResponse.create(responseCode, "", responseHeaders, networkType,
                        requestBody != null ? requestBody.length : 0, 0);
            }

            // Wraps whichever stream getResponseStream yields, success or error; closing it in
            // readFully also disconnects.
            InputStream errorStream = new ConnectionInputStream(httpURLConnection);
            // getContentLength is -1 when the server sends no length; the value only sizes the
            // initial PooledByteArrayStream.
            responseContents = readFully(errorStream, httpURLConnection.getContentLength());
            String responseString;
            if (responseContents != null) {
                try {
                    // Example: "application/json; charset=utf-8" decodes as utf-8. An unknown
                    // charset name throws UnsupportedEncodingException and falls back to the
                    // platform default.
                    responseString = new String(responseContents, getCharset(responseHeaders));
                } catch (UnsupportedEncodingException e) {
                    responseString = new String(responseContents, Charset.defaultCharset());
                }
            } else {
                responseString = "";
            }
            if (HttpDnsLogger.isDebug) {
                HttpDnsLogger.verbose(TAG, "http response: " + responseString);
            }

            // Both sizes are raw byte counts, the request body and the undecoded response, not
            // character counts.
            return HttpResponse.create(responseCode, responseString, responseHeaders, networkType,
                    requestBody != null ? requestBody.length : 0,
                    responseContents != null ? responseContents.length : 0);
        } catch (IOException ex) {
            long elapsed = SystemClock.elapsedRealtime() - requestStartMs;
            // Example: a read failure after a 500 status gives httpError with code 500 and no
            // cause. A timeout before any status, or a MalformedURLException from new URL, leaves
            // -1 and gives ioError with the cause.
            if (isSuccessful(responseCode) || responseCode == -1) {
                throw HttpException2.ioError(request.getUrl(), elapsed, ex);
            } else {
                throw HttpException2.httpError(request.getUrl(), responseCode, elapsed, null);
            }
        } catch (AssertionError | InternalError e) {
            long elapsed = SystemClock.elapsedRealtime() - requestStartMs;
            throw HttpException2.unexpectedError(request.getUrl(), elapsed, e);
        } catch (Throwable e) {
            long elapsed = SystemClock.elapsedRealtime() - requestStartMs;
            throw HttpException2.unexpectedError(request.getUrl(), elapsed, e);
        } finally {
            // Runs even on the success path, where ConnectionInputStream.close has already
            // disconnected.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Copies the stream into a PooledByteArrayStream through a buffer borrowed at 1024 bytes. The
     * finally block closes the input, which disconnects, returns the buffer to the pool and closes
     * the byte stream.
     */
    private byte[] readFully(InputStream closeableInputStream, int contentLength) throws IOException {
        PooledByteArrayStream bytes = new PooledByteArrayStream(BUFFER_POOL, contentLength);
        byte[] buffer = null;
        try {
            buffer = BUFFER_POOL.getBuf(1024);
            int count;
            while ((count = closeableInputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            // The array is produced before the finally block closes the stream, so the result is
            // not affected by the pooled storage being released.
            return bytes.toByteArray();
        } finally {
            try {
                if (closeableInputStream != null) {
                    closeableInputStream.close();
                }
            } catch (IOException ex) {
                HttpDnsLogger.info(TAG, "Error occurred when closing InputStream");
            }
            BUFFER_POOL.returnBuf(buffer);
            bytes.close();
        }
    }


    /**
     * Initializes an {@link HttpURLConnection} under the given request.
     */
    private HttpURLConnection prepareConnection(URL url, HttpRequest request) throws IOException {
        // The long timeouts are narrowed to int milliseconds; ConfigRequest's 10 000 fits.
        HttpURLConnection connection = openConnection(url);

        // establish socket connection timeout
        connection.setConnectTimeout((int) request.getConnectTimeout());
        connection.setReadTimeout((int) request.getReadTimeout());
        // Disables response caching so each call reaches the server.
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // apply SSL settings for https
        if ("https".equals(url.getProtocol())) {
            // An https URL opens an HttpsURLConnection, so the casts here hold; plain http
            // connections never receive the factory or verifier.
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
            if (hostnameVerifier != null) {
                ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
            }
        }

        return connection;
    }

    /**
     * Create an {@link HttpURLConnection} for the specified {@code url}.
     */
    protected HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Copies the process-wide follow-redirects default onto this connection.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return connection;
    }

    private void writeBody(java.net.HttpURLConnection connection, HttpRequest request,
                           byte[] requestBody) throws IOException {
        // Must be enabled before getOutputStream is called, or the stream cannot be obtained.
        connection.setDoOutput(true);

        // Looks only for the exact key "Content-Type" among the properties already set from the
        // request headers.
        if (!connection.getRequestProperties().containsKey("Content-Type")) {
            // 请求header中没有Content-Type字段时才设置
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
        }

        DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());

        outputStream.write(requestBody);
        // Closing the stream completes the request body before execute asks for the response code.
        outputStream.close();
    }


    /**
     * Converts Headers[] to Map<String, String>.
     */
    static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
        // When a header repeats, the last listed value overwrites the earlier ones. Keys keep the
        // server's casing, and later lookups such as parseCharset's are case-sensitive.
        Map<String, String> result = new HashMap<>(headers.size());
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            // HttpURLConnection stores the status line under a null key, which is skipped here.
            if (header.getKey() != null) { // 跳过key为null的header
                for (String value : header.getValue()) {
                    result.put(header.getKey(), value);
                }
            }
        }
        return result;
    }

    /**
     * Returns the charset specified in the Content-Type of this header,
     * or the HTTP default (ISO-8859-1) if none can be found.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        // Example: "text/html; charset=UTF-8" splits on ";" into "text/html" and " charset=UTF-8".
        // The loop starts at index 1, trims to "charset=UTF-8" and returns "UTF-8". The parameter
        // name must match "charset" exactly, and a quoted value keeps its quotes.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";", 0);
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=", 0);
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        return defaultCharset;
    }


    /**
     * Adapts the response stream for readFully. A null underlying stream reads as immediately
     * ended, and close always disconnects.
     */
    static class ConnectionInputStream extends FilterInputStream {

        private final HttpURLConnection connection;

        ConnectionInputStream(HttpURLConnection connection) {
            super(getResponseStream(connection));
            this.connection = connection;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            // FilterInputStream.read(byte[]) delegates to this method, so readFully's call also
            // gets -1 when there is no stream.
            return in == null ? -1 : super.read(b, off, len);
        }

        @Override
        public void close() throws IOException {
            // Disconnect runs in finally so the connection is released even if closing the stream
            // throws.
            try {
                if (in != null) {
                    super.close();
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
