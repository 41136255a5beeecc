/*
 * Receives the activation result and first forwards it unchanged to the wrapped listener, if there
 * is one. It then sends {"activeStatus":true} or {"activeStatus":false} to the page under the
 * stored callback name.
 */
package app.web.jsbridge;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.vcard.callback.OnActivationListener;

import org.json.JSONException;
import org.json.JSONObject;

final class VCardActivationResultCallBack implements OnActivationListener {
    final OnActivationListener listener;
    final HtmlWebView webView;
    final String callbackId;

    VCardActivationResultCallBack(OnActivationListener listener, HtmlWebView webView, String callbackId) {
        this.listener = listener;
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void onActivationResult(boolean isSuccess, String reason, int operatorType) {
        if (listener != null) {
            listener.onActivationResult(isSuccess, reason, operatorType);
        }
        JSONObject callBackObject = new JSONObject();
        try {
            // If put throws, the error is logged and the page still gets a reply, in that case the
            // empty object {}.
            callBackObject.put("activeStatus", isSuccess);
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
        LogUtils.debug("..........", "callback activation in webview SDK: " + callBackObject.toString());
        String callbackString = callBackObject.toString();
        webView.callJs(callbackId, null, callbackString);
    }
}
