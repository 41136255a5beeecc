package network;

import android.os.Bundle;

/**
 * A form POST: the address, the parameters added to its query, the form body's parameters and the
 * two time limits in milliseconds.
 */
public final class HttpRequest {
    private final String url;
    private final Bundle queryParams;
    private final Bundle formParams;
    private final int readTimeout;
    private final int connectTimeout;

    public HttpRequest(String url, Bundle queryParams, Bundle formParams, int readTimeout, int connectTimeout) {
        this.url = url;
        this.queryParams = queryParams;
        this.formParams = formParams != null ? formParams : new Bundle();
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
    }

    public String getUrl() {
        return url;
    }

    public Bundle getQueryParams() {
        return queryParams;
    }

    public Bundle getFormParams() {
        return formParams;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }
}
