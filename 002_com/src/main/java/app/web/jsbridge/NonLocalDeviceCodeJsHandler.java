/*
 * Returns the cached "nonLocalDeviceCode" value from CachePreferences to a page whose original URL
 * passes the secure-domain check. The value goes through callJs under the page's callback id.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import security.WebSecUtils;

/**
 * 非服务网页触发获取DeviceCode的方法
 */
public final class NonLocalDeviceCodeJsHandler implements CallBack {
    public final HtmlWebView webView;

    public NonLocalDeviceCodeJsHandler(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        HtmlWebView htmlWebView = this.webView;
        try {
            LogUtils.debug("JavaHandler", "getNonLocalDeviceCode：" +
                    " url = " + htmlWebView.getOriginalUrl());
            // Failing the check returns before callJs, so such pages get no callback.
            if (!WebSecUtils.isSecureDomain(htmlWebView.getOriginalUrl())) {
                LogUtils.debug("JavaHandler", "getNonLocalDeviceCode url not Security");
                return;
            }

            // The stored string is sent as is, not wrapped in JSON. When nothing is cached, the
            // page receives the fallback "".
            String nonLocalDeviceCode = CachePreferences.getInstance().getString("nonLocalDeviceCode", "");
            htmlWebView.callJs(callBackID, null, nonLocalDeviceCode);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "getNonLocalDeviceCode "+"  ex", e);
        }
    }

}
