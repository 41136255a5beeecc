/*
 * Lazily builds one shared OkHttpClient with 8-second connect and read timeouts. The synchronized
 * getter makes concurrent first calls receive the same client.
 */
package network3;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(8L, unit);
            builder.readTimeout(8L, unit);
            client = builder.build();
        }
        return client;
    }
}
