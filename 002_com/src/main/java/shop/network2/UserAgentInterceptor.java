/*
 * Adds ShopRetrofit's user agent header to every request before passing it down the chain;
 * addHeader does not replace an existing User-Agent value, so a request that already has one ends
 * up with two.
 */
package shop.network2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;


final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        newBuilder.addHeader("User-Agent", ShopRetrofit.getUserAgent());
        return chain.proceed(newBuilder.build());
    }
}
