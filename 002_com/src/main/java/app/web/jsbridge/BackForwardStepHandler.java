/*
 * Reads an integer step from the page's JSON and hands it to the web view's setScrollOffset, so
 * the page can set that offset from script.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import app.json.JsonParserUtil2;
import logging.LogConcatUtil;

import org.json.JSONObject;

final class BackForwardStepHandler implements CallBack {

    final HtmlWebView webView;

    BackForwardStepHandler(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        LogConcatUtil.logWithPrefix("backOrForwardStepControlByH5 data: ", param, "JavaHandler");
        try {
            JSONObject json = new JSONObject(param);
            // No reply is sent back through response, and malformed JSON is only logged, so the
            // page gets no confirmation either way.
            int step = JsonParserUtil2.getInt("step", json);
            webView.setScrollOffset(step);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
    }

}
