/*
 * Runnable that hands its JSONObject and activity to a helper call. It then serializes that same
 * object and sends the text to the page under the stored callback name.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

public final class RiskControlTask implements Runnable {
    public final JSONObject params;
    public final FragmentActivity activity;
    public final HtmlWebView webView;
    public final String callbackId;

    public RiskControlTask(JSONObject params, FragmentActivity activity, HtmlWebView webView, String callbackId) {
        this.params = params;
        this.activity = activity;
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        JSONObject p = params;
        com.amap.api.col._2sl.c_2.b(p, activity);
        // Serialization happens after the helper returns, so the page receives whatever the object
        // holds at that point. An object left untouched would be sent as {}.
        String result = p.toString();
        webView.callJs(callbackId, null, result);
        LogUtils.debug("CashierJavaHandler", "getRiskControlParameters  result = " + p.toString());
    }
}
