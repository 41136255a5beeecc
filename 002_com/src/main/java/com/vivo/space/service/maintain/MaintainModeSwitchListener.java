/*
 * Handles the maintain mode switch button, reading the mode state fresh on each click. When the
 * mode is open it shows dialog 1. When the mode is closed it needs a secure lock screen and shows
 * dialog 3 without one. With one, it starts the password check for request 111 or shows dialog 2,
 * depending on two time manager settings. Each of the two branches sends its own click trace.
 */
package com.vivo.space.service.maintain;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

import app.stats.VivoDataReportUtils;
import maintain.MaintainUtil;

final class MaintainModeSwitchListener implements View.OnClickListener {
    final MaintainModeActivity activity;
    MaintainModeSwitchListener(MaintainModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MaintainUtil.isMaintainModeOpen()) {
        	MaintainModeActivity.getModeController(activity).showDialog(1);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "115|004|01|077", null);
        } else {
            KeyguardManager km = (KeyguardManager) MaintainModeActivity.getActivity(activity).getSystemService(Context.KEYGUARD_SERVICE);
            // isKeyguardSecure is true when a PIN, pattern or password is set; without one, no
            // verification is attempted.
            if (km.isKeyguardSecure()) {
                boolean isTimeManagerFuntionOpen = false;
                boolean isTimeManagerPasswordOpen = false;
                try {
                    isTimeManagerFuntionOpen = 1 == Settings.Secure.getInt(MaintainModeActivity.getActivity(activity).getContentResolver(), "key_time_manager_function_switch", 0);
                } catch (Exception e) {
                    LogUtils.debug("MaintainModeActivity", "TimeManagerFuntionOpen failed");
                }
                try {
                    isTimeManagerPasswordOpen = 1 == Settings.Secure.getInt(MaintainModeActivity.getActivity(activity).getContentResolver(), "key_time_manager_password", 0);
                } catch (Exception ignore) {
                }
                // Both settings must equal 1; for example, function on but password off goes
                // straight to dialog 2. The 111 result is handled in
                // MaintainModeActivity.onActivityResult, which shows dialog 2 on RESULT_OK.
                if (isTimeManagerFuntionOpen && isTimeManagerPasswordOpen) {
                    ComponentName componentName = new ComponentName("com.vivo.familycare.local", "com.vivo.familycare.local.view.VertifyPasswordActivity");
                    Intent intent = new Intent();
                    intent.putExtra("packagename", "com.vivo.space");
                    intent.putExtra("callPurpose", 3);
                    intent.setComponent(componentName);
                    try {
                    	// Started on the activity so that its onActivityResult receives request
                    	// 111.
                    	activity.startActivityForResult(intent, 111);
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("MaintainModeActivity", "startActivityFailed", e);
                    }
                } else {
               	 MaintainModeActivity.getModeController(activity).showDialog(2);
                }
            } else {
            	MaintainModeActivity.getModeController(activity).showDialog(3);
            }
            // Sent for every closed-mode click whichever branch ran, even when starting the
            // password screen failed and was only logged.
            VivoDataReportUtils.reportTraceImmediateEvent(1, "115|001|01|077", null);
        }
    }
}
