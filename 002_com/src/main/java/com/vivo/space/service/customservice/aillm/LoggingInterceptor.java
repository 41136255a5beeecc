/*
 * OkHttp interceptor that passes each request on unchanged and logs the response body's declared
 * length. contentLength() is -1 when the length is unknown, and "null" is logged when there is no
 * body.
 */
package com.vivo.space.service.customservice.aillm;

import java.io.IOException;

import com.vivo.space.lib.utils.LogUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        LogUtils.d("AiLlmViewModel", "response body length "
                + (response.body() != null ? response.body().contentLength() : null));
        return response;
    }


}
