/*
 * Sits between the HTTP call and the byte or JSON handler, reading the body according to the
 * handler's generic type and reporting it as an ApiResult. It runs on the thread the HTTP library
 * calls back on, and the handlers in this package then move results to the main thread.
 */
package app.net2;

import androidx.annotation.NonNull;

import com.amap.api.col._2sl.t6_2;
import com.vivo.live.baselibrary.netlibrary.ApiResult;
import com.vivo.live.baselibrary.netlibrary.NetCallback;
import com.vivo.live.baselibrary.netlibrary.NetException;
import com.vivo.live.baselibrary.netlibrary.RequestConfig;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

/**
 * Adapts the HTTP callbacks to NetCallback. onFailure reports an IOException as error -1 with its message.
 * The config argument is not kept.
 */
final class ResponseCallback implements Callback {
    final NetCallback callback;

    ResponseCallback(NetCallback callback, RequestConfig config) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException ioException) {
        callback.onError(new NetException(-1, ioException.getMessage()));
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        NetCallback callback = this.callback;
        ResponseBody body = response.body();
        // A response with no body becomes error -1 with an empty message.
        if (body == null) {
            callback.onError(new NetException(-1, ""));
            return;
        }
        try {
            // The type string decides how the body is read. "byte[]" gives the raw bytes with a
            // null message, and "java.lang.String" gives the text as both message and data. Any
            // other type, or no type, delivers no callback at all.
            Object type = t6_2.c(callback);
            String typeName = type == null ? null : type.toString();
            if (null != typeName) {
                if (typeName.contains("byte[]")) {
                    callback.onSuccess(new ApiResult<>(null, body.bytes()));
                } else if (typeName.contains("java.lang.String")) {
                    String string = body.string();
                    callback.onSuccess(new ApiResult<>(string, string));
                }
            }
        } catch (IOException e) {
            // A read failure becomes error -1 with an empty message, not the exception's text.
            callback.onError(new NetException(-1, ""));
        } finally {
            // The body is closed on every path, including after the callback has run.
            body.close();
        }
    }
}
