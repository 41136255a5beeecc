/*
 * Lets individual requests override OkHttp's connect, read and write timeouts through the
 * CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers, given in milliseconds. Each header that
 * is present and non-empty replaces the chain's current value; the other timeouts keep theirs. The
 * headers are removed before the request proceeds, and the values before and after are logged.
 */
package net;

import com.vivo.ic.VLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        VLog.v("TimeOutInterceptor", "before read:" + readTimeout +
                "  connect:" + connectTimeout + "  write:" + writeTimeout);
        String connectTimeoutIn = chain.request().header("CONNECT_TIMEOUT");
        String readTimeoutIn = chain.request().header("READ_TIMEOUT");
        String writeTimeoutIn = chain.request().header("WRITE_TIMEOUT");

        if (connectTimeoutIn != null && connectTimeoutIn.length() > 0) {
            // The value must be a decimal integer, otherwise parseInt throws
            // NumberFormatException; a header of 5000 gives 5000 ms.
            connectTimeout = Integer.parseInt(connectTimeoutIn);
        }
        if (readTimeoutIn != null && readTimeoutIn.length() > 0) {
            readTimeout = Integer.parseInt(readTimeoutIn);
        }
        if (writeTimeoutIn != null && writeTimeoutIn.length() > 0) {
            writeTimeout = Integer.parseInt(writeTimeoutIn);
        }
        VLog.v("TimeOutInterceptor", "after read:" + readTimeout +
                "  connect:" + connectTimeout + "  write:" + writeTimeout);

        // Each with-call returns a new chain, so proceed runs on the last one for all three
        // timeouts to apply.
        return chain.withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(chain.request().newBuilder()
                        .removeHeader("CONNECT_TIMEOUT")
                        .removeHeader("READ_TIMEOUT")
                        .removeHeader("WRITE_TIMEOUT")
                        .build());
    }

}
