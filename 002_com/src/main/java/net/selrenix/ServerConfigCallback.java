/*
 * OkHttp callback for the server config request. A failure is only logged. A response body is read
 * as a string, passed with the captured HttpDnsConfig to ServerConfigRequest.parseResponse, and
 * closed in finally even when parsing throws.
 */
package net.selrenix;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import app.dns.HttpDnsConfig;
import fenlalin.FenlaLinReportHelper;

final class ServerConfigCallback implements Callback {
    final HttpDnsConfig config;

    ServerConfigCallback(HttpDnsConfig config) {
        this.config = config;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FenlaLinReportHelper.logDebug("ServerConfigRequest", e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The HTTP status code is not checked here; the retcode inside the body decides whether
        // anything is applied.
        try {
            if (response.body() != null) {
                String body = response.body().string();
                ServerConfigRequest.parseResponse(config, body);
            }
        } finally {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                responseBody.close();
            }
        }
    }
}
