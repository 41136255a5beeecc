/*
 * Runs one query or activation POST off the UI thread and applies the JSON reply to the
 * GuideActivity it was built with. onPreExecute clears activity.activationPending and
 * onPostExecute sets it again, while RegisterTask does the same with isBusy. Each task closes the
 * shared progress dialog and refreshes the text only when the other's flag is already set, so
 * whichever finishes second does both. isPopupActivate picks the reply format: the query form
 * fills registerData from "activate", and the activation form reads "respCode" and drives
 * handleActivateState.
 */
package com.vivo.branotro;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.vivo.branotro.ssl.HttpClientFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class QueryTask extends AsyncTask<String, Void, String> {

  final GuideActivity activity;
  protected DefaultHttpClient httpClient = null;

  QueryTask(GuideActivity guideActivity) {
    super();
    this.activity = guideActivity;
  }

  @Override
  protected void onPreExecute() {
    // Cleared before the dialog appears, so a RegisterTask that finishes meanwhile leaves the
    // dialog for this task to close.
    this.activity.activationPending = false;
    if (!this.activity.isFinishing()) {
      if (this.activity.isPopupActivate) {
        this.activity.showDialogSafely(1);
      } else {
        this.activity.showDialogSafely(0);
      }
    }
    // The register button stays unclickable until onPostExecute re-enables it, so it cannot start
    // another request while this one runs.
    this.activity.registerButton.setClickable(false);
    super.onPreExecute();
  }

  @Override
  protected String doInBackground(String... args) {
    return postQuery(args);
  }

  /**
   * Posts the query or activation request to the URL in params[0].
   * @return the response body, "" on failure, or null without an active network
   */
  protected String postQuery(String... params) {
    Log.d("BranoTro.GuideActivity", "Asyntask doInBackground start ");
    Log.d("BranoTro.GuideActivity", "query or activate url = " + params[0]);
    String result = "";

    final ConnectivityManager cm = (ConnectivityManager) this.activity.context.getSystemService("connectivity");
    final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    if (networkInfo != null) {
      Log.d("BranoTro.GuideActivity", "network_type=" + networkInfo.getExtraInfo());
      // The form fields come from buildRequestParams for this URL; a null or empty map sends an
      // empty form body.
      final HashMap map = this.activity.buildRequestParams(params[0]);
      final List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
      if ((map != null) && (!map.isEmpty())) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
          Log.d("BranoTro.GuideActivity", "key = " + (String) entry.getKey() + ", value = " + (String) entry.getValue());
          final NameValuePair nameValueVector = new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue());
          requestParams.add(nameValueVector);
        }
      }
      HttpResponse httpResponse = null;
      final HttpClientFactory httpClientFactory = new HttpClientFactory();
      long startTime = System.currentTimeMillis();
      httpClient = httpClientFactory.createHttpClient();
      try {
        final UrlEncodedFormEntity requestEntity = new UrlEncodedFormEntity(requestParams, "utf-8");
        final HttpPost postRequest = new HttpPost(params[0]);
        postRequest.setEntity(requestEntity);
        // startTime is taken again just before execute, so the logged time covers only the request
        // itself, not client creation or entity encoding.
        startTime = System.currentTimeMillis();
        httpResponse = httpClient.execute(postRequest);
        final long duration = System.currentTimeMillis() - startTime;
        Log.d("BranoTro.GuideActivity", "connect time : " + duration);
        Log.d("BranoTro.GuideActivity", "httpResponse.getStatusLine().getStatusCode() = " + httpResponse.getStatusLine().getStatusCode());
        // A non-200 reply leaves result as "", which onPostExecute handles as an unreadable reply,
        // not as a missing network.
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
          result = EntityUtils.toString(httpResponse.getEntity());
          Log.d("BranoTro.GuideActivity", " *****AsynQuery*****" + result);
        }
      } catch (Exception exception) {
        final long duration = System.currentTimeMillis() - startTime;
        Log.d("BranoTro.GuideActivity", "connect time : " + duration);
        if (!this.activity.isFinishing()) {}
        exception.fillInStackTrace();
        Log.d("BranoTro.GuideActivity", "Query exception ", exception);
      } finally {
        // The client goes to disconnectClient after success, status errors and exceptions alike.
        this.activity.disconnectClient(httpClient);
      }
    } else {
      Log.d("BranoTro.GuideActivity", "networkinfo=null");
      result = null;
    }

    return result;
  }

  @Override
  protected void onPostExecute(String result) {
    Log.d("BranoTro.GuideActivity", "qualify_query_finished: " + this.activity.isBusy);
    // Marks this task done for RegisterTask; the dialog is closed here only if RegisterTask has
    // already finished and set isBusy.
    this.activity.activationPending = true;
    if (!this.activity.isFinishing() && this.activity.isBusy) {
      this.activity.closeDialog(this.activity.progressDialog);
    }
    this.activity.registerButton.setClickable(true);
    // null means there was no active network. Nothing is parsed and queried is not set; only a
    // test-server activation is moved to state 1.
    if (result != null) {
      Log.d("BranoTro.GuideActivity", "result = " + result);
      if (result != null && !result.equals("")) {
        try {
          final JSONObject jsonFlow = new JSONObject(result);
          if (!this.activity.isPopupActivate) {
            // "activate" is read as a string and parsed as an int. 2 gives userInfoState 2 and 1
            // gives userInfoState 3, both with registered true and activationState 2; any other
            // value resets all three to false or 0.
            int flowNumber = Integer.parseInt(jsonFlow.getString("activate"));
            if (flowNumber == 2) {
              this.activity.registerData.registered = true;
              this.activity.registerData.activationState = 2;
              this.activity.registerData.userInfoState = 2;
            } else if (flowNumber == 1) {
              this.activity.registerData.registered = true;
              this.activity.registerData.activationState = 2;
              this.activity.registerData.userInfoState = 3;
            } else {
              this.activity.registerData.registered = false;
              this.activity.registerData.activationState = 0;
              this.activity.registerData.userInfoState = 0;
            }
            // A missing or non-boolean modelQualify stores false, because the local stays false
            // when getBoolean throws.
            if (!this.activity.skipSimCheck) {
              boolean isModelQualify = false;
              try {
                isModelQualify = jsonFlow.getBoolean("modelQualify");
              } catch (Exception e) {
                e.printStackTrace();
              }
              Log.d("BranoTro.GuideActivity", "isModelQualify from net = " + isModelQualify);
              DeviceUtils.setHaveScreenProtectionFromNet(this.activity.context, isModelQualify);
            }
            Log.d("BranoTro.GuideActivity", "Json result , activate = " + flowNumber + ", ld.activate_state = " + this.activity.registerData.activationState + ", userinfoState = " + this.activity.registerData.userInfoState);
            // Message 1000 goes to the activity handler only when the flow above produced
            // activationState 2, which happens for values 1 and 2.
            if (this.activity.registerData.activationState == 2) {
              this.activity.handler.sendEmptyMessage(1000);
            }
          } else {
            final int code = jsonFlow.getInt("respCode");
            Log.d("BranoTro.GuideActivity", "respCode = " + code);
            // On code 200 the uplink and downlink numbers are stored first, because
            // sendActivationSms follows, and it runs only when isTestServer is false. Any other
            // code gives state 1 on a test-server popup and 0 otherwise.
            if (code == 200) {
              this.activity.registerData.uplinkNum = jsonFlow.getString("uplink_number");
              this.activity.registerData.downlinkNum = jsonFlow.getString("downlink_number");
              if (!this.activity.isTestServer) {
                this.activity.sendActivationSms();
              }
              this.activity.handleActivateState(2);
            } else if ((this.activity.isTestServer) && (this.activity.isPopupActivate)) {
              this.activity.handleActivateState(1);
            } else {
              this.activity.handleActivateState(0);
            }
          }
        } catch (JSONException e) {
          // A malformed reply changes state only in the activation form: state 1 on a test server,
          // 0 otherwise. In the query form, registerData keeps its previous values.
          Log.d("BranoTro.GuideActivity", "QueryJsonException ", e);
          if (this.activity.isPopupActivate) {
            if (this.activity.isTestServer) {
              this.activity.handleActivateState(1);
            } else {
              this.activity.handleActivateState(0);
            }
          }
        }
      } else if (this.activity.isPopupActivate) {
        if (this.activity.isTestServer) {
          this.activity.handleActivateState(1);
        } else {
          this.activity.handleActivateState(0);
        }
      }
      // queried is recorded for every non-null reply, even an empty or unparsable one, and is
      // written to the system setting as 1.
      this.activity.registerData.queried = true;
      Settings.System.putInt(this.activity.context.getContentResolver(), "com.vivo.branotro.QUERYED", this.activity.registerData.queried ? 1 : 0);
    } else {
      if ((this.activity.isTestServer) && (this.activity.isPopupActivate)) {
        this.activity.handleActivateState(1);
      }
    }
    // Like the dialog close, the text refresh waits until RegisterTask has finished.
    if ((!this.activity.isFinishing()) && (this.activity.isBusy)) {
      this.activity.refreshTextUI();
    }
    super.onPostExecute(result);
  }
}
