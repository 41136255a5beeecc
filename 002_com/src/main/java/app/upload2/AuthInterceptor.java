package app.upload2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.cdn.CdnUploadRequestData;

public final class AuthInterceptor implements Interceptor {
    public CdnUploadRequestData config;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Adds identity headers to every request from this client; the token and the sign key
        // version must be set, as okhttp rejects a null header value. The timestamp is sent in
        // seconds, so a timeStamp of 123456 ms is sent as 123.
        if (config != null) {
            Request request = chain.request();
            Request build = request.newBuilder()
                    .addHeader("appid", String.valueOf(config.appId))
                    .addHeader("username", config.userName)
                    .addHeader("account_type", String.valueOf(config.accountType))
                    .addHeader("token", config.token)
                    .addHeader("sign_key_ver", config.signKeyVer)
                    .addHeader("timestamp", String.valueOf(config.timeStamp / 1000))
                    .build();
            return chain.proceed(build);
        }
        return null;
    }
}
