/*
 * Starts the phone-number activation the page asks for. The phone number and operator type are
 * read from the JSON payload. They are handed to VCardManager together with a result callback that
 * later reports to both the stored listener and the page.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import app.logging.LogHelper;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.vcard.callback.OnActivationListener;
import com.vivo.vcard.manager.VCardManager;

import org.json.JSONObject;

final class VCardActivationCallBack implements CallBack {
    final HtmlWebView webView;
    final OnActivationListener listener;

    VCardActivationCallBack(HtmlWebView webView, OnActivationListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onCallBack(String data, String jsCallbackFunc) {
        LogHelper.logConcatenated("vcardUsingInfo receive activation in webview SDK: ", data, ",", jsCallbackFunc,
                "JavaHandler");
        try {
            JSONObject json = new JSONObject(data);
            // optString gives an empty string for a missing phoneNum, and optInt gives 0 for a
            // missing operatorType. An empty number skips activation, so the page's callback is
            // never called.
            String phoneNum = json.optString("phoneNum");
            int operatorType = json.optInt("operatorType");
            if (!TextUtils.isEmpty(phoneNum)) {
                VCardManager.getInstance().activationFromPhoneNum(phoneNum, operatorType,
                        new VCardActivationResultCallBack(listener, webView, jsCallbackFunc));
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
    }
}
