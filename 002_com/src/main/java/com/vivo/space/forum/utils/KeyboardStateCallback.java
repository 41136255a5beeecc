/*
 * Web view bridge callback that reads a keyBoardState flag from a JSON message and passes it, with
 * the web view, to the hosting activity's onWebViewLoaded. It acts only when the activity
 * implements PostEditCallback, the data is non-empty and the activity is not finishing. JSON
 * errors are logged, not thrown.
 */
package com.vivo.space.forum.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;

import app.json.JsonParserUtil2;
import payment.bean.ExceptionLogger;
import org.json.JSONObject;

final class KeyboardStateCallback implements CallBack {
    private final FragmentActivity activity;
    private final HtmlWebView webView;

    KeyboardStateCallback(FragmentActivity activity, HtmlWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onCallBack(String data, String name) {
        // instanceof is false for null, so a null activity also returns here.
        if (!(activity instanceof PostEditCallback) || TextUtils.isEmpty(data)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            // activity is finishing
            return;
        }
        try {

            JSONObject json = new JSONObject(data);
            // false is the default passed for a missing flag.
            final boolean isKeyboardShow = JsonParserUtil2.getBooleanOrDefault(json, "keyBoardState", false);

            ((PostEditCallback) activity).onWebViewLoaded(webView, isKeyboardShow);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("JSONException fromJson err: "), TAG);
        }
    }

    /**
     * Log tag that is the same text as the one in PostLongTextEditCallback.
     */
    private static final String TAG = "PostLongTextEditHelper";
}
