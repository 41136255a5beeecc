package com.vivo.space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.DrawableUtils;

/**
 * @Description App 层面获取系统状态变化的广播
 */
public class SysConfigChangedChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logged before the null check, so even null deliveries leave a trace.
        LogUtils.e("SysConfigChangedChangedReceiver", "onReceive()");
        if (intent == null || context == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.e("SysConfigChangedChangedReceiver", "onReceive() action=" + action);
        // Only locale changes are acted on; any other action is logged and ignored.
        if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            DrawableUtils.onLocaleChanged(context);
        } else {
            LogUtils.e("SysConfigChangedChangedReceiver", "onReceive() unexpected action=" + action);
        }
    }

}
