/*
 * Answers a page's question about whether notifications are enabled. The incoming data is only
 * logged; NotifyUtil's current setting is placed under allowedPush and sent to the callback id,
 * e.g. {"allowedPush":true}. An error is logged and the page gets no reply.
 */
package app.web.jsbridge;

import app.notify2.NotifyUtil;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

final class AllowedPushCallBack implements CallBack {
    final HtmlWebView webView;

    AllowedPushCallBack(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        try {
            LogUtils.debug("JavaHandler", "allowedPush data = " + data);
            boolean isAllowed = NotifyUtil.isNotificationEnabled();
            JSONObject json = new JSONObject();
            json.put("allowedPush", isAllowed);
            webView.callJs(callbackId, null, json.toString());
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "allowedPush ex: ", e);
        }
    }
}
