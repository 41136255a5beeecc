package com.vivo.space.hardwaredetect.hardware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Battery state for the hardware checks: the health that the last ACTION_BATTERY_CHANGED
 * broadcast reported (a BatteryManager.BATTERY_HEALTH_* value, 0 before the first one).
 */
public final class BatteryDetect {
    public static volatile int batteryHealth;

    private BatteryDetect() {
    }

    /**
     * Registered for ACTION_BATTERY_CHANGED while the auto detection screen is open; the sticky
     * broadcast fills the health as soon as it is registered.
     */
    public static final class BatteryStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            }
        }
    }
}
