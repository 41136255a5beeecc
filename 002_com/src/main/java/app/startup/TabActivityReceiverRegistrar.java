/*
 * Stateless static helper that registers the given receiver and filter on a VivoSpaceTabActivity
 * instance.
 */
package app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.vivo.space.ui.VivoSpaceTabActivity;

/**
 * Registers BroadcastReceivers on VivoSpaceTabActivity context.
 */
public final class TabActivityReceiverRegistrar {
    public static void registerReceiver(VivoSpaceTabActivity activity, BroadcastReceiver receiver,
            IntentFilter filter) {
        // RECEIVER_EXPORTED makes this registration accept broadcasts coming from other apps.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
