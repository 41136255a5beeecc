package com.vivo.ic.multiwebview.multi.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Stand-in for the maker's web view SDK receiver helper (com.vivo.ic.multiwebview.multi.sys.ReceiverRegisterHelper):
 * registers a receiver with the export flag that API 33 and later require, keeping it
 * reachable as on older releases.
 */
public class ReceiverRegisterHelper {

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return register(context, receiver, filter);
    }
}
