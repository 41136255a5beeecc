/*
 * A base activity that caps or resets the system font scale while the context is attached. It also
 * reads where the activity was opened from, out of the launch intent. When the configuration
 * changes, it redraws the leave-confirmation dialog if that dialog is showing.
 */
package com.vivo.space.alsavex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.t0_2;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LogUtils;

import device.DeviceUtils;

import app.ui.DialogUtils;

import fontscale.FontScaleUtils;

public class HardwareBaseActivity extends NoticeBaseActivity {
    private static final String TAG = "HardwareBaseActivity";
    /**
     * Subclasses create and show this dialog. It may be null, and here it is only read when the
     * configuration changes.
     */
    protected u_2 mCheckingLeaveDialog;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Devices that DeviceUtils marks as special get the font scale reset. All others have it
        // capped, with 5 passed to FontScaleUtils.limit.
        if (DeviceUtils.isSpecialDevice(base)) {
            FontScaleUtils.reset(this);
        } else {
            FontScaleUtils.limit(this, 5);
        }
    }

    /**
     * The source is read from the int extra "jump_fault_check_result" through SafeIntent. If the
     * extra is absent, the result is 0.
     */
    protected int getJumpFromSource() {
        int from = 0;
        try {
            Intent intent = getIntent();
            from = new SafeIntent(intent).getIntExtra("jump_fault_check_result", 0);
            LogUtils.info(TAG, "fromSource: " + from);
        } catch (Exception exception) {
            t0_2.b(exception, new StringBuilder("exception: "), TAG);
        }
        return from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info(TAG, "onCreate()");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.info(TAG, "onConfigurationChanged");
        if (mCheckingLeaveDialog != null && mCheckingLeaveDialog.isShowing()) {
            LogUtils.info(TAG, "onConfigurationChanged mCheckingLeaveDialog");
            DialogUtils.refreshLayout(mCheckingLeaveDialog);
            // If refreshing the layout has left the dialog hidden, it is shown again so that it
            // survives the configuration change.
            if (mCheckingLeaveDialog != null && !mCheckingLeaveDialog.isShowing()) {
                mCheckingLeaveDialog.show();
            }
        }
    }
}
