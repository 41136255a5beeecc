/*
 * Answers the page's request for the eMMC id, but only when the host is a WebActivity and the web
 * view's original URL passes WebSecUtils.isSecureDomain. The reply is a JSON object sent through
 * callJs under the page's callback id.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

import app.device.DeviceIdProvider;

import org.json.JSONObject;

import security.WebSecUtils;

/**
 * 用于获取emmcid信息
 */
public final class EmmcidJsHandler implements CallBack {
    public final FragmentActivity activity;
    public final HtmlWebView htmlWebView;

    public EmmcidJsHandler(FragmentActivity activity, HtmlWebView htmlWebView) {
        this.activity = activity;
        this.htmlWebView  = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        FragmentActivity activity   = this.activity;
        HtmlWebView htmlWebView = this.htmlWebView;
        String emmcid = null;
        JSONObject result = new JSONObject();
        try {
            // Both guards return from inside the try, which skips the callJs below, so a page that
            // fails them gets no callback at all rather than an empty object.
            if (!(activity instanceof WebActivity)) {
                return;
            }
            LogUtils.debug("JavaHandler", "originalUrl = " + htmlWebView.getOriginalUrl());
            if (!WebSecUtils.isSecureDomain(htmlWebView.getOriginalUrl())) {
                return;
            }
            emmcid = DeviceIdProvider.getEmmcId();
            // A null id leaves result as {}, since org.json put with a null value removes the key.
            // A thrown lookup also ends in an {} reply, because the reply is sent after the catch.
            result.put("emmcid", emmcid);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "getEmmcidAfterExplicated ex", e);
        }
        LogUtils.debug("JavaHandler", "getEmmcidAfterExplicated");
        htmlWebView.callJs(callBackID, null, result.toString());
    }
}
