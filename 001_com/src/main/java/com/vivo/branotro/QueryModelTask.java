/*
 * Asks a server, at the URL given as the first execute argument, whether this device model
 * qualifies for screen protection. It records the answer and, when qualified, moves on to the
 * activity's qualifyAsync step. requestQuery builds and signs a parameter map on the background
 * thread and posts it. handleQueryResult runs on the UI thread, updates hasProtectionCache,
 * persists it through DeviceUtils and shows or hides the EMMC info layout. Because the cached flag
 * is checked after parsing, a failed query still continues with the value held from before.
 */
package com.vivo.branotro;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.vivo.branotro.ssl.HttpClientFactory;
import com.vivo.branotro.utils.SignUtil;
import com.vivo.branotro.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class QueryModelTask extends AsyncTask {

    final RegistSuccessActivity registActivity;

    protected DefaultHttpClient httpClient = null;

    /**
     * Returns null only when there is no active network. A non-200 status or an exception returns
     * the empty string, and a 200 returns the body.
     */
    protected String requestQuery(String... urls) {
        Log.d("BranoTro.RegistSuccessActivity", "Asyntask doInBackground start ");
        Log.d("BranoTro.RegistSuccessActivity", "query or activate url = " + urls[0]);
        String result = "";
        ConnectivityManager connectivityManager = (ConnectivityManager)this.registActivity.context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null) {
            Log.d("BranoTro.RegistSuccessActivity", "network_type=" + networkInfo.getExtraInfo());
            HashMap params = new HashMap();
            params.put("imei", this.registActivity.registerData.getDeviceId2(this.registActivity.context));
            // ex is 1 for the new layout and 0 otherwise; elapsedtime is milliseconds since boot.
            params.put("ex", String.valueOf(this.registActivity.isNewLayout ? 1 : 0));
            params.put("ver", "2.0.0");
            params.put("model", this.registActivity.registerData.deviceSerial);
            params.put("bbkmodel", DeviceUtils.getDeviceType());
            params.put("elapsedtime", SystemClock.elapsedRealtime() + "");
            params.put("sysver", DeviceUtils.getBuildVersion());
            params.put("nt", DeviceUtils.getNetworkType(this.registActivity.context));
            // The signature covers the eight fields above, using a key derived from the device id.
            // s is added afterwards, so it is not part of what it signs.
            String sign = SignUtil.signParams(params, CommonUtils.getSignKey(this.registActivity.registerData.getDeviceId2(this.registActivity.context)));
            params.put("s", sign);
            // HashMap iteration order is unspecified, so the form fields are sent in no fixed
            // order.
            ArrayList pairs = new ArrayList();
            if(params != null && !params.isEmpty()) {
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    Log.d("BranoTro.RegistSuccessActivity", "key = " + (String)entry.getKey() + ", value = " + (String)entry.getValue());
                    BasicNameValuePair pair = new BasicNameValuePair((String)entry.getKey(), (String)entry.getValue());
                    pairs.add(pair);
                }
            }

            HttpClientFactory clientFactory = new HttpClientFactory();
            long startTime = System.currentTimeMillis();
            this.httpClient = clientFactory.createHttpClient();

            try {
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "utf-8");
                HttpPost post = new HttpPost(urls[0]);
                post.setEntity(entity);
                // startTime is reset here so the logged connect time covers execute alone.
                startTime = System.currentTimeMillis();
                HttpResponse response = this.httpClient.execute(post);
                Log.d("BranoTro.RegistSuccessActivity", "connect time : " + (System.currentTimeMillis() - startTime));
                Log.d("BranoTro.RegistSuccessActivity", "httpResponse.getStatusLine().getStatusCode() = " + response.getStatusLine().getStatusCode());
                if(response.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(response.getEntity());
                    Log.d("BranoTro.RegistSuccessActivity", " *****AsynQuery*****" + result);
                }
            } catch (Exception e) {
                Log.d("BranoTro.RegistSuccessActivity", "connect time : " + (System.currentTimeMillis() - startTime));
                e.fillInStackTrace();
                Log.d("BranoTro.RegistSuccessActivity", "Query exception ", e);
            } finally {
                // Always reached, so the client is handed to disconnect even after an exception.
                this.registActivity.disconnect(this.httpClient);
            }

            return result;
        } else {
            Log.d("BranoTro.RegistSuccessActivity", "networkinfo=null");
            return null;
        }
    }

    protected void handleQueryResult(String result) {
        JSONObject json = null;
        // Null (no network) and empty (failed request) both skip parsing and leave
        // hasProtectionCache as it was.
        if(result != null) {
            Log.d("BranoTro.RegistSuccessActivity", "result = " + result);
            if(result != null && !result.equals("")) {
                try {
                    json = new JSONObject(result);
                    // getBoolean throws when modelQualify is missing or not boolean-like. The
                    // empty catch then leaves the previous flag and layout untouched.
                    this.registActivity.hasProtectionCache = json.getBoolean("modelQualify");
                    Log.d("BranoTro.RegistSuccessActivity", "isModelQualify from net = " + this.registActivity.hasProtectionCache);
                    DeviceUtils.setHaveScreenProtectionFromNet(this.registActivity.context, this.registActivity.hasProtectionCache);
                    if(this.registActivity.hasProtectionCache) {
                        this.registActivity.phoneEmmcInfoLayout.setVisibility(0);
                    } else {
                        this.registActivity.phoneEmmcInfoLayout.setVisibility(8);
                    }
                } catch (JSONException e) {
                }
            }
        }

        // Reads the cached flag, so if it was true before and this query failed, qualifyAsync
        // still runs. If the flag is false, nothing further happens.
        if(this.registActivity.hasProtectionCache) {
            this.registActivity.qualifyAsync();
        }

        super.onPostExecute(result);
    }

    QueryModelTask(RegistSuccessActivity registActivity) {
        this.registActivity = registActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Worker-thread entry. urls[0] must be present, because requestQuery reads it before
        // checking the network.
        return this.requestQuery((String[])params);
    }

    protected void onPostExecute(Object result) {
        this.handleQueryResult((String)result);
    }
}
