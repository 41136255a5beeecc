/*
 * Loads a URL passed in the fragment's arguments into the inherited web view and registers a
 * ShopJs JavaScript bridge. It also sets `pointerEvents='none'` on the page body when a page
 * starts loading and again when it finishes. In `onCreateView`, status-bar adjustment is switched
 * off before the base class builds the view. The bridge is added and the helper initialised
 * whether or not a URL was loaded. The helper is released in `onDestroy` after the base teardown.
 */
package com.vivo.space.ui.alsavex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.js.ShopJs;

@Route(path = "/app/fault_check_web_fragment")
public class FenlaLinWebFragment extends WebFragment {
    @Override
    protected boolean shouldAdaptNavBar() {
        return false;
    }

    @Override
    public CommonWebView createWebView() {
        // No web view is built here; the inherited `webView` field is returned as is.
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        disableStatusBarAdjust();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        // Loading needs both arguments and an inflated view; an absent or empty URL under this key
        // loads nothing.
        if (arguments != null && view != null) {
            String url = arguments.getString("com.vivo.space.fenlalin.spkey.LOAD_URL");
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
                LogUtils.d("FenlaLinWebFragment", "load url: " + url);
            }
        }
        // Runs even when no URL was loaded, so the bridge is present for any later page.
        addJavascriptBridges(new ShopJs(getActivity()));
        initHelper();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the `initHelper` call made in `onCreateView`.
        releaseHelper();
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // Read into a local so the null check and the script call use the same reference.
        BaseWebView webView = this.webView;
        if (webView != null) {
            // Page is display-only: ignore all touch input
            webView.evaluateJavascript("document.body.style.pointerEvents='none';", null);
            LogUtils.d("FenlaLinWebFragment", "set webview view no respose click ");
        }
        LogUtils.d("FenlaLinWebFragment", "onPageFinished");
    }

    @Override
    public void onPageStarted(String url) {
        super.onPageStarted(url);
        BaseWebView webView = this.webView;
        if (webView != null) {
            // Same script as in `onPageFinished`, also applied as soon as a page starts loading.
            webView.evaluateJavascript("document.body.style.pointerEvents='none';", null);
            LogUtils.d("FenlaLinWebFragment", "set webview view no respose click ");
        }
        LogUtils.d("FenlaLinWebFragment", "onPageStarted");
    }
}
