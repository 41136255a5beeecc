package app.capture;

import com.vivo.network.okhttp3.c0_2;

import org.json.JSONObject;

/**
 * Receives a response object together with a capture JSON object.
 */
public interface ReportCallback {
    void onReportData(c0_2 response, JSONObject data);
}
