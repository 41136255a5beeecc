/*
 * Optionally installs a WebViewClient on a CommonWebView that cleans up after its render process
 * is gone. A cached boolean, true when unset, decides whether the client is installed. When it is
 * false, the view's existing client is left untouched.
 */
package webview;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.webkit.RenderProcessGoneDetail;
import com.vivo.ic.webkit.WebView;
import com.vivo.ic.webkit.WebViewClient;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

public final class V5SdkHelper {
    private static final String TAG = "V5SdkHelper";
    private static final String CONFIG_SP_KEY = "use_common_webview_client_v5sdk";

    /**
     * 是否启用 V5SDK 的 WebViewClient
     *
     * @param commonWebView commonWebView
     */
    public static void applyWebViewClient(final CommonWebView commonWebView) {

        if (CachePreferences.getInstance().getBoolean(CONFIG_SP_KEY, true)) {
            LogUtils.v(TAG, "force use CommonWebViewClient true");
            // The client captures commonWebView, so the view removed from its parent is this outer
            // view, while the view destroyed is the webView passed to the callback.
            commonWebView.setWebViewClient(new WebViewClient() {
                @Override
                public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
                    View hostView = commonWebView;
                    LogUtils.e(TAG, "onRenderProcessGone() webView native crash in system");
                    // Below API 26 (O), or with a null webView, cleanup is skipped and the base
                    // class result is returned.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
                    }
                    if (null == webView) {
                        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
                    }
                    try {
                        // Remove web view from its parent view group
                        ViewParent parentViewGroup = hostView.getParent();
                        if (parentViewGroup instanceof ViewGroup) {
                            ((ViewGroup) parentViewGroup).removeView(hostView);
                        }
                        // Destroy web view
                        webView.destroy();
                        // True is returned only after both the removal and destroy succeed. An
                        // exception is logged and falls back to the base class result.
                        return true;
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Fail to destroy view", e);
                    }
                    return super.onRenderProcessGone(webView, renderProcessGoneDetail);
                }
            });
        } else {
            LogUtils.v(TAG, "force use CommonWebViewClient false");
        }
    }
}
