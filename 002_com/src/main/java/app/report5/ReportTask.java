/*
 * Runnable that sends one named event through the tracker SDK and is queued by VcodeReporter. The
 * first task after enabling sets up the tracker config and a device-id level. It then flags the
 * reporter so later tasks go straight to sending.
 */
package app.report5;

import android.text.TextUtils;

import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.bean.SingleEvent;

import app.upgrade2.ModelUpgradeLog;
import app.upgrade3.ModelUpgradeManager;
import device.DeviceIdentity;
import sysutil.SystemUtils2;

import java.util.HashMap;

final class ReportTask implements Runnable {

	final VcodeReporter owner;
	final String name;
	final HashMap param;

	ReportTask(VcodeReporter owner, String name,
			HashMap param) {
		this.owner = owner;
		this.name = name;
		this.param = param;
	}

	@Override
	public final void run() {
		// Events with a null or empty name are dropped before any setup.
		if (TextUtils.isEmpty(name)) {
			return;
		}
		final VcodeReporter owner = this.owner;
		if (!owner.identifierSet && owner.enabled) {
			if (!owner.identifierSet) {
				TrackerConfig.initByComponent(
						ModelUpgradeManager.getInstance().getApplication(),
						false,
						new ModuleInfo("S780", "1014",
								"1.0.1.4",
								"com.vivo.upgradelibrary", 1));
				DeviceIdentity identifiers = ModelUpgradeManager.getInstance()
						.getUpdateListener();
				// The level starts with all eight low bits set, and each id found clears one bit
				// by XOR: bit 7 for a tablet serial, bit 0 for a non-tablet IMEI and bit 2 for
				// VAID. For example, a tablet with a serial and a VAID gives 255 ^ 128 ^ 4 = 123.
				// Without an identity source the level stays 255.
				int level = 255;
				if (identifiers != null) {
					if ("tablet".equals(SystemUtils2.getDeviceType())){
						if (!TextUtils.isEmpty(ModelUpgradeManager.getInstance().getUpdateListener().getSn())) {
                            level = level ^(1 << 7);
                        }
                    }else {
						if (!TextUtils.isEmpty(ModelUpgradeManager.getInstance().getUpdateListener().getImei())) {
							ModelUpgradeLog.debug("VcodeImpl",
									"not oversea report, getImei ok");
							level = level ^(1 << 0);
						}
					}
					if (!TextUtils.isEmpty(ModelUpgradeManager.getInstance().getUpdateListener().getVaid())) {
						level = level ^(1 << 2);
						ModelUpgradeLog.debug("VcodeImpl",
								"not oversea report, getVaid ok");
					}
				}
				// A failure of setIdentifier is caught as Throwable and only logged, so the event
				// is still sent.
				try {
					TrackerConfig.setIdentifier("S780", level);
					ModelUpgradeLog
							.error(
									"VcodeImpl",
									"has setIdentifiers , this is new sdk , set globe Identifiers");
				} catch (Throwable t) {
					ModelUpgradeLog
							.error("VcodeImpl",
									"has no setIdentifiers , this is old sdk");
				}
				// Set even when setIdentifier failed, so setup runs at most once per reporter; the
				// one-thread executor keeps tasks from racing on the flag.
				owner.identifierSet = true;
			}
		}
		ModelUpgradeLog.info("VcodeImpl", "onSingleEvent");
		long duration = 0;
		String eventId = this.name;
		HashMap map = this.param;
		// A null parameter map becomes an empty one, and the duration is always zero.
		HashMap data = null == map ? new HashMap() : map;
		SingleEvent singleEvent = new SingleEvent("S780", eventId,
				System.currentTimeMillis(), duration, data);
		Tracker.onSingleEvent(singleEvent);
	}

}
