/*
 * Tells the page whether NetConnectUtil.isMobile holds for the host activity, replying
 * {"isMobile": boolean}.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import app.obveto.NetConnectUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class IsMobileHandler implements CallBack {

    final HtmlWebView webView;

    final FragmentActivity activity;

    IsMobileHandler(FragmentActivity activity, HtmlWebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String param, String response) {

        CommonWebView webView = this.webView;
        // Without a view there is no way to reply, so the request is dropped.
        if (webView == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("isMobile", NetConnectUtil.isMobile(activity));
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
        // The callback runs even if the put failed, and it then carries an empty object.
        webView.callJs(response, null, obj.toString());
    }

}
