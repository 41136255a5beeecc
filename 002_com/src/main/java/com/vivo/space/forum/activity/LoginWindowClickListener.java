/*
 * Click listener with two roles: kind 0 forwards to the post detail list's top bar handler, and
 * any other kind reports the click and closes the recommended login window.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.ui.floatingwindow.RecommendLoginWindowManager;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.stats.VivoDataReportUtils;

public final class LoginWindowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public LoginWindowClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 0:
                ForumPostDetailListActivity.onTopBarClick((ForumPostDetailListActivity) host);
                return;
            default:
                // Type is "2" when the browse style setting is on and "1" otherwise, and it is
                // sent together with click_Pos "2".
                String type = LibPreferences.getInstance().isBrowseStyleEnabled() ? "2" : "1";
                VivoDataReportUtils.reportTraceImmediateEvent(1, "017|026|01|077", MapsKt.hashMapOf(TuplesKt.to("type", type), TuplesKt.to("click_Pos", "2")));
                // Records the current time in milliseconds under login_window_show_lasttime before
                // the window is hidden.
                CachePreferences.getInstance().putLong("login_window_show_lasttime", System.currentTimeMillis());
                ((RecommendLoginWindowManager) host).hide();
                return;
        }
    }
}
