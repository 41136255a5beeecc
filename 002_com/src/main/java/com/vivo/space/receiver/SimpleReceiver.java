/*
 * Handles locale, font-size, unlock and home-key broadcasts: locale or font changes finish every
 * activity on ActivityStack, while unlock and home key pass codes "4" and "5" to PushShowOptimizer
 * unless it is late night. Any other action is only logged.
 */
package com.vivo.space.receiver;

import app.lifecycle.ActivityStack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.optimize.PushShowOptimizer;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.SpaceCommonUtil;

public class SimpleReceiver extends BroadcastReceiver {
    private static final String TAG = "SimpleReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogUtils.d(TAG, "onReceive()");
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.d(TAG, "onReceive() action=" + action);
        if ("android.intent.action.LOCALE_CHANGED".equals(action)
                || "com.android.settings.font_size_changed".equals(action)) {
            LogUtils.i(TAG, "onReceive() locale or font change, exit");
            ActivityStack.getInstance().finishAll();
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            LogUtils.d(TAG, "onReceive() Scree Unlock");
            // During late night the unlock is ignored; the home-key branch applies the same rule.
            if (!SpaceCommonUtil.isLateNight()) {
                PushShowOptimizer.optimizePushShowWhen("4");
            }
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) { //点击home键
            // The reason extra may be missing, hence the null check; only the value homekey
            // triggers the call and other reasons are ignored.
            String reason = intent.getStringExtra("reason");
            if (reason != null && reason.equals("homekey")) {
                LogUtils.d(TAG, "onReceive() back home");
                if (!SpaceCommonUtil.isLateNight()) {
                    PushShowOptimizer.optimizePushShowWhen("5");
                }
            }
        } else {
            LogUtils.d(TAG, "onReceive() unexpected action=" + action);
        }
    }
}
