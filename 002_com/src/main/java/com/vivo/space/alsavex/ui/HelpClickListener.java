/*
 * On click, navigates to the main page with fragment index 4 and then reports a trace event tagged
 * with page 1.
 */
package com.vivo.space.alsavex.ui;

import com.vivo.space.hardwaredetect.ui.AutoDetectActivity;

import android.view.View;

import java.util.HashMap;

import app.router.PageNavigator;
import app.stats.VivoDataReportUtils;

public final class HelpClickListener implements View.OnClickListener {

    final AutoDetectActivity activity;

    public HelpClickListener(AutoDetectActivity autoDetectActivity) {
        this.activity = autoDetectActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PageNavigator.openMainWithFragment(this.activity, 4, false);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        // The same map instance is passed for both parameter maps of the report call.
        VivoDataReportUtils.reportTraceEventWithPierce("014|001|01|077", 1, map, map, false);
    }
}
