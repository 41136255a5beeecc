/*
 * Replies to the page with the verify code fetched from the BranotroManager singleton, wrapped as
 * {"deviceAuthCode": code}.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class EwDeviceInfoHandler implements CallBack {

    public final HtmlWebView webView;

    public EwDeviceInfoHandler(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        CommonWebView view = webView;
        try {
            JSONObject json = new JSONObject();
            BranotroManager manager = BranotroManager.getInstance();
            // The code is fetched again on each call rather than cached here.
            String code = manager.getVerifyCode();
            json.put("deviceAuthCode", code);
            view.callJs(response, null, json.toString());
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("JavaHandler", "getEwDeviceInfo ex", e);
        }
    }

}
