package player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers a video player's receivers of system broadcasts (connectivity, noisy audio, volume) on
 * API 33 and above, where a receiver registered at run time must say whether other apps may send
 * to it: these are not exported.
 */
public final class ReceiverRegistrar {

    private ReceiverRegistrar() {
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
