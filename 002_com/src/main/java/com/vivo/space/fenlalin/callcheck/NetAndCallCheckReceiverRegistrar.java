/*
 * Registers the SIM state receiver on the activity for the broadcasts in the given filter, using
 * the registerReceiver overload that takes a flags value.
 */
package com.vivo.space.fenlalin.callcheck;

import android.content.IntentFilter;

public final class NetAndCallCheckReceiverRegistrar {
    public static void registerSimReceiver(NetAndCallCheckMainActivity netAndCallCheckMainActivity, SimStateReceiver simStateReceiver, IntentFilter intentFilter) {
        // Flag 2 registers the receiver as exported.
        netAndCallCheckMainActivity.registerReceiver(simStateReceiver, intentFilter, 2);
    }
}
