/*
 * Registers a broadcast receiver with RECEIVER_EXPORTED, so broadcasts from other apps that match
 * the filter can also reach it.
 */
package com.vivo.space.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {

    public static void registerReceiver(Context activity,
                                        BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
