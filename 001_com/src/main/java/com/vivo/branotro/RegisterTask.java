/*
 * Posts device identity to a fixed endpoint off the UI thread and saves the returned qualification
 * and protection data into PurchaseSettings and ProtectionSettings. It pairs with QueryTask
 * through GuideActivity: this task clears isBusy on start and sets it on finish. It closes the
 * shared progress dialog and refreshes the text only when QueryTask has already set
 * activationPending.
 */
package com.vivo.branotro;

import android.os.AsyncTask;
import android.util.Log;

import com.vivo.branotro.store.ProtectionSettings;
import com.vivo.branotro.store.PurchaseSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask extends AsyncTask<String, Void, String> {
    
  final GuideActivity activity;
  protected DefaultHttpClient httpClient = null;
  /**
   * Status of the last response, -1 until one arrives; it is only logged.
   */
  private int statusCode = -1;

  RegisterTask(GuideActivity guideActivity) {
    super();
    this.activity = guideActivity;
  }

  @Override
  protected String doInBackground(String... params) {
    return postRegister(params);
  }

  @Override
  protected void onPreExecute() {
    this.activity.isBusy = false;
    if (!this.activity.isFinishing()) {
      this.activity.showDialogSafely(0);
    }
    super.onPreExecute();
  }

  /**
   * Sends the addBaseParams fields plus imei and the short emmcid (getEmmcId with full false).
   * Returns the body on HTTP 200, and null for any other status or an exception.
   */
  protected String postRegister(String... args) {
    String str = null;
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    DeviceUtils.addBaseParams(params, this.activity.context);
    NameValuePair imeiVec = new BasicNameValuePair("imei", this.activity.registerData.getDeviceId2(this.activity.context));
    NameValuePair emmcidVec = new BasicNameValuePair("emmcid", DeviceUtils.getEmmcId(this.activity.context, false));
    params.add(imeiVec);
    params.add(emmcidVec);
    try {
      UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
      HttpPost postRequest = new HttpPost("http://warranty.example/machinfo/machInfoValidate/validateInsur4Client.oo");
      postRequest.setEntity(entity);
      this.httpClient = new DefaultHttpClient();
      // Caps connection setup at 5 s and each wait for response data at 10 s.
      this.httpClient.getParams().setParameter("http.connection.timeout", 5000);
      this.httpClient.getParams().setParameter("http.socket.timeout", 10000);
      HttpResponse httpResponse = this.httpClient.execute(postRequest);
      this.statusCode = httpResponse.getStatusLine().getStatusCode();
      Log.d("BranoTro.GuideActivity", "status: " + this.statusCode);
      if ((this.statusCode == 200)) {
        str = EntityUtils.toString(httpResponse.getEntity());
      }
      return str;
    } catch (Exception e) {
      e.fillInStackTrace();
      return null;
    } finally {
      this.activity.disconnectClient(this.httpClient);
    }
  }

  @Override
  protected void onPostExecute(String result) {
    Log.d("BranoTro.GuideActivity", "result:" + result);
    Log.d("BranoTro.GuideActivity", "register_query_finished:" + this.activity.activationPending);
    this.activity.isBusy = true;
    // Closes the dialog only if QueryTask finished first; otherwise QueryTask closes it when it
    // ends.
    if ((!this.activity.isFinishing()) && (this.activity.activationPending)) {
      this.activity.closeDialog(this.activity.progressDialog);
    }
    if ((result != null) && (!result.equals(""))) {
      try {
        JSONObject jsonFlow = new JSONObject(result);
        // Nothing is saved unless "result" is true; a missing key throws and lands in the
        // JSONException catch.
        boolean bl = jsonFlow.getBoolean("result");
        if (bl) {
          // getJSONObject throws JSONException when the key is absent, which skips every later
          // step. So a missing "protection" still leaves the purchase settings saved.
          JSONObject qualifyJson = jsonFlow.getJSONObject("qualify");
          if (qualifyJson != null) {
            PurchaseSettings purchaseSettings = new PurchaseSettings(this.activity.context);
            boolean qualify = qualifyJson.getBoolean("haveQualify");
            // The value is discarded, but a missing "dateLeft" still throws and stops before any
            // settings are saved.
            qualifyJson.getInt("dateLeft");
            String purchaseUrl = qualifyJson.getString("purchaseUrl");
            String directPurchaseUrl = null;
            try {
              // "purchaseUrl2" is optional and saved as null when absent, while "purchaseUrl" is
              // required.
              directPurchaseUrl = qualifyJson.getString("purchaseUrl2");
            } catch (Exception e) {
              e.printStackTrace();
            }
            this.activity.isQualified = qualify;
            try {
              // When validDay is missing, screenProtectionCount keeps its earlier value, and
              // setValidDay saves that.
              this.activity.screenProtectionCount = qualifyJson.getInt("validDay");
            } catch (Exception e2) {
              Log.d("BranoTro.GuideActivity", "qualifyJson get validDay Exception");
              e2.printStackTrace();
            }
            purchaseSettings.setValidDay(this.activity.screenProtectionCount);
            purchaseSettings.setQualified(qualify);
            purchaseSettings.setPurchaseUrl(purchaseUrl);
            purchaseSettings.setDirectPurchaseUrl(directPurchaseUrl);
            purchaseSettings.save();
          }
          JSONObject protectionJson = jsonFlow.getJSONObject("protection");
          if (protectionJson != null) {
            ProtectionSettings protectionSettings = new ProtectionSettings(this.activity.context);
            boolean haveProtection = protectionJson.getBoolean("haveProtection");
            String validDate = protectionJson.getString("validDate");
            String deadLine = protectionJson.getString("deadLine");
            String detailUri = protectionJson.getString("detailUri");
            protectionSettings.setProtectionEnabled(haveProtection);
            protectionSettings.setValidDate(validDate);
            protectionSettings.setDeadline(deadLine);
            protectionSettings.setProtectionInfoUrl(detailUri);
            protectionSettings.save();
          }
        }
      } catch (JSONException jsonE) {
        Log.d("BranoTro.GuideActivity", "ProtectionJsonException ", jsonE);
      } catch (Exception e) {
        Log.d("BranoTro.GuideActivity", "JsonException ", e);
      }
    }
    if (!this.activity.isFinishing()) {
      if (this.activity.activationPending) {
        this.activity.refreshTextUI();
      }
    }
    super.onPostExecute(result);
  }

}
