/*
 * Broadcast receiver that does not read the intent's content. It only decides whether a pending
 * self-kill of the process goes ahead or is cancelled, checking in order whether the process is
 * already being killed, whether it is in network entry mode, and whether the guide still has to be
 * shown.
 */
package com.vivo.space.film;

import app.lifecycle.KillSelfHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;

public class LBSNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (KillSelfHelper.getInstance().isKilled()) {
            LogUtils.d("LBSNotificationReceiver","the process is killing");
            return;
        }
        if (SystemInfoUtils.isForNetEntry()) {
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }
        if (AppInfoUtils.shouldShowGuide()) {
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }
        // Reached only when none of the checks above returned, so the pending kill message is
        // removed.
        KillSelfHelper.getInstance().removeKillMessage();
    }
}
