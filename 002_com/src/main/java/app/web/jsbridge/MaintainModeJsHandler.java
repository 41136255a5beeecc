/*
 * Tells the page whether maintenance mode is supported, answering through callJs with the page's
 * callback id. The bridge data is ignored.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;

import maintain.MaintainUtil;

import app.cashier.ErrorLogUtil;

import org.json.JSONObject;

/**
 * 查询是否支持维修模式
 */
final class MaintainModeJsHandler implements CallBack {
    final HtmlWebView webView;

    MaintainModeJsHandler(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        HtmlWebView htmlWebView = this.webView;
        try {
            boolean support = MaintainUtil.isMaintainSupported();
            // The flag is stored as a string, so the reply is {"maintainMode":"true"} or
            // {"maintainMode":"false"}, not a JSON boolean. If an exception occurs, no reply is
            // sent.
            JSONObject result = new JSONObject().put("maintainMode", String.valueOf(support));
            htmlWebView.callJs(callBackID, null, result.toString());
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("maintainModeSupport: "), "JavaHandler");
        }
    }

}
