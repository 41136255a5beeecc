/*
 * Stateless static helper that registers a SimpleReceiver with its filter on the application
 * context.
 */
package app.startup;

import android.content.Context;
import android.content.IntentFilter;

import com.vivo.space.receiver.SimpleReceiver;
import com.vivo.space.ui.VivoSpaceApplication;

/**
 * Registers a SimpleReceiver on the Application context.
 */
public final class AppReceiverRegistrar {
    public static void registerReceiver(VivoSpaceApplication app, SimpleReceiver receiver,
            IntentFilter filter) {
        // RECEIVER_EXPORTED allows broadcasts from other apps to be delivered to this receiver.
        app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
