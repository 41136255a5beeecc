/*
 * Replies with two pixel heights for laying out a member title: the status bar height, and the
 * space_lib_margin_50 dimension under the name memberTitleHeight.
 */
package app.web.jsbridge;

import com.vivo.ic.BaseLib;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONException;
import org.json.JSONObject;

final class MemberTitleHeightHandler implements CallBack {

    final HtmlWebView webView;

    MemberTitleHeightHandler(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        HtmlWebView webView = this.webView;
        if (webView == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // The title height is resolved through the application context from BaseLib, while the
            // status bar height uses the view's own context.
            int actionBarHeight = BaseLib.getContext().getResources().getDimensionPixelSize(R.dimen.space_lib_margin_50);
            object.put("statusBarHeight", AppInfoUtils.getStatusBarHeight(webView.getContext()));
            object.put("memberTitleHeight", actionBarHeight);
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
        LogUtils.debug("JavaHandler", "memberTitleAndStatusBarHeight : " + object);
        // The callback fires even after a JSON error, carrying whichever keys were added before
        // it.
        webView.callJs(response, null, object.toString());
    }

}
