/*
 * OkHttp interceptor that copies each request, adds a User-Agent header with the value cached in
 * RetrofitClients, logs that value at debug level and passes the new request down the chain.
 */
package app.network2;

import androidx.annotation.NonNull;

import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // addHeader appends, so any User-Agent header already on the request is kept alongside
        // this one.
        builder.addHeader("User-Agent", RetrofitClients.getUserAgent());
        LogUtils.debug("EwRetrofitManager", "USER_AGENT=" + RetrofitClients.getUserAgent());
        Request request = builder.build();
        return chain.proceed(request);
    }

    public UserAgentInterceptor() {}
}
