/*
 * Callback that receives a response together with its captured JSON.
 */
package app.capture;

import okhttp3.Response;

import org.json.JSONObject;

public interface ReportCallback {
    void onReportData(Response response, JSONObject data);
}
