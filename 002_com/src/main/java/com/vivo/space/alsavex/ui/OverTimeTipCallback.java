/*
 * Shows a short toast with the auto-detect over-time tip whenever an event arrives while the host
 * activity's isTimedOut check returns true; the event code and payload are ignored.
 */
package com.vivo.space.alsavex.ui;

import com.vivo.space.hardwaredetect.ui.AutoDetectActivity;

import com.vivo.space.alsavex.R;
import android.widget.Toast;


import events2.EventCallback;

public final class OverTimeTipCallback implements EventCallback {

    final AutoDetectActivity activity;

    public OverTimeTipCallback(AutoDetectActivity autoDetectActivity) {
        this.activity = autoDetectActivity;
    }

    @Override // events2.EventCallback
    public final void onEvent(int i, Object obj) {
        AutoDetectActivity autoDetectActivity = this.activity;
        if (AutoDetectActivity.isTimedOut(autoDetectActivity)) {
            // Duration 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(autoDetectActivity, autoDetectActivity.getResources().getText(R.string.space_hardware_auto_detect_over_time_tips), 0).show();
        }
    }
}
