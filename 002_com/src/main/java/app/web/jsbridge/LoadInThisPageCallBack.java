/*
 * Lets page script reload the current WebView or move it to a new address in place. An empty
 * payload, or one without a usable "url", reloads. Otherwise the given URL is loaded in the same
 * view.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;

import org.json.JSONObject;

final class LoadInThisPageCallBack implements CallBack {
    final HtmlWebView webView;

    LoadInThisPageCallBack(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        try {
            LogUtils.debug("JavaHandler", "loadInThisPage data = " + str);
            boolean zIsEmpty = TextUtils.isEmpty(str);
            HtmlWebView htmlWebView = this.webView;
            // Null or empty data reloads at once, before any JSON parsing, so this path cannot
            // throw a parse error.
            if (zIsEmpty) {
                htmlWebView.reload();
                return;
            }
            String stringOrDefault = JsonParserUtil2.getStringOrDefault("url", new JSONObject(str), null);
            // For example, {"url":""} gives an empty string and reloads, while any non-empty value
            // is passed to loadUrl unchanged.
            if (TextUtils.isEmpty(stringOrDefault)) {
                htmlWebView.reload();
            } else {
                htmlWebView.loadUrl(stringOrDefault);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "loadInThisPage: ", e);
        }
    }
}
