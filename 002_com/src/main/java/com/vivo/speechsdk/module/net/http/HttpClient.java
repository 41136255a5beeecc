/*
 * Adapts the SDK's Req and Resp to OkHttp and back. Both request paths build the OkHttp request
 * with toRequest and turn the answer into a Resp with toResp, which reads the whole body into a
 * string and closes it. The blocking path reports failure by returning null. The background path
 * reports to the Callback: onFailure with -1 before any answer arrives, or with the HTTP code when
 * reading the body fails.
 */
package com.vivo.speechsdk.module.net.http;

import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.api.net.Callback;
import com.vivo.speechsdk.module.api.net.IHttp;
import com.vivo.speechsdk.module.api.net.Req;
import com.vivo.speechsdk.module.api.net.ReqBody;
import com.vivo.speechsdk.module.api.net.Resp;
import com.vivo.speechsdk.module.api.net.RespBody;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The speech SDK's HTTP client over the net module's OkHttp client; bodies are read in full. */
public class HttpClient implements IHttp {
    private static final String TAG = "HttpClient";

    private final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        // A null client falls back to a new OkHttpClient with OkHttp's default settings.
        this.client = client != null ? client : new OkHttpClient();
    }

    private static Request toRequest(Req req) {
        Request.Builder builder = new Request.Builder().url(req.url());
        for (Map.Entry<String, String> header : req.headers().entrySet()) {
            // Headers with a null name or value are skipped, because OkHttp rejects them.
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        ReqBody body = req.body();
        // The method is set only together with a body, so a Req without a body goes out as
        // OkHttp's default GET.
        if (body != null) {
            // MediaType.parse gives null for a string it cannot parse, and the body is then sent
            // without a content type.
            MediaType type = body.contentType() == null ? null : MediaType.parse(body.contentType());
            builder.method(req.method(), RequestBody.create(type, body.content()));
        }
        return builder.build();
    }

    private static Resp toResp(Response response) throws IOException {
        // The try-with-resources closes the response body even when reading it fails.
        try (ResponseBody body = response.body()) {
            RespBody respBody = null;
            if (body != null) {
                MediaType type = body.contentType();
                respBody = new RespBody.Builder()
                        .contentType(type == null ? null : type.toString())
                        .contentLength(body.contentLength())
                        .string(body.string())
                        .build();
            }
            return new Resp(response.code(), response.message(), respBody);
        }
    }

    @Override
    public Resp request(Req req) {
        try {
            Response response = client.newCall(toRequest(req)).execute();
            return toResp(response);
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "request failed " + req.url(), e);
            return null;
        }
    }

    @Override
    public void request(final Req req, final Callback callback) {
        Request request;
        // Building the request can throw, for example on a malformed url. That failure reaches the
        // callback on the calling thread, while answers from enqueue arrive on OkHttp's threads.
        try {
            request = toRequest(req);
        } catch (RuntimeException e) {
            callback.onFailure(req, -1, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(req, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Resp resp;
                try {
                    resp = toResp(response);
                } catch (IOException e) {
                    // The answer arrived but its body could not be read, so the real status code
                    // is passed instead of -1.
                    callback.onFailure(req, response.code(), e.getMessage());
                    return;
                }
                callback.onResponse(req, resp);
            }
        });
    }
}
