/*
 * Registers a receiver that only accepts broadcasts from senders holding the given permission. It
 * passes RECEIVER_EXPORTED so broadcasts from other apps still arrive; TrafficLogger uses it on
 * API 33 and above.
 */
package mitevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.vivo.space.ui.VivoSpaceApplication;

public final class ReceiverRegistrar {
    public static void registerReceiver(VivoSpaceApplication application, BroadcastReceiver receiver, IntentFilter filter) {
        application.registerReceiver(receiver, filter, "com.iqoo.secure.datamonitorprovider.permission", null, Context.RECEIVER_EXPORTED);
    }
}
