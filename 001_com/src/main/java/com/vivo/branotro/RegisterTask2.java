/*
 * Background task that submits the user's registration details and device data as a signed form
 * POST to the activity's submitUrl, then tells the activity which outcome to show. onPreExecute
 * shows dialog 0 and disables the commit button. doInBackground calls sendRegisterRequest, which
 * stores the HTTP status in statusCode and returns the body only on 200. onPostExecute calls
 * onRegisterResult, which closes dialog 0, maps status and body to outcome 1 or 2, clears
 * submitPending and writes 0 to a system setting.
 */
package com.vivo.branotro;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.vivo.branotro.utils.CommonUtils;
import com.vivo.branotro.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask2 extends AsyncTask<String, Void, String> {
    final RegisterBranotroActivity activity;
    /**
     * The client is kept in a field so the finally block can hand it to the activity's disconnect.
     */
    protected DefaultHttpClient httpClient;
    /**
     * Stays -1 until a response arrives, so a request that throws falls to the default outcome in
     * onRegisterResult.
     */
    private int statusCode;

    RegisterTask2(RegisterBranotroActivity activity) {
        this.httpClient = null;
        this.statusCode = -1;
        this.activity = activity;
    }

    protected String doInBackground(String... args) {
        return sendRegisterRequest(args);
    }

    protected String sendRegisterRequest(String... args) {
        String str = null;
        // Marks the shared register data with status 1 before any network work starts.
        activity.registerData.registerStatus = 1;
        Log.d("BranoTro.RegisterBranotroActivity", "Asyntask doInBackground start :" + activity.submitUrl);
        List<NameValuePair> params = new ArrayList<>();
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("imei", activity.registerData.imei);
        // The phone number is sent only when the activity requires it, and ex carries the same
        // choice as 1 or 0.
        if (activity.phoneRequired) {
            httpParams.put("phone", activity.userPhone);
        } else {
            httpParams.put("phone", "");
        }
        httpParams.put("ex", String.valueOf(activity.phoneRequired ? 1 : 0));
        httpParams.put("username", activity.userName);
        httpParams.put("sex", activity.userSex);
        httpParams.put("birthday", activity.userBirth);
        httpParams.put("ver", "1.0.0");
        httpParams.put("model", activity.registerData.deviceSerial);
        httpParams.put("elapsedtime", "" + SystemClock.elapsedRealtime());
        httpParams.put("sysver", DeviceUtils.getBuildVersion());
        httpParams.put("nt", DeviceUtils.getNetworkType(activity.context));
        // The signature covers every field added so far, using the key CommonUtils returns for the
        // IMEI. It must be added last, because any field put after it would not be signed.
        httpParams.put("s", SignUtil.signParams(httpParams, CommonUtils.getSignKey(activity.registerData.imei)));
        if (!(httpParams == null || httpParams.isEmpty())) {
            for (Map.Entry<String, String> param : httpParams.entrySet()) {
                Log.d("BranoTro.RegisterBranotroActivity", "key=" + ((String) param.getKey()));
                params.add(new BasicNameValuePair((String) param.getKey(), (String) param.getValue()));
            }
        }
        // The active network is only logged here, and a missing network is logged as null.
        NetworkInfo ni = ((ConnectivityManager) activity.context.getSystemService("connectivity")).getActiveNetworkInfo();
        Log.d("BranoTro.RegisterBranotroActivity", "network_type=" + (ni != null ? ni.getExtraInfo() : null));
        long timestart = System.currentTimeMillis();
        try {
            UrlEncodedFormEntity requestEntity = new UrlEncodedFormEntity(params, "utf-8");
            HttpPost post = new HttpPost(activity.submitUrl);
            post.setEntity(requestEntity);
            httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter("http.connection.timeout", 5000);
            httpClient.getParams().setParameter("http.socket.timeout", 10000);
            // The timer restarts just before execute, so the logged connect time covers only the
            // request itself.
            timestart = System.currentTimeMillis();
            HttpResponse response = httpClient.execute(post);
            Log.d("BranoTro.RegisterBranotroActivity", "connect time : " + (System.currentTimeMillis() - timestart));
            this.statusCode = response.getStatusLine().getStatusCode();
            if (this.statusCode == 200) {
                str = EntityUtils.toString(response.getEntity());
            }
            return str;
        } catch (Exception ex) {
            Log.d("BranoTro.RegisterBranotroActivity", "catch Exception connect time : " + (System.currentTimeMillis() - timestart));
            ex.fillInStackTrace();
            Log.d("BranoTro.RegisterBranotroActivity", " register exception ", ex);
            return null;
        } finally {
            // Runs on success and failure alike. httpClient is still null if the failure happened
            // before the client was constructed.
            activity.disconnect(httpClient);
        }
    }

    protected void onRegisterResult(String result) {
        int i;
        activity.safeDismissDialog(0);
        Log.d("BranoTro.RegisterBranotroActivity", "status=" + this.statusCode);
        // Outcome 2 requires status 200 and a JSON body whose respCode is 200. Status 200 with
        // {"respCode":500}, an empty body, unparsable JSON, a missing respCode or any other status
        // all give outcome 1.
        switch (this.statusCode) {
            case 200:
                Log.d("BranoTro.RegisterBranotroActivity", "result=" + result);
                if (result == null || result.equals("")) {
                    activity.showRegisterSuccess(1);
                    break;
                } else {
                    try {
                        if (new JSONObject(result).getInt("respCode") == 200) {
                            i = 2;
                        } else {
                            i = 1;
                        }
                        activity.showRegisterSuccess(i);
                        break;
                    } catch (JSONException ex) {
                        Log.d("BranoTro.RegisterBranotroActivity", "QueryJsonException ", ex);
                        activity.showRegisterSuccess(1);
                        break;
                    }
                }
            default:
                activity.showRegisterSuccess(1);
                break;
        }
        Log.d("BranoTro.RegisterBranotroActivity", "Register  onPostExecute , result : " + result);
        // Whatever the outcome, the pending flag is cleared and the QUERYED system setting is
        // reset to 0 after the result is shown.
        activity.registerData.submitPending = false;
        Settings.System.putInt(activity.context.getContentResolver(), "com.vivo.branotro.QUERYED", 0);
        super.onPostExecute(result);
    }

    protected void onPostExecute(String result) {
        onRegisterResult(result);
    }

    protected void onPreExecute() {
        // Shows dialog 0 and stops the commit button from accepting clicks while this request
        // runs.
        activity.showDialogSafely(0);
        activity.commitButton.setClickable(false);
        super.onPreExecute();
    }
}
