/*
 * Asks a remote warranty service whether this device qualifies for purchase offers and has
 * protection, then stores the answer and updates the registration success screen. onPreExecute
 * runs first on the UI thread and shows a detecting state when the activity has no native data.
 * requestInsurance then posts device identifiers on the background thread and returns the body or
 * null. handleInsuranceResult parses the JSON on the UI thread, saves PurchaseSettings and
 * ProtectionSettings, and toggles the activity's areas and retry button. The task reads and writes
 * its activity's views and fields directly.
 */
package com.vivo.branotro;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vivo.branotro.store.ProtectionSettings;
import com.vivo.branotro.store.PurchaseSettings;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class InsuranceValidateTask extends AsyncTask {
    /**
     * Kept as a field so the finally block can pass it to disconnect; it stays null until the
     * request has been built.
     */
    protected DefaultHttpClient httpClient = null;
    /**
     * -1 until a response arrives; afterwards it holds the HTTP status of the last request.
     */
    private int statusCode = -1;

    final RegistSuccessActivity registActivity;

    /**
     * Returns the response body only for HTTP 200. Any other status, or any exception such as a
     * timeout, yields null, which handleInsuranceResult treats as a network failure.
     */
    protected String requestInsurance(String... params) {
        String result = null;
        ArrayList pairs = new ArrayList();
        // Shared base parameters go in first, then imei and emmcid, all sent as a UTF-8 form body.
        DeviceUtils.addBaseParams(pairs, this.registActivity.context);
        BasicNameValuePair imeiPair = new BasicNameValuePair("imei", this.registActivity.registerData.getDeviceId2(this.registActivity.context));
        BasicNameValuePair emmcPair = new BasicNameValuePair("emmcid", DeviceUtils.getEmmcId(this.registActivity.context, false));
        pairs.add(imeiPair);
        pairs.add(emmcPair);

        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "utf-8");
            HttpPost post = new HttpPost("https://warranty-service.example/machinfo/machInfoValidate/validateInsur4Client.oo");
            post.setEntity(entity);
            this.httpClient = new DefaultHttpClient();
            // Connect timeout is 5 s and socket read timeout 10 s, both in milliseconds. A stalled
            // server therefore ends in an exception and a null result.
            this.httpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(5000));
            this.httpClient.getParams().setParameter("http.socket.timeout", Integer.valueOf(10000));
            HttpResponse response = this.httpClient.execute(post);
            this.statusCode = response.getStatusLine().getStatusCode();
            Log.d("BranoTro.RegistSuccessActivity", "status: " + this.statusCode);
            if(this.statusCode == 200) {
                result = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            // Runs whether or not execute succeeded.
            this.registActivity.disconnect(this.httpClient);
        }

        return result;
    }

    /**
     * Null or empty results skip parsing. Without native data, the retry button shows a network
     * error text; with native data, the screen is left as it was.
     */
    protected void handleInsuranceResult(String result) {
        Log.d("BranoTro.RegistSuccessActivity", "result:" + result);
        PurchaseSettings purchaseSettings = null;
        ProtectionSettings protectionSettings = null;
        if(result != null && !result.equals("")) {
            try {
                JSONObject json = new JSONObject(result);
                // A true result means both the qualify and protection objects are read.
                // getJSONObject throws JSONException when a key is missing, which lands in the
                // handler below and hides both areas.
                if(json.getBoolean("result")) {
                    String directPurchaseUrl = null;
                    // The default of 3 days is kept when validDay is absent or not an int.
                    int validDay = 3;
                    JSONObject qualifyJson = json.getJSONObject("qualify");
                    if(qualifyJson != null) {
                        purchaseSettings = new PurchaseSettings(this.registActivity.context);
                        boolean haveQualify = qualifyJson.getBoolean("haveQualify");
                        qualifyJson.getInt("dateLeft");
                        String purchaseUrl = qualifyJson.getString("purchaseUrl");

                        try {
                            // purchaseUrl2 is optional; when it is absent, directPurchaseUrl stays
                            // null and null is saved.
                            directPurchaseUrl = qualifyJson.getString("purchaseUrl2");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            validDay = qualifyJson.getInt("validDay");
                        } catch (Exception e) {
                            Log.d("BranoTro.RegistSuccessActivity", "qualifyJson get validDay Exception");
                            e.printStackTrace();
                        }

                        purchaseSettings.setValidDay(validDay);
                        purchaseSettings.setQualified(haveQualify);
                        purchaseSettings.setPurchaseUrl(purchaseUrl);
                        purchaseSettings.setDirectPurchaseUrl(directPurchaseUrl);
                        purchaseSettings.save();
                    }

                    JSONObject protectionJson = json.getJSONObject("protection");
                    if(protectionJson != null) {
                        protectionSettings = new ProtectionSettings(this.registActivity.context);
                        boolean haveProtection = protectionJson.getBoolean("haveProtection");
                        String validDate = protectionJson.getString("validDate");
                        String deadline = protectionJson.getString("deadLine");
                        String detailUri = protectionJson.getString("detailUri");
                        protectionSettings.setProtectionEnabled(haveProtection);
                        protectionSettings.setValidDate(validDate);
                        protectionSettings.setDeadline(deadline);
                        protectionSettings.setProtectionInfoUrl(detailUri);
                        protectionSettings.save();
                    }

                    // Called with the settings objects built above, after both have been saved.
                    this.registActivity.updateStatus(purchaseSettings, protectionSettings);
                } else {
                    // The service refused: both offer areas are hidden, and its msg, if non-empty,
                    // is shown as a long toast.
                    this.registActivity.protectionShopArea.setVisibility(8);
                    this.registActivity.protectionInfosArea.setVisibility(8);
                    String msg = json.getString("msg");
                    if(!TextUtils.isEmpty(msg)) {
                        Toast.makeText(this.registActivity.context, msg, 1).show();
                    }
                }
            } catch (JSONException e) {
                this.registActivity.protectionShopArea.setVisibility(8);
                this.registActivity.protectionInfosArea.setVisibility(8);
                Log.d("BranoTro.RegistSuccessActivity", "ProtectionJsonException ", e);
            } catch (Exception e) {
                this.registActivity.protectionShopArea.setVisibility(8);
                this.registActivity.protectionInfosArea.setVisibility(8);
                Log.d("BranoTro.RegistSuccessActivity", "JsonException ", e);
            }

            // Reached after every parse outcome, including caught exceptions. A non-empty response
            // therefore shows the success area and hides the retry button.
            this.registActivity.registerSuccessArea.setVisibility(0);
            this.registActivity.retryButton.setVisibility(8);
        } else if(!this.registActivity.haveNativeData) {
            this.registActivity.registerSuccessArea.setVisibility(8);
            this.registActivity.retryButton.setVisibility(0);
            this.registActivity.retryButton.setText(R.string.net_error_retry);
        }

        super.onPostExecute(result);
    }

    InsuranceValidateTask(RegistSuccessActivity registActivity) {
        this.registActivity = registActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the worker thread; the String it returns is delivered to onPostExecute.
        return requestInsurance((String[])params);
    }

    protected void onPostExecute(Object result) {
        handleInsuranceResult((String)result);
    }

    protected void onPreExecute() {
        // Only without native data is the success area replaced by the retry button, which then
        // shows the detecting text as a status display.
        if(!this.registActivity.haveNativeData) {
            this.registActivity.registerSuccessArea.setVisibility(8);
            this.registActivity.retryButton.setVisibility(0);
            this.registActivity.retryButton.setText(R.string.detecting);
        }

        super.onPreExecute();
    }
}
