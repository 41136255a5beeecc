package app.net2;

import app.capture.ReportCallback;
import com.vivo.network.okhttp3.c0_2;

import org.json.JSONObject;

/**
 * Same as MonitorListener, for executeSync, which has no config.
 */
final class MonitorReporter implements ReportCallback {
    final HttpConnector connector;

    MonitorReporter(HttpConnector connector) {
        this.connector = connector;
    }

    @Override
    public final void onReportData(c0_2 response, JSONObject jSONObject) {
        HttpConnector.reportMonitor(connector, jSONObject);
    }
}
