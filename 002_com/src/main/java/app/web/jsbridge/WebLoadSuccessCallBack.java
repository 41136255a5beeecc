/*
 * Handles a page's load-success signal by starting a blank-screen detection record for the current
 * URL. This happens only when WebSecUtils accepts the URL as a secure domain and the URL is
 * non-empty. The record is created for that URL, marked as intercept-detected, and stored back in
 * BlankScreenMonitor. The page gets no reply.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.BlankScreenMonitor;
import com.vivo.space.web.BlankDetectBean;
import com.vivo.space.web.widget.HtmlWebView;

import security.WebSecUtils;

public final class WebLoadSuccessCallBack implements CallBack {
    public final HtmlWebView webView;

    public WebLoadSuccessCallBack(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        try {
            LogUtils.debug("JavaHandler", "webLoadSuccess： url = " + webView.getOriginalUrl());
            // The domain check runs before the emptiness check, so isSecureDomain also sees null
            // or empty URLs.
            if (WebSecUtils.isSecureDomain(webView.getOriginalUrl()) && !TextUtils.isEmpty(webView.getOriginalUrl())) {
                // 创建并记录白屏检测報告
                BlankScreenMonitor.initDetectBean(webView.getOriginalUrl());
                BlankDetectBean bean = BlankScreenMonitor.getDetectBean();
                // A null bean after init is skipped silently, leaving nothing marked.
                if (bean != null) {
                    bean.markInterceptDetect();
                    BlankScreenMonitor.setDetectBean(bean);
                }
            } else {
                LogUtils.debug("JavaHandler", "webLoadSuccess url not Security or null");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "webLoadSuccess   ex", e);
        }
    }
}
