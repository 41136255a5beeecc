/*
 * Tells a page the foldable screen's attach-page state. For a WebActivity host, JSON with
 * foldAttachPageStatus (the half-screen status) and foldAttachPageShow, both read from
 * FoldScreenStatusUtils, is sent to the callback id.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

final class FoldAttachPageStatusCallBack implements CallBack {
    final FragmentActivity activity;
    final HtmlWebView webView;

    FoldAttachPageStatusCallBack(FragmentActivity activity, HtmlWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        FragmentActivity context = activity;
        JSONObject jsonObject = new JSONObject();
        try {
            // Any other host, including null, returns without a reply, so the page's callback is
            // never answered.
            if (!(context instanceof WebActivity)) {
                return;
            }
            boolean isAttachPageShow = FoldScreenStatusUtils.isFoldShowAttachPage(context);
            jsonObject.put("foldAttachPageStatus", FoldScreenStatusUtils.isHalfScreenStatus(context));
            jsonObject.put("foldAttachPageShow", isAttachPageShow);
            ((WebActivity) context).setWebQueryStatus(isAttachPageShow);
            webView.callJs(callbackId, null, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "getFoldAttachPageStatus error", e);
        }
    }
}
