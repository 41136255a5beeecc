/*
 * Handles account-removal broadcasts: a net-entry build only schedules a process kill, and any
 * other build posts a delayed LogoutTask and an AccountRemovedEvent.
 */
package com.vivo.space.receiver;

import app.lifecycle.KillSelfHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.constraintlayout.core.dsl.a_2;

import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import app.device.SystemInfoUtils;

import accountevent.AccountRemovedEvent;

public class RemoveAccountReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        LogUtils.debug("RemoveAccountReceiver", "RemoveAccountReceiver onReceive");
        if (context == null || intent == null) {
            return;
        }
        // On API 25 and lower every broadcast delivered here is handled whatever its action; on
        // newer versions only the ACCOUNT_REMOVED_SPACE action is.
        if (Build.VERSION.SDK_INT <= 25 || "com.evmerel.account.action.ACCOUNT_REMOVED_SPACE".equals(intent.getAction())) {
            if (SystemInfoUtils.isForNetEntry()) {
                KillSelfHelper.getInstance().scheduleKill();
                return;
            }
            // The event is posted at once, while LogoutTask runs 500 ms later and rechecks the
            // login state itself.
            a_2.a().postDelayed(new LogoutTask(), 500);
            EventBus.getDefault().post(new AccountRemovedEvent());
        }
    }
}
