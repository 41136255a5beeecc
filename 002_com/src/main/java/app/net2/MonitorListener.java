/*
 * Passes monitoring JSON from a call made by send on to HttpConnector.reportMonitor; the Response
 * argument is ignored.
 */
package app.net2;

import app.capture.ReportCallback;
import com.vivo.live.baselibrary.netlibrary.RequestConfig;
import okhttp3.Response;

import org.json.JSONObject;

final class MonitorListener implements ReportCallback {
    final HttpConnector connector;

    MonitorListener(HttpConnector connector, RequestConfig config) {
        this.connector = connector;
    }

    @Override
    public final void onReportData(Response response, JSONObject jSONObject) {
        HttpConnector.reportMonitor(connector, jSONObject);
    }
}
