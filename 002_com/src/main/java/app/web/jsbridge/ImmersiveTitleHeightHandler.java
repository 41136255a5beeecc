/*
 * Replies with the native title height so the page can lay out under an immersive title. For a
 * WebActivity host it sends the space_lib_margin_50 dimension plus the status bar height, in
 * pixels; for other hosts it sends an empty JSON object.
 */
package app.web.jsbridge;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImmersiveTitleHeightHandler implements CallBack {

    public final FragmentActivity activity;
    public final HtmlWebView webView;

    public ImmersiveTitleHeightHandler(FragmentActivity activity, HtmlWebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String param, String response) {
        Context activity = this.activity;
        CommonWebView webView = this.webView;
        // A null view ends the call silently, since the reply could only be sent through it.
        if (webView == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if (activity instanceof WebActivity) {
                // Example: a dimension of 150 px and a status bar of 80 px give
                // nativeImmersiveTitleHeight 230.
                int nativeTitleHeight = activity.getResources().getDimensionPixelSize(R.dimen.space_lib_margin_50) + AppInfoUtils.getStatusBarHeight(activity);
                object.put("nativeImmersiveTitleHeight", nativeTitleHeight);
            }
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
        LogUtils.debug("JavaHandler", "getNativeImmersiveTitleHeight : " + object);
        // The reply is sent even after a JSON error, so the page still receives whatever the
        // object holds.
        webView.callJs(response, null, object.toString());
    }

}
