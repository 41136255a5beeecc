/*
 * Web view client for the privacy content page that controls the bottom cancel and agree layout
 * and the failure display. A finished load of the privacy URL shows the layout at once on API 25
 * and lower, and schedules PrivacyScrollAdjustTask on newer versions. Load errors that arrive
 * before any page has finished switch to the failed load view. A lost render process detaches and
 * destroys the web view on API 26 and later. Every URL navigation clears the reached-end flag.
 */
package com.vivo.space.ui.startpage;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ic.webkit.RenderProcessGoneDetail;
import com.vivo.ic.webkit.WebResourceError;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebView;
import com.vivo.ic.webkit.WebViewClient;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;

/**
 *
 * 描述: 隐私内容页面的webViewClient
 */
final class PrivacyWebViewClient extends WebViewClient {
    final PrivacyActivity activity;
    /**
     * Set by the first finished page of any URL; while it is true, onReceivedError only logs.
     */
    boolean pageFinished = false;

    PrivacyWebViewClient(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        pageFinished = true;
        // The layout logic runs only for a URL that contains the privacy address, with both the
        // bottom layout and the web view present; other pages just set pageFinished.
        if (!TextUtils.isEmpty(url) && url.contains(PrivacyActivity.getPrivacyUrl())
                && PrivacyActivity.getBottomLayout(activity) != null
                && PrivacyActivity.getWebView(activity) != null) {
            // On these versions reached-end is also set straight away, without checking any
            // heights.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                //此版本手机直接将底部取消、同意布局显示；
                PrivacyActivity.setPrivacyPageShown(activity, true);
                PrivacyActivity.showCancelAgreeLayout(activity);
                PrivacyActivity.setReachedEnd(activity, true);
            } else {
                //延迟检查网页是否已滚动到底部，再显示取消、同意布局
                PrivacyActivity.getBottomLayout(activity).postDelayed(new PrivacyScrollAdjustTask(this), 2000L);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        LogUtils.error("PrivacyDialogActivity", "onReceivedError: Failed to request private content details page "
                + " url " + request.getUrl() + " method " + request.getMethod()
                + "error" + error.getErrorCode() + " des " + error.getDescription());
        //如果该页面已经加载过，无需再次显示页面加载失败
        if (this.pageFinished || "https://ospo.company.example/outer/license/v2/detail?name=com.vivo.space&type=inner&platform=phone".equals(PrivacyActivity.getUrl(activity))) {
            // Errors after a finished page, or while the activity's URL equals the fixed license
            // page address, keep the current view instead of showing the failure state.
            LogUtils.debug("PrivacyDialogActivity", "onReceivedError: return");
            return;
        }
        super.onReceivedError(view, request, error);
        // The failed load view replaces the web view, and the reached-end flag is cleared.
        PrivacyActivity.getWebView(activity).setVisibility(View.GONE);
        PrivacyActivity.getLoadView(activity).setLoadState(LoadState.FAILED);
        PrivacyActivity.getLoadView(activity).setVisibility(View.VISIBLE);
        PrivacyActivity.setReachedEnd(activity, false);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        LogUtils.verbose("PrivacyDialogActivity", "force use CommonWebViewClient true");
        LogUtils.error("PrivacyDialogActivity", "onRenderProcessGone() webView native crash in system");
        // Below API 26 the default handling is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return super.onRenderProcessGone(view, detail);
        }
        if (view != null) {
            try {
                // The activity's web view is removed from its parent before the crashed view is
                // destroyed, and returning true reports the crash as handled.
                ViewParent parent = PrivacyActivity.getWebView(activity).getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(PrivacyActivity.getWebView(activity));
                }
                view.destroy();
                return true;
            } catch (Exception e) {
                LogUtils.errorWithThrowable("PrivacyDialogActivity", "Fail to destroy view", e);
            }
        }
        // This is reached when view is null or when detaching or destroying throws.
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each navigation resets reached-end and turns off the margin adjustment; returning false
        // lets the web view load the URL itself.
        PrivacyActivity.setReachedEnd(activity, false);
        PrivacyActivity.disableMarginAdjust(activity);
        return false;
    }
}
