/*
 * Background task that posts the device locale to the URL given as the first execute argument and
 * shows the returned HTML on the instruction screen. onPreExecute shows only the progress
 * indicator. doInBackground delegates to fetchInstructionText, which returns the response body on
 * HTTP 200 and an empty string on any other status or exception. onPostExecute passes that result
 * to showInstructionText, which either renders the HTML or reveals the retry button. Every view it
 * touches is a field of the owning InstructionDetailActivity.
 */
package com.vivo.branotro;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.vivo.branotro.ssl.TlsSocketFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

class InstructionLoadTask extends AsyncTask<String, Void, String> {
    final InstructionDetailActivity activity;

    InstructionLoadTask(InstructionDetailActivity activity) {
        this.activity = activity;
    }

    protected String doInBackground(String... args) {
        return fetchInstructionText(args);
    }

    /**
     * args[0] is read inside the try, so a call with no arguments ends in the catch and yields an
     * empty string.
     */
    protected String fetchInstructionText(String... args) {
        HttpResponse response;
        Log.d("BranoTro.InstructionDetailActivity", "LoadProtocal,doInBackground");
        List<NameValuePair> httpParams = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // Uses the first locale of the activity's configuration, in Locale.toString form such as
        // en_US, as the locale form field.
        String locale = activity.configuration.getLocales().get(0).toString();
        Log.d("BranoTro.InstructionDetailActivity", "mConfig.locale.toString() = " + locale);
        params.put("locale", locale);
        params.put("useweb", "0");
        // Each map entry becomes one URL-encoded form pair. HashMap iteration means the two fields
        // may be sent in either order.
        if (!(params == null || params.isEmpty())) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpParams.add(new BasicNameValuePair(param.getKey(), param.getValue()));
            }
        }
        try {
            UrlEncodedFormEntity requestEntity = new UrlEncodedFormEntity(httpParams, "utf-8");
            HttpPost post = new HttpPost(args[0]);
            Log.d("BranoTro.InstructionDetailActivity", "text URL=" + args[0]);
            post.setEntity(requestEntity);
            // The client comes from TlsSocketFactory and gets a 5000 ms connect timeout and a
            // 10000 ms socket read timeout.
            HttpClient httpClient = TlsSocketFactory.createHttpClient();
            httpClient.getParams().setParameter("http.connection.timeout", 5000);
            httpClient.getParams().setParameter("http.socket.timeout", 10000);
            response = httpClient.execute(post);
            Log.d("BranoTro.InstructionDetailActivity", "activity button register httpParams : " + httpParams);
            // Only status 200 yields a body, decoded as UTF-8. Any other status returns the same
            // empty string as a failure.
            if (response.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity(), "utf-8");
            }
            return "";
        } catch (Exception ex) {
            ex.fillInStackTrace();
            Log.d("BranoTro.InstructionDetailActivity", " register exception ", ex);
            return "";
        }
    }

    protected void showInstructionText(String result) {
        Log.d("BranoTro.InstructionDetailActivity", "Register  onPostExecute , result : " + result);
        // A null or empty result means failure, so the spinner is hidden and retry is offered. The
        // text view stays hidden from onPreExecute.
        if (result == null || result.equals("")) {
            activity.loadProgress.setVisibility(8);
            activity.retryButton.setVisibility(0);
        } else {
            // Html.fromHtml turns the response markup into styled text before it is shown.
            Spanned content = Html.fromHtml(result);
            activity.contentText.setVisibility(0);
            activity.contentText.setText(content);
            activity.loadProgress.setVisibility(8);
        }
        super.onPostExecute(result);
    }

    protected void onPostExecute(String result) {
        showInstructionText(result);
    }

    /**
     * Runs on the UI thread before the request. 8 is View.GONE and 0 is View.VISIBLE, so only the
     * progress indicator shows.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        activity.retryButton.setVisibility(8);
        activity.contentText.setVisibility(8);
        activity.loadProgress.setVisibility(0);
    }
}
