/*
 * Two static wrappers register a broadcast receiver through the three-argument registerReceiver
 * with flag value 2, which Android's Context defines as RECEIVER_EXPORTED; one accepts any
 * Context, the other the application.
 */
package com.vivo.space.fenlalin.playmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.vivo.space.lib.base.BaseApplication;

/**
 * Helper class to enforce that RECEIVER_EXPORTED is set
 */

public final class ReceiverHelper {
    public static void registerHelperReceiver(Context receiver, BroadcastReceiver receiver2, IntentFilter intentFilter) {
        receiver.registerReceiver(receiver2, intentFilter, 2);
    }

    public static void registerModeReceiver(BaseApplication application, BroadcastReceiver modeReceiver, IntentFilter intentFilter) {
        application.registerReceiver(modeReceiver, intentFilter, 2);
    }
}
