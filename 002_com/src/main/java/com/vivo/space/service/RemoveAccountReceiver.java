/*
 * Handles account removal broadcasts. On legacy accounts it clears processes at once; otherwise it
 * schedules LogoutTask 500 ms later and passes a new LogoutEvent to om.c.c().h.
 */
package com.vivo.space.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import events.LogoutEvent;
import logger.LogUtils;
import process.ProcessManager;
import sysutils.SystemPropertyUtils;
import threads.HandlerManager;

public class RemoveAccountReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("RemoveAccountReceiver", "RemoveAccountReceiver onReceive");
        if (context == null || intent == null) {
            return;
        }
        // On Android 7.1 and below every action that reaches this receiver is handled; newer
        // versions require this exact action string.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (!"com.evmerel.account.action.ACCOUNT_REMOVED_SPACE".equals(intent.getAction())) {
                return;
            }
        }
        if (SystemPropertyUtils.isLegacyAccount()) {
            ProcessManager.getInstance().clearProcesses();
        } else {
            // LogoutTask runs 500 ms later on this handler and re-checks the login state then, so
            // a login reported by that time skips the cleanup.
            HandlerManager.getInstance().getHandler().postDelayed(new LogoutTask(), 500L);
            om.c.c().h(new LogoutEvent());
        }
    }
}
