/*
 * Turns system-bar change callbacks into a JSON object with navigationBarHeight and
 * navigationBarType and hands it to WebEdgeToEdgeManager. The manager passes it to the page only
 * if the page defines notifyNavigationBarStatus. The activity decides whether the reported values
 * or a fixed placeholder are sent.
 */
package com.vivo.space.web;

import androidx.fragment.app.FragmentActivity;

import app.cashier.ErrorLogUtil;
import app.device.NavigationUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SystemBarsChangeManager;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

final class BottomChangeListener implements SystemBarsChangeManager.SystemBarsChangeListener {
    final WebEdgeToEdgeManager owner;
    final FragmentActivity activity;
    final HtmlWebView webView;

    BottomChangeListener(WebEdgeToEdgeManager owner, FragmentActivity fragmentActivity, HtmlWebView htmlWebView) {
        this.owner = owner;
        this.activity = fragmentActivity;
        this.webView = htmlWebView;
    }

    @Override
    public void onSystemBarChanged(int navigationBarType, int navigationBarHeight) {
        try {
            LogUtils.debug("WebEdgeToEdgeManager", "onBottomChange navigationBarHeight = " + navigationBarHeight +
                    " navigationBarType = " + navigationBarType);
            // When the activity needs its own navigation bar layout, the page gets height 0 and
            // type 1 whatever the callback reported.
            if (NavigationUtils.isNavigationBarLayoutNeeded(this.activity)) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("navigationBarHeight", 0);
                jSONObject.put("navigationBarType", 1);
                WebEdgeToEdgeManager.notifyNavigationBarStatus(this.owner, this.webView, jSONObject);
                return;
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("navigationBarHeight", navigationBarHeight);
            jSONObject2.put("navigationBarType", navigationBarType);
            WebEdgeToEdgeManager.notifyNavigationBarStatus(this.owner, this.webView, jSONObject2);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("onBottomChange ex = "), "WebEdgeToEdgeManager");
        }
    }
}
