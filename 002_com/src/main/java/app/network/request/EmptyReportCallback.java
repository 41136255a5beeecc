/*
 * ReportCallback that ignores every report; postForStringSync hands it to the call it builds.
 */
package app.network.request;

import okhttp3.Response;

import org.json.JSONObject;

import app.capture.ReportCallback;

final class EmptyReportCallback implements ReportCallback {
  EmptyReportCallback() {
  }

  public void onReportData(Response response, JSONObject params) {

  }
}
