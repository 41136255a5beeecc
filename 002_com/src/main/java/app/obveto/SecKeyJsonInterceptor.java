/*
 * OkHttp interceptor that secures requests to URLs that SecurityUrlFilter whitelists, then
 * decrypts the replies. For a GET with a query, the whole URL is rewritten through toSecurityUrl.
 * For a non-multipart POST with a JSON body and no query, SecKeyManager's cipher turns the body
 * into a map, which is sent as JSON; an empty POST body takes the GET path. If no new request was
 * built, the original goes out unchanged and its response is not decrypted. Otherwise, the text
 * between the first and second colon of a successful response body is decrypted.
 */
package app.obveto;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.seckeysdk.utils.SecurityKeyException;
import com.vivo.space.lib.utils.LogUtils;

import security.SecKeyManager;
import security.SecurityUrlFilter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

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
 * 请求体加解密拦截器
 *
 */
public final class SecKeyJsonInterceptor implements Interceptor {

    /**
     * Recreated at the start of every intercept call and read by encryptGetRequest, so that method
     * depends on intercept having set it first.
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
        // The method is compared lowercased and trimmed; methods other than GET and POST pass
        // through untouched.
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
            // Multipart bodies are never read or encrypted.
            if (contentType != null && "multipart".equals(contentType.type().toLowerCase())) {
                return chain.proceed(request);
            }
            try {
                Buffer buffer = new Buffer();
                // The body is copied into a buffer to read it as text. It is decoded as UTF-8
                // whatever charset the content type declares.
                body.writeTo(buffer);
                String jsonString = buffer.readString(charset).trim();
                // An empty body is handled like a GET: only the URL query, if any, is encrypted.
                if (TextUtils.isEmpty(jsonString)) {
                    secRequest = encryptGetRequest(request);
                } else {
                    // A POST with both a body and a query string is sent unencrypted.
                    if (request.url().encodedQuery() != null) {
                        return chain.proceed(request);
                    }
                    Map<String, String> params;
                    // If SecKeyManager is not initialised or the cipher throws, params stays null
                    // and the request remains the original, which is then passed through.
                    if (SecKeyManager.getInstance().isInit()) {
                        try {
                            params = SecKeyManager.getInstance().getCipher().toSecurityJson(jsonString, 1);
                        } catch (SecurityKeyException e) {
                            LogUtils.error("SeckeyJsonInterceptor", "post request body encrypt is error");
                            params = null;
                        }
                    } else {
                        params = null;
                    }
                    if (params != null) {
                        // The encrypted map is serialised with Gson and keeps the original content
                        // type.
                        jsonString = new Gson().toJson(params);
                        RequestBody securityRequestBody = RequestBody.create(contentType, jsonString);
                        secRequest = request.newBuilder().post(securityRequestBody).build();
                    }
                }
            } catch (Exception e) {
                LogUtils.error("SeckeyJsonInterceptor", "post request body is error");
            }
        }
        // This is true only when no branch built a new Request, which covers every skip and
        // failure path above.
        if (secRequest.equals(request)) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(secRequest);
        // Error responses are returned without any attempt to decrypt them.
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
            // Buffers the whole body, and the clone is read so the source buffer is not consumed;
            // the response is rebuilt from the decrypted text in any case.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer().clone();
            String content = buffer.readString(charset);
            String result = null;
            if (!TextUtils.isEmpty(content)) {
                // 取冒号后的内容，没有冒号时使用原文
                try {
                    // "abc:XYZ" gives "XYZ", "a:b:c" gives "b", and text with no colon throws out
                    // of bounds, so the whole content is used.
                    result = content.split("\\:")[1];
                } catch (Exception e) {
                    result = content;
                }
            }
            String securityResult = securityHelper.decryptIfNeeded(result);
            // The body is replaced only when decryption changed the text. Otherwise the original
            // response is kept and the plaintext reply is logged as an error.
            if (result != null && !result.equals(securityResult)) {
                responseBody = ResponseBody.create(contentType, securityResult.trim());
                response = response.newBuilder().body(responseBody).build();
            } else {
                LogUtils.error("SeckeyJsonInterceptor", "The client encrypts the request, and the server returns in plaintext");
            }
        } catch (Exception e) {
            LogUtils.error("SeckeyJsonInterceptor", "response body parse is error");
        }
        return response;
    }


    /**
     * A URL without a query is returned as it is. Otherwise the full URL goes through
     * toSecurityUrl, and on any exception the original request is kept.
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
                LogUtils.error("SeckeyJsonInterceptor", "get request body is error");
                return request;
            }
        }
    }
}
