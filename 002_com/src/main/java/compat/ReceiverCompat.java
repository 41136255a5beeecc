package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Registers a receiver at run time with the export flag that API 33 and later require. The
 * receivers stay exported, as registerReceiver made them before API 33.
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return register(context, receiver, filter);
    }
}
