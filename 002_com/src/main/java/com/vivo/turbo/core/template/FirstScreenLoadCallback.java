/*
 * Handles the page's onFirstScreenLoadSuccess call for one CommonWebView. It runs only when
 * RenreNiaConfig is initialized and the parameter string is non-empty. It then parses the
 * parameter as JSON and reads its "url" field. When that field is non-empty, it ends the
 * ResHitRecordUtils record for this view and that URL, which loadTemplate started when loading
 * began.
 */
package com.vivo.turbo.core.template;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack2;
import com.vivo.ic.multiwebview.CommonWebView;

import app.resources.ResHitRecordUtils;
import app.util3.H5Logger;
import app.util3.JsonParserUtil2;

import org.json.JSONObject;

import pelvazo.RenreNiaConfig;

// 首屏加载成功回调监听
final class FirstScreenLoadCallback implements CallBack2 {
    private static final String TAG = "WebTemplateManager";

    /**
     * Set once by the constructor, so endRecord always closes a record for the view this handler
     * was registered on.
     */
    final CommonWebView webView;

    FirstScreenLoadCallback(CommonWebView webView) {
        this.webView = webView;
    }

    /**
     * The two-argument form does nothing; only the three-argument form below reacts.
     */
    @Override
    public void onCallBack(String param, String webResult) {

    }

    @Override
    public void onCallBack(String param, String webResult, String origin) {
        if (!RenreNiaConfig.getInstance().isInitialized()) {
            return;
        }

        if (TextUtils.isEmpty(param)) {
            return;
        }

        try {
            if (RenreNiaConfig.getInstance().debug) {
                H5Logger.logLongInfo("onFirstScreenLoadSuccess =>" + param);
            } else {
                H5Logger.logDebug(TAG, "onFirstScreenLoadSuccess");
            }
            // Malformed JSON throws into the catch, where it is only logged, so no record is
            // ended.
            JSONObject paramsJson = new JSONObject(param);

            String loadUrl = JsonParserUtil2.optString("url", paramsJson);

            if (!TextUtils.isEmpty(loadUrl)) {
                ResHitRecordUtils.endRecord(webView, loadUrl);
            }
        } catch (Exception e) {
            H5Logger.logExceptionError(TAG, e);
        }
    }
}
