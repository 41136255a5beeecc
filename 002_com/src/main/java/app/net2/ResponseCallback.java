package app.net2;

import androidx.annotation.NonNull;

import com.amap.api.col._2sl.t6_2;
import com.vivo.live.baselibrary.netlibrary.ApiResult;
import com.vivo.live.baselibrary.netlibrary.NetCallback;
import com.vivo.live.baselibrary.netlibrary.NetException;
import com.vivo.live.baselibrary.netlibrary.RequestConfig;
import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.f0_2;
import com.vivo.network.okhttp3.f_2;

import java.io.IOException;

/**
 * Adapts the HTTP callbacks to NetCallback. a reports an IOException as error -1 with its message.
 * The config argument is not kept.
 */
final class ResponseCallback implements f_2 {
    final NetCallback callback;

    ResponseCallback(NetCallback callback, RequestConfig config) {
        this.callback = callback;
    }

    @Override
    public final void a(@NonNull IOException ioException) {
        callback.onError(new NetException(-1, ioException.getMessage()));
    }

    @Override
    public final void b(@NonNull c0_2 response) {
        NetCallback callback = this.callback;
        // A missing body is reported as error -1 with an empty message.
        f0_2 body = response.b();
        if (body == null) {
            callback.onError(new NetException(-1, ""));
            return;
        }
        try {
            // Dispatches on the text of t6_2.c(callback). byte[] callbacks get the raw bytes.
            // String callbacks get the text as both message and data. Any other type gets no
            // callback at all.
            String typeName = t6_2.c(callback).toString();
            if (null != typeName) {
                if (typeName.contains("byte[]")) {
                    callback.onSuccess(new ApiResult<>(null, body.e()));
                } else if (typeName.contains("java.lang.String")) {
                    String string = body.q();
                    callback.onSuccess(new ApiResult<>(string, string));
                }
            }
        } catch (IOException e) {
            callback.onError(new NetException(-1, ""));
        }
    }
}
