/*
 * Runnable that shows the activity's bottom layout and then reports the event "00679|077" with no
 * parameters, using the activity fixed at construction.
 */
package com.vivo.space.ui.startpage;

import android.view.View;

import app.stats.VivoDataReportUtils;

final class CancelLayoutShowTask implements Runnable{
    final PrivacyActivity activity;

    CancelLayoutShowTask(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        PrivacyActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
        VivoDataReportUtils.reportImmediateEvent("00679|077", null);
    }
}
