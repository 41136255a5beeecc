/*
 * Reports to the page whether TalkBack is enabled, as the string "true" or "false" sent through
 * callJs with the page's callback id.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.web.widget.HtmlWebView;

/**
 * @Desc isTalkBackEnabled
 */
public final class TalkBackJsHandler implements CallBack {
    public final HtmlWebView webView;

    public TalkBackJsHandler(HtmlWebView htmlWebView) {
        this.webView  = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        HtmlWebView htmlWebView = this.webView;
        try {
            // The state is refreshed before it is read, so the reply does not depend on an earlier
            // refresh having run.
            TalkBackUtils.updateTalkBackState();
            htmlWebView.callJs(callBackID, null, String.valueOf(TalkBackUtils.isTalkBackEnabled()));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "isTalkBackEnabled error： ", e);
        }
    }

}
