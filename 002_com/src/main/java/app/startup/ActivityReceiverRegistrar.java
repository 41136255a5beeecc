/*
 * Stateless static helper that registers the given receiver and filter on the given LogoActivity.
 */
package app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.vivo.space.ui.LogoActivity;

/**
 * Registers BroadcastReceivers on LogoActivity context.
 */
public final class ActivityReceiverRegistrar {
    public static void registerReceiver(LogoActivity activity, BroadcastReceiver receiver,
            IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
