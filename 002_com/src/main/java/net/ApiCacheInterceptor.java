/*
 * Serves a stored copy of first-page replies when the network reply is unusable, keyed by the
 * useLocalPostCache header and kept in MMKV. Requests without that header pass through unchanged.
 * For a first page, the stored string is read first and the request is sent with 3-second
 * timeouts. A successful reply whose JSON code is 0 replaces the stored copy. Any other outcome
 * falls back to the stored copy through fallbackResponse or the catch block.
 */
package net;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

public final class ApiCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The header value is the MMKV key; a missing or empty header skips all caching.
        String cacheKey = originalRequest.header("useLocalPostCache");
        String url = originalRequest.url().toString();
        if (!TextUtils.isEmpty(cacheKey)) {
            Buffer bodyBuffer = new Buffer();
            boolean isFirstPage = false;
            try {
                RequestBody body = originalRequest.body();
                if (body != null) {
                    body.writeTo(bodyBuffer);
                }
                String bodyStr = bodyBuffer.readUtf8();
                // A body without an integer pageNum, including an empty body, throws here and
                // lands in the catch.
                int pageNum = new JSONObject(bodyStr).getInt("pageNum");
                if (pageNum == 1) {
                    isFirstPage = true;
                }
            } catch (Exception ignored) {
                // a body that cannot be read or parsed is handled like the first page
                isFirstPage = true;
            }

            if (!isFirstPage) {
                // Later pages skip the cache entirely and only lose the marker header.
                Request request = originalRequest.newBuilder().removeHeader("useLocalPostCache").build();
                return chain.proceed(request);
            }

            // 取缓存
            String cacheStr = null;
            MMKV kv = MMKV.defaultMMKV();
            if (kv != null) {
                // An empty string means there is no entry. cacheStr stays null if MMKV is
                // unavailable, and both count as no cache below.
                cacheStr = kv.getString(cacheKey, "");
            }

            String errorJsonStr = "";
            try {
                Request request = originalRequest.newBuilder().removeHeader("useLocalPostCache").build();
                // Each timeout is 3000 ms, so a stalled connect, read or write throws within 3
                // seconds and reaches the catch block.
                chain = chain.withConnectTimeout(3000, TimeUnit.MILLISECONDS);
                chain = chain.withReadTimeout(3000, TimeUnit.MILLISECONDS);
                chain = chain.withWriteTimeout(3000, TimeUnit.MILLISECONDS);
                Response response = chain.proceed(request);
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() consumes the body, so the body is rebuilt from errorJsonStr
                        // before the response is returned.
                        errorJsonStr = body.string();

                        int code = 0;
                        // Non-JSON text or a missing code field throws here. The catch then
                        // returns the cache or, with no cache, this raw text as a 200 response.
                        JSONObject jsonResponse = new JSONObject(errorJsonStr);
                        code = jsonResponse.getInt("code");
                        if (code == 0) {
                            LogUtils.verbose("ApiCacheInterceptor", url + "------------response code is 0 so need save cache");
                            MMKV kv1 = MMKV.defaultMMKV();
                            if (kv1 != null) {
                                kv1.putString(cacheKey, errorJsonStr);
                            }
                            return response.newBuilder().body(
                                    ResponseBody.create(body.contentType(), errorJsonStr)).build();
                        } else {
                            LogUtils.error("ApiCacheInterceptor", url + "------------response code is not 0 need use cache");
                            // For example, JSON with code 1 returns the stored string with HTTP
                            // 200 if one exists, else the received text with the original status.
                            return fallbackResponse(response, cacheStr, url, errorJsonStr);
                        }
                    } else {
                        LogUtils.error("ApiCacheInterceptor", url + "------------response body is null ");
                        return fallbackResponse(response, cacheStr, url, "");
                    }
                } else {
                    LogUtils.error("ApiCacheInterceptor", url + "------------response is not successful!");
                    ResponseBody errorBody = response.body();
                    if (errorBody != null) {
                        // fallbackResponse never reads this body; with no cache, the reply body
                        // becomes an empty string.
                        errorBody.close();
                    }
                    return fallbackResponse(response, cacheStr, url, "");
                }

            } catch (Exception e) {
                LogUtils.error("ApiCacheInterceptor", url + "------------exception:" + e.getMessage());
                // Without a cache, IO failures propagate to the caller. Other exceptions return
                // the received text, empty if none was read, as a 200 JSON response.
                if (TextUtils.isEmpty(cacheStr)) {
                    if (e instanceof IOException) {
                        LogUtils.error("ApiCacheInterceptor", url + "------------exception no cache so throw exception");
                        throw (IOException) e;
                    } else {
                        LogUtils.error("ApiCacheInterceptor", url + "------------exception errorJsonStr:" + errorJsonStr);
                        return new Response.Builder().code(200).protocol(Protocol.HTTP_1_1).message("ok").request(originalRequest).
                                body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), errorJsonStr)).build();
                    }
                } else {
                    LogUtils.error("ApiCacheInterceptor", url + "------------exception but use perfect cache");
                    return new Response.Builder().code(200).protocol(Protocol.HTTP_1_1).message("ok").
                            request(originalRequest).
                            body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), cacheStr)).build();
                }
            }
        } else {
            return chain.proceed(originalRequest);
        }
    }

    /**
     * With a cache, keeps the original headers and request but forces status 200 and swaps in the
     * cached JSON. Without one, keeps the status and swaps in errorJsonStr, which is the received
     * text or an empty string.
     */
    private static Response fallbackResponse(Response response, String cacheStr, String url, String errorJsonStr) {
        Response resultResponse = response;
        if (!TextUtils.isEmpty(cacheStr)) {
            LogUtils.verbose("ApiCacheInterceptor", url + " -----  use cache response");

            resultResponse = response
                    .newBuilder()
                    .code(200)
                    .body(ResponseBody.create(
                            MediaType.get("application/json; charset=utf-8"),
                            cacheStr))
                    .build();
        } else {
            LogUtils.verbose("ApiCacheInterceptor", url + " --------- use origin response");

            ResponseBody body = response.body();
            if (body != null) {
                Response tempResponse = response
                        .newBuilder()
                        .body(ResponseBody.create(body.contentType(), errorJsonStr))
                        .build();
                if (tempResponse != null) {
                    resultResponse = tempResponse;
                }
            }
        }
        return resultResponse;
    }
}
