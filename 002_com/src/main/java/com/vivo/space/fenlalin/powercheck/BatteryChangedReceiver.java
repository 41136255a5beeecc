/*
 * Receiver used only as a registration handle for the battery-changed broadcast; onReceive ignores
 * every delivered intent.
 */
package com.vivo.space.fenlalin.powercheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryChangedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
