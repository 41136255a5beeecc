/*
 * Tells the calling page whether BaseNotificationHelper reports notifications as enabled for
 * argument 3. The reply is "1" or "-1", sent through the JS callback named in str2. It is sent
 * only when the WebView's original URL passes WebSecUtils.isSecureDomain.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.lib.utils.LogUtils;
import app.componentutil.BaseNotificationHelper;
import security.WebSecUtils;

public final class GroupChatNoticeCallBack implements CallBack {
    public final HtmlWebView webView;

    public GroupChatNoticeCallBack(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        HtmlWebView htmlWebView = this.webView;
        try {
            LogUtils.debug("JavaHandler", "getAppGroupChatNoticeStatus： url = " + htmlWebView.getOriginalUrl());
            // When the domain check fails the page gets no reply at all, so its callback never
            // fires. Only a debug log records the refusal.
            if (!WebSecUtils.isSecureDomain(htmlWebView.getOriginalUrl())) {
                LogUtils.debug("JavaHandler", "getAppGroupChatNoticeStatus url not Security");
            } else {
                // The reply is a bare string, not a JSON object.
                htmlWebView.callJs(str2, null, BaseNotificationHelper.isNotificationEnabled(3) ? "1" : "-1");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "getAppGroupChatNoticeStatus ex", e);
        }
    }
}
