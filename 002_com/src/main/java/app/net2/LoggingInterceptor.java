/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns its response;
 * an IOException from the chain is rethrown to the caller as is.
 */
package app.net2;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public final class LoggingInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    @NonNull
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        System.currentTimeMillis();
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            e.getMessage();
            throw e;
        }
    }
}
