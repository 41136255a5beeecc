/*
 * Bundles one call's config, input and callback, and picks the response handler from the
 * callback's generic type. create records the string form of that type. execute sends the request
 * through the shared HttpConnector with either the byte handler or the JSON handler, and both
 * handlers later read these fields back.
 */
package app.net2;

import androidx.annotation.RestrictTo;

import com.amap.api.col._2sl.t6_2;
import com.vivo.live.baselibrary.netlibrary.NetCallback;
import com.vivo.live.baselibrary.netlibrary.NetConfig;
import com.vivo.live.baselibrary.netlibrary.RequestConfig;
import com.vivo.live.baselibrary.netlibrary.ResponseFormat;
import com.vivo.livebasesdk.message.im.GetAnonymousPwInput;

import java.lang.reflect.Type;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class NetRequest<T> {
    protected NetCallback callback;
    protected RequestConfig config;
    protected GetAnonymousPwInput input;
    protected Class<? extends ResponseFormat> responseType;
    protected String typeName;

    public static NetRequest create(RequestConfig requestConfig, GetAnonymousPwInput obj, NetCallback netCallback) {
        NetRequest netRequest = new NetRequest();
        netRequest.typeName = "";
        netRequest.callback = netCallback;
        netRequest.config = requestConfig;
        netRequest.input = obj;
        netRequest.responseType = NetConfig.getResponseClass();
        // typeName stays "" when t6_2.c returns null, so such callbacks take the JSON path in
        // execute.
        Type type = t6_2.c(netCallback);
        if (type != null) {
            netRequest.typeName = type.toString();
        }
        return netRequest;
    }

    public final void execute() {
        RequestConfig requestConfig = this.config;
        // A type string containing "byte[]" selects BytesResponseCallback. Anything else,
        // including "", goes to JsonResponseCallback.
        if (this.typeName.contains("byte[]")) {
            HttpConnector.getInstance().send(requestConfig, this.input, new BytesResponseCallback(this));
        } else {
            HttpConnector.getInstance().send(requestConfig, this.input, new JsonResponseCallback(this));
        }
    }
}
