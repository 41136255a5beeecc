package com.vivo.branotro.ssl;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Hands out clients whose https connections TlsSocketFactory makes; null when it could not.
 */
public class HttpClientFactory {

    public DefaultHttpClient createHttpClient() {
        return (DefaultHttpClient) TlsSocketFactory.createHttpClient();
    }
}
