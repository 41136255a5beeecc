/*
 * Wraps a captured response's body so that its download can be measured and reported once reading
 * finishes. After the rest of the chain returns, it builds a CaptureData from the listener's
 * builder. It replaces the body with a CaptureResponseBody bound to the request_id only when
 * capture is enabled, the body is present with a non-zero length, and the data carries that id.
 * Otherwise the response passes through unchanged.
 */
package app.capture;

import java.io.IOException;

import okhttp3.internal.http.RealInterceptorChain;

import org.json.JSONObject;

/**
 * 数据采集拦截器.
 */
public final class CaptureInterceptor implements okhttp3.Interceptor {

    private final com.vivo.network.okhttp3.w_2 client;
    private final CaptureEventListener listener;
    private final okhttp3.Call call;

    public CaptureInterceptor(com.vivo.network.okhttp3.w_2 client, CaptureEventListener listener,
                              okhttp3.Call call) {
        this.client = client;
        this.listener = listener;
        this.call = call;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        // The cast assumes this interceptor runs inside a RealInterceptorChain; any other Chain
        // type throws ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        okhttp3.Request request = realChain.request();
        okhttp3.Response originResponse = realChain.proceed(realChain.request());
        // 获取数据用于上报
        JSONObject data = new CaptureData(listener.getCaptureDataManagerBuilder()).getData();
        // 数据不完备，不进行上报
        if (request == null || !listener.isEnabled() || originResponse.body() == null
                || originResponse.body().contentLength() == 0 || data == null || !data.has(
                "request_id")) {
            // A body of unknown length reports -1, not 0, so chunked responses still get wrapped.
            return originResponse;
        }
        // 接口成功，构建CaptureResponseBody， 此responseBody作为正确response返回
        try {
            String requestId = data.getString("request_id");
            // 请求成功返回CaptureResponse且上报结果， 等待read completed才会提交上报
            return originResponse.newBuilder()
                    .body(new CaptureResponseBody(client, call, requestId, originResponse, listener))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originResponse;
    }
}
