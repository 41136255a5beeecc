/*
 * Click handler that sends an implicit broadcast with the START_TIMING_SERVICE action and no
 * extras, so any receiver registered for that action gets it.
 */
package com.vivo.branotro;

import android.content.Intent;
import android.view.View;

final class StartTimingClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    StartTimingClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent("vivoDaemon.branotro.action.START_TIMING_SERVICE");
        this.guideActivity.sendBroadcast(intent);
    }
}
