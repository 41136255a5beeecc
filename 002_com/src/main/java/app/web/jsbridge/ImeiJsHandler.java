/*
 * Returns the device IMEI to a page, but only when the host is a WebActivity and the original URL
 * passes the secure-domain check. The answer goes back as a JSON object through callJs, keyed by
 * the page's callback id. A lookup that throws still sends a reply, an empty object.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

import app.device.DeviceIdProvider;

import app.util.AppUtils;

import org.json.JSONObject;

import security.WebSecUtils;

/**
 * 获取Imei信息
 */
public final class ImeiJsHandler implements CallBack {
    public final FragmentActivity activity;
    public final HtmlWebView webView;

    public ImeiJsHandler(FragmentActivity activity, HtmlWebView htmlWebView) {
        this.activity = activity;
        this.webView  = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        FragmentActivity activity   = this.activity;
        HtmlWebView htmlWebView = this.webView;
        JSONObject result = new JSONObject();
        LogUtils.debug("JavaHandler", "getImeiAfterExplicated");
        try {
            // These guards return from within the try, so the final callJs is skipped and the page
            // receives no callback. Only exceptions fall through to the empty-object reply.
            if (!(activity instanceof WebActivity)) {
                return;
            }
            LogUtils.debug("JavaHandler", "getImeiAfterExplicated originalUrl = " + htmlWebView.getOriginalUrl());
            if (!WebSecUtils.isSecureDomain(htmlWebView.getOriginalUrl())) {
                LogUtils.debug("JavaHandler", "getImeiAfterExplicated url not Security");
                return;
            }
            AppUtils.getInstance();
            // The application context is passed rather than the activity. If the IMEI is null, put
            // removes the key and the reply is {}.
            result.put("imei", DeviceIdProvider.getImei(BaseApplication.getApplication()));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "getImeiAfterExplicated ex", e);
        }
        LogUtils.debug("JavaHandler", "getImeiAfterExplicated result");
        htmlWebView.callJs(callBackID, null, result.toString());
    }
}
