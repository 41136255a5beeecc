/*
 * Receives the page's answer to the probe for notifyNavigationBarStatus and calls that function
 * with the stored JSON parameters.
 */
package com.vivo.space.web;

import android.webkit.ValueCallback;

import androidx.multidex.MultidexStrings;

import com.vivo.ic.multiwebview.util.JsUtils;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

public final class NavigationBarStatusCallback implements ValueCallback {
    public final JSONObject params;
    public final HtmlWebView webView;

    public NavigationBarStatusCallback(JSONObject jSONObject, HtmlWebView htmlWebView) {
        this.params = jSONObject;
        this.webView = htmlWebView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        // The script runs only when MultidexStrings.logAndCheckEmpty returns false and the value
        // is the string true, so a page without the function gets no call.
        if (!MultidexStrings.logAndCheckEmpty("notifyNavigationBarStatus isReg = ", str, "WebEdgeToEdgeManager", str)
                && str.equals("true")) {
            JsUtils.executeJavaScript("notifyNavigationBarStatus(" + this.params + ");", this.webView);
        }
    }
}
