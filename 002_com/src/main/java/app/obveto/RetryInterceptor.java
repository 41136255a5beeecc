/*
 * OkHttp interceptor that sends the same request again whenever the response is not a 2xx. It
 * retries at most three times, so proceed runs up to four times.
 */
package app.obveto;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 失败重试拦截器
 *
 */
public final class RetryInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        int tryCount = 0;
        Request request = chain.request();
        Response response = chain.proceed(request);
        // E.g. responses 500, 500, 200 stop after two retries. Four failures return the last
        // failed response.
        while ((response == null || !response.isSuccessful()) && tryCount < 3) {
            tryCount++; //失败重试
            if (response != null) {
                // Each failed response except the last is closed before the next attempt; the
                // returned one is left open for the caller.
                response.close();
            }
            response = chain.proceed(request);
        }
        return response;
    }
}
