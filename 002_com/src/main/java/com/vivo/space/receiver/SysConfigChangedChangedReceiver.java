/*
 * Reacts to system broadcasts. On a locale change it creates the notification channel again, but
 * only when SystemNotifyUtils.canShowPermissionPrompt() returns true. Any other action is only
 * logged. The first log line runs before the null check on context and intent.
 */
package com.vivo.space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;

import app.componentutil.BaseNotificationHelper;
import app.push.SystemNotifyUtils;

/**
 * @Description App 层面获取系统状态变化的广播
 */
public class SysConfigChangedChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("SysConfigChangedChangedReceiver", "onReceive()");
        if (intent == null || context == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.e("SysConfigChangedChangedReceiver", "onReceive() action=" + action);
        if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            // The notification channel's name is a localized string; registering the channel
            // again gives it the name in the new language.
            if (SystemNotifyUtils.canShowPermissionPrompt()) {
                BaseNotificationHelper.createNotificationChannel(R.string.space_component_notification_channel_name);
            }
        } else {
            // Any action other than a locale change changes nothing beyond this log line.
            LogUtils.e("SysConfigChangedChangedReceiver", "onReceive() unexpected action=" + action);
        }
    }

}
