package app.network.request;

import com.vivo.network.okhttp3.c0_2;

import org.json.JSONObject;

import app.capture.ReportCallback;

/**
 * Discards all report data.
 */
final class EmptyReportCallback implements ReportCallback {
  EmptyReportCallback() {
  }

  public void onReportData(c0_2 response, JSONObject params) {

  }
}
