/*
 * OkHttp interceptor that copies each request and adds a User-Agent header from
 * RetrofitClients.getUserAgent.
 */
package network.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class UserAgentInterceptor implements Interceptor {
    public UserAgentInterceptor() {
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        // addHeader appends rather than replaces any existing User-Agent.
        newBuilder.addHeader("User-Agent", RetrofitClients.getUserAgent());
        return chain.proceed(newBuilder.build());
    }
}
