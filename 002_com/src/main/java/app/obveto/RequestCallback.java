/*
 * OkHttp callback that forwards each finished call to the client's ResponseHandler and to
 * NetStatReporter.
 */
package app.obveto;

import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

final class RequestCallback implements Callback {
    final NetConnectClient client;
    final Request request;

    RequestCallback(NetConnectClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // Failures after the client's call was cleared or canceled are dropped without a stat
        // report or error handling.
        if (NetConnectClient.getCall(this.client) == null || NetConnectClient.getCall(this.client).isCanceled()) {
            LogUtils.debug("NetConnectClient", "mHttpRequest is null or canceled");
            return;
        }
        String errorMsg = iOException != null ? iOException.getMessage() : "";
        // Failures are reported with code -1 and an empty message when the exception is null.
        NetStatReporter.getInstance().reportStat(this.request.url().toString(), errorMsg, -1, false);
        if (iOException != null) {
            this.client.handleError(iOException);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The handler always gets status 300 on a readable body, whatever the HTTP code, while the
        // stat counts success only for 200; e.g. a 404 body is still delivered and parsed but
        // reported with type 0.
        int code = response.code();
        String urlStr = this.request.url().toString();
        try {
            NetConnectClient.getResponseCallback(this.client);
            NetConnectTask.ResponseHandler responseCallback = NetConnectClient.getResponseCallback(this.client);
            String bodyStr = response.body().string();
            ((NetConnectTask.ResponseHandler) responseCallback).handleResponse(this.client, 300, bodyStr, urlStr);
            NetStatReporter.getInstance().reportStat(urlStr, "", code, code == 200);
        } catch (IOException e) {
            NetConnectClient.getResponseCallback(this.client);
            ((NetConnectTask.ResponseHandler) NetConnectClient.getResponseCallback(this.client)).handleResponse(this.client, 202, null, null);
            NetStatReporter.getInstance().reportStat(urlStr, e.getMessage(), code, false);
            NetConnectClient.notifyError(this.client, e.getMessage());
        }
    }
}
