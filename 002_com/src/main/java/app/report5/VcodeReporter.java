/*
 * Reporting callback that, once enabled, hands events to ReportTask on a single background thread.
 */
package app.report5;

import com.vivo.vcode.TrackerConfig;

import app.report7.ReportCallback;
import app.upgrade2.ModelUpgradeLog;
import sysutil.DeviceUtils;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class VcodeReporter implements ReportCallback {

	volatile boolean identifierSet;
	ThreadPoolExecutor executor;
	volatile boolean enabled;

	/**
	 * Probes the tracker SDK by setting a default identifier level. Any Throwable, such as a
	 * missing class, makes it return null, so callers get no reporter.
	 */
	public static VcodeReporter create() {
		try {
			ModelUpgradeLog.info("ReportBase", "report class find");
			ModelUpgradeLog.info("ReportBase",
					"report event class find");
			TrackerConfig.setIdentifier("S780",
					0xff);
		} catch (Throwable t) {
			ModelUpgradeLog.errorWithThrowable("ReportBase",
					"vcode class not find or version old", t);
			ModelUpgradeLog.debug("ReportBase", "no reportSdk return null");
			return null;
		}
		ModelUpgradeLog.debug("ReportBase", "use VcodeImpl");
		VcodeReporter vi = new VcodeReporter();
		vi.identifierSet = false;
		vi.enabled = false;
		return vi;
	}

	public final void enable() {
		DeviceUtils.init();
		enabled = true;
	}

	/**
	 * Events reported before enable are dropped, not queued. The executor is created once under
	 * the method lock, with one thread and an unbounded queue, so events run in order; the idle
	 * thread ends after sixty seconds.
	 */
	@Override
	public final synchronized void report(String eventId, HashMap map) {
		final ReportTask task = new ReportTask(this, eventId, map);
		if (enabled) {
			if (executor == null) {
				executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
						new LinkedBlockingDeque<Runnable>());
				executor.allowCoreThreadTimeOut(true);
			}
			executor.execute(task);
		}
	}
}
