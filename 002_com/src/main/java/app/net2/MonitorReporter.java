/*
 * Does the same forwarding as MonitorListener, but for the blocking executeSync path; the Response
 * is not used.
 */
package app.net2;

import app.capture.ReportCallback;
import okhttp3.Response;

import org.json.JSONObject;

final class MonitorReporter implements ReportCallback {
    final HttpConnector connector;

    MonitorReporter(HttpConnector connector) {
        this.connector = connector;
    }

    @Override
    public final void onReportData(Response response, JSONObject jSONObject) {
        HttpConnector.reportMonitor(connector, jSONObject);
    }
}
