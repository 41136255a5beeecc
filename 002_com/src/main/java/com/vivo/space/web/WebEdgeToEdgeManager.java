/*
 * Connects system-bar changes to the page on devices with immersive support. adapterEdgeToEdge
 * registers a BottomChangeListener on the view. notifyNavigationBarStatus asks the page whether
 * notifyNavigationBarStatus exists, and NavigationBarStatusCallback then calls it with the JSON.
 */
package com.vivo.space.web;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.device.NavigationUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SystemBarsChangeManager;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

public final class WebEdgeToEdgeManager {

    private SystemBarsChangeManager edgeToEdgeHelper;

    public WebEdgeToEdgeManager() {
    }

    public final void adapterEdgeToEdge(View view, final HtmlWebView htmlWebView, final FragmentActivity fragmentActivity) {
        if (htmlWebView == null || fragmentActivity == null) {
            LogUtils.error("WebEdgeToEdgeManager", "adapterEdgeToEdge null");
            return;
        }
        if (!NavigationUtils.isImmersiveV2Supported()) {
            LogUtils.debug("WebEdgeToEdgeManager", "adapterEdgeToEdge not support edge to edge");
            return;
        }
        // One SystemBarsChangeManager is made on first use and kept; each later call registers one
        // more listener on it.
        if (this.edgeToEdgeHelper == null) {
            this.edgeToEdgeHelper = new SystemBarsChangeManager();
        }
        this.edgeToEdgeHelper.registerSystemBarChangeListener(view, new BottomChangeListener(this, fragmentActivity,
                htmlWebView));
    }

    static void notifyNavigationBarStatus(WebEdgeToEdgeManager webEdgeToEdgeManager, HtmlWebView webView,
                                          JSONObject jSONObject) {
        if (webView != null) {
            // The probe expression is true only when the page defines the function, so pages
            // without it receive no call.
            webView.evaluateJavascript("javascript:notifyNavigationBarStatus!==undefined", new NavigationBarStatusCallback(jSONObject, webView));
        } else {
            LogUtils.error("WebEdgeToEdgeManager", "notifyNavigationBarStatus null");
        }
    }
}
