/*
 * Passes battery and power-connected broadcasts to the DownloadTask through task.onPowerChanged,
 * with register and unregister bracketing one receiver kept in a field.
 */
package com.vivo.modelsdk.common.upgrademode.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.upgrade2.ModelUpgradeLog;

public final class PowerChangeMonitor {

	private DownloadTask task;
	private PowerChangeReceiver receiver;

	public PowerChangeMonitor(DownloadTask task) {
		this.task = task;
	}

	final void register(Context ctx) {
		if (ctx == null) {
			return;
		}
		// The receiver field prevents double registration; unregister nulls it so register can add
		// a fresh one.
		if (receiver == null) {
			this.receiver = new PowerChangeReceiver();
			IntentFilter filter = new IntentFilter();
			// BATTERY_CHANGED is a sticky broadcast, so onReceive normally fires right after
			// registerReceiver with the current battery state.
			filter.addAction("android.intent.action.BATTERY_CHANGED");
			filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
			ctx.registerReceiver(this.receiver, filter);
		}
	}

	final void unregister(Context ctx) {
		if (ctx == null) {
			return;
		}
		if (this.receiver != null) {
			ctx.unregisterReceiver(this.receiver);
			ModelUpgradeLog.debug("PowerManager", "unregister PowerManager");
			this.receiver = null;
		}
	}

	interface PowerHost {
	}

	final class PowerChangeReceiver extends BroadcastReceiver {
		PowerChangeReceiver() {
		}

		final public void onReceive(Context ctx, Intent intent) {
			ModelUpgradeLog.debug("PowerManager", "power change " + intent.getAction());
			// Every action, including each battery level update, triggers the same onPowerChanged
			// call.
			task.onPowerChanged();
		}
	}
}
