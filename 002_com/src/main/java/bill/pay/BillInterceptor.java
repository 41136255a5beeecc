package bill.pay;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.obveto.NetRequestUtils;

/**
 * Adds the app's User-Agent to every bill-payment request, as the shop's clients do
 * (shop.network2.UserAgentInterceptor). addHeader appends, so a User-Agent already on the
 * request stays beside it.
 */
final class BillInterceptor implements Interceptor {
    private static final String USER_AGENT = NetRequestUtils.getUserAgent(false);

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder newBuilder = chain.request().newBuilder();
        newBuilder.addHeader("User-Agent", USER_AGENT);
        return chain.proceed(newBuilder.build());
    }
}
