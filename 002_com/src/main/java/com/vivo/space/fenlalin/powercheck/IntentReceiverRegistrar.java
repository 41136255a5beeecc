/*
 * Registers a receiver on the application with flag 2, Android's RECEIVER_EXPORTED, and returns
 * registerReceiver's result, the matching sticky intent or null.
 */
package com.vivo.space.fenlalin.powercheck;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.space.lib.base.BaseApplication;

public final class IntentReceiverRegistrar {
    public static Intent registerReceiver(BaseApplication application, BroadcastReceiver broadcastReceiver, IntentFilter receiverFilter) {
        return application.registerReceiver(broadcastReceiver, receiverFilter, 2);
    }
}
