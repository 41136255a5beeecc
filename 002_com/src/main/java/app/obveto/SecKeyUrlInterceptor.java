/*
 * OkHttp interceptor for whitelisted URLs that encrypts requests in URL form and decrypts the
 * replies. GET queries and empty-body POSTs are handled the same way as in the JSON variant. A
 * non-empty, non-multipart POST body with no query is treated as a query string: it is prefixed
 * with a marker URL, passed through toSecurityUrl, and sent with the marker removed. When the
 * request changed, the whole successful response body is decrypted and always rebuilt.
 */
package app.obveto;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import security.SecurityUrlFilter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;

/**
 * 请求url参数加解密拦截器
 *
 */
public final class SecKeyUrlInterceptor implements Interceptor {

    /**
     * Recreated on every intercept call before encryptGetRequest uses it.
     */
    private SecurityUrlFilter securityHelper;

    @Override
    public Response intercept(Chain chain) throws IOException {
        securityHelper = new SecurityUrlFilter();
        Request request = chain.request();
        if (request.url() == null) {
            return chain.proceed(request);
        }
        if (!securityHelper.isWhitelisted(request.url().toString())) {
            return chain.proceed(request);
        }
        Request secRequest = request;
        String method = request.method().toLowerCase().trim();
        if ("get".equals(method)) {
            secRequest = encryptGetRequest(request);
        } else if ("post".equals(method)) {
            Charset charset = StandardCharsets.UTF_8;
            RequestBody body = request.body();
            if (body == null) {
                return chain.proceed(request);
            }
            MediaType contentType = body.contentType();
            if (contentType != null && "multipart".equals(contentType.type().toLowerCase())) {
                return chain.proceed(request);
            }
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                String jsonString = buffer.readString(charset).trim();
                if (TextUtils.isEmpty(jsonString)) {
                    secRequest = encryptGetRequest(request);
                } else {
                    if (request.url().encodedQuery() != null) {
                        return chain.proceed(request);
                    }
                    // For body "a=1&b=2", the string "url_split?a=1&b=2" is secured and the text
                    // after the marker is kept. If the marker is absent from the result,
                    // strings[1] throws, the catch below logs it, and the request is sent
                    // unchanged.
                    String securityJsonString = securityHelper.toSecurityUrl("url_split?" + jsonString);
                    String[] strings = securityJsonString.split("url_split\\?");
                    securityJsonString = strings[1];
                    RequestBody securityRequestBody = RequestBody.create(contentType, securityJsonString);
                    secRequest = request.newBuilder().post(securityRequestBody).build();
                }
            } catch (Exception e) {
                LogUtils.error("SeckeyUrlInterceptor", "post request body is error");
            }
        }
        // Unchanged requests skip the response handling below entirely.
        if (secRequest.equals(request)) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(secRequest);
        if (!response.isSuccessful()) {
            return response;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        try {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer().clone();
            String secretContent = buffer.readString(charset);
            // Unlike the JSON variant, the whole body is decrypted with no colon split. The body
            // is replaced, trimmed, even when the text did not change.
            String results = securityHelper.decryptIfNeeded(secretContent);
            responseBody = ResponseBody.create(contentType, results.trim());
            response = response.newBuilder().body(responseBody).build();
        } catch (Exception e) {
            // Any failure here, including a null decryption result, leaves the original response
            // in place.
            LogUtils.error("SeckeyUrlInterceptor", "response body parse is error");
        }
        return response;
    }


    /**
     * Requests without a query are returned unchanged. On an exception from toSecurityUrl the
     * original request is kept and the URL goes out unencrypted.
     */
    private Request encryptGetRequest(Request request) {
        if (request.url().encodedQuery() == null) {
            return request;
        } else {
            try {
                String encryUrl = securityHelper.toSecurityUrl(request.url().toString());
                Request secRequest = request.newBuilder().url(encryUrl).build();
                return secRequest;
            } catch (Exception e) {
                LogUtils.error("SeckeyUrlInterceptor", "get request body is error");
                return request;
            }
        }
    }
}
