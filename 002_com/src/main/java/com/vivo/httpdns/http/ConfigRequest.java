/*
 * Builds an HttpRequest whose parameters come from a ConfigProvider and whose connect and read
 * timeouts are fixed at ten seconds each, which HttpCallImpl applies when it prepares the
 * connection.
 */
package com.vivo.httpdns.http;

import com.vivo.httpdns.g.HttpDnsLogger;
import com.vivo.httpdns.h.ConfigProvider;

import java.util.concurrent.TimeUnit;

public class ConfigRequest extends HttpRequest {
    private static final String TAG = "ConfigRequest";

    private final long connectTimeoutMillis;
    private final long readTimeoutMillis;

    public ConfigRequest(RequestInfo requestInfo, int method, ConfigProvider configProvider) {
        super(requestInfo, method);
        connectTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
        readTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
        // Replaces the inherited params with the provider's set, which HttpCallImpl.execute later
        // passes to RequestValidator.checkParams.
        this.params = configProvider.getRequestParams();
        if (HttpDnsLogger.isDebug) {
            HttpDnsLogger.debug(TAG, "ConfigRequest params : " + this.params.toString());
        }
    }

    @Override
    public long getConnectTimeout() {
        return this.connectTimeoutMillis;
    }

    @Override
    public long getReadTimeout() {
        return this.readTimeoutMillis;
    }
}
