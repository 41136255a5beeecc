/*
 * Answers a page's request for the calling package by sending the constant
 * PushMessageInfo.EMPTY_STRING to the callback id and then logging it. The incoming data is never
 * read, and an exception is only logged.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import app.startsource.PushMessageInfo;

public final class CallingPkgCallBack implements CallBack {
    public final HtmlWebView webView;

    public CallingPkgCallBack(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        try {
            String callingPkg = PushMessageInfo.EMPTY_STRING;
            webView.callJs(callbackId, null, callingPkg);
            LogUtils.debug("JavaHandler", "getCallingPkg callingPkg = " + callingPkg);

        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "isTalkBackEnabled error： ", e);
        }
    }
}
