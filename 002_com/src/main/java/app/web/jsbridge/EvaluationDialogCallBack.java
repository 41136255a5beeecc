/*
 * Shows the app-evaluation dialog when a page asks, but only where AppInfoUtils.isVivoPhone() is
 * false. The stored dialog version must also be below the current version code, and a missing
 * entry counts as 0. The data is only logged, nothing is sent back to the page, and exceptions are
 * logged.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.EvaluationDialogUtil2;
import com.vivo.space.web.widget.HtmlWebView;

public final class EvaluationDialogCallBack implements CallBack {
    public final HtmlWebView webView;

    public EvaluationDialogCallBack(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        try {
            LogUtils.debug("JavaHandler", "showEvaluationDialog : " + data);
            if (!AppInfoUtils.isVivoPhone() && CachePreferences.getInstance().getInt("com.vivo.space.spkey.EVALUATION_DIALOG_VERSION", 0) <
                    AppInfoUtils.getVersionCode()) {
                LogUtils.debug("JavaHandler", "is not vivo phone");
                EvaluationDialogUtil2.showEvaluationDialog(webView.getContext());
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "showEvaluationDialog   ex", e);
        }
    }
}
