/*
 * Static helpers shared by the recall classes: reading the notification permission, deciding
 * whether a recall may be shown, and sending cancel and success analytics. getPermissionStatus
 * turns the system setting into the status bitmask that RecallState uses. shouldShowRecall
 * throttles prompts using the timestamp that the dialog listeners write whenever the user answers.
 */
package app.notify2;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.utils.ServiceCommonUtil;

import app.util.AppUtils;
import app.stats.VivoDataReportUtils;
import payment.bean.ExceptionLogger;
import app.exposure.ServiceReporter;

import java.util.HashMap;

public final class NotifyUtil {
	/**
	 * Returns true only when the activity is alive, notifications are off, and the last answered
	 * prompt is older than the interval. Example: with longInterval false and a stamp 8 days old,
	 * 8 days exceeds 604800000 ms, so the result is true. A missing stamp defaults to 0 and passes
	 * the check.
	 */
	public static boolean shouldShowRecall(FragmentActivity activity, boolean longInterval) {
		if(!ServiceCommonUtil.isActivityAlive(activity)) {
			LogUtils.d("NotifyUtil", "activity is destroyed!");
			return false;
		}
		int permission = NotifyUtil.getPermissionStatus();
		androidx.constraintlayout.widget.b_2.b(permission, "permission: ", "NotifyUtil");
		if(permission == 0) {
			return false;
		}
		long lastShown = CachePreferences.getInstance().getLong("com.vivo.space.service.spkey.STAMP_SHOW_NOTIFY_RECALL", 0L);
		long now = System.currentTimeMillis();
		// 30 days or 7 days in milliseconds
		long interval = longInterval ? 2592000000L : 604800000L;
		if(now - lastShown <= interval) {
			LogUtils.d("NotifyUtil", "not outof 30 or 7 days");
			return false;
		}
		return true;
	}

	/**
	 * Yields only 0 (enabled) or 2 (disabled); a failed query counts as disabled. This method
	 * never produces status 1 or 3.
	 */
	public static int getPermissionStatus() {
		boolean enabled;
		try {
			enabled = NotifyUtil.isNotificationEnabled();
		}
		catch(Exception e) {
			ExceptionLogger.log(e, new StringBuilder("queryNotificationPermission error : "), "NotifyUtil");
			enabled = false;
		}
		int permission = (!enabled) ? 2 : 0;
		return permission;
	}

	public static void reportRecallDialogCancel(int source, int status) {
		// Status 3, 2 and 1 map to the report values 0, 1 and 2. Any other status, including 0,
		// sends no event.
		int reportStatus = status == 3 ? 0 : (status == 2 ? 1 : (status == 1 ? 2 : -1));
		if(reportStatus >= 0) {
			ServiceReporter.getInstance();
			HashMap<String, String> map = new HashMap<>();
			try {
				map.put("source", String.valueOf(source));
				map.put("status", String.valueOf(reportStatus));
				VivoDataReportUtils.reportImmediateEvent("00018|077", map);
			}
			catch(Exception e) {
				ExceptionLogger.log(e, new StringBuilder("reportNotifyRecallDialogCancel: "), "ServiceReporter");
			}
		}
	}

	public static void reportRecallDialogSuccess(int source, int status) {
		int reportStatus = status == 3 ? 0 : (status == 2 ? 1 : (status == 1 ? 2 : -1));
		if(reportStatus >= 0) {
			ServiceReporter.getInstance();
			HashMap<String, String> map = new HashMap<>();
			try {
				map.put("source", String.valueOf(source));
				map.put("status", String.valueOf(reportStatus));
				VivoDataReportUtils.reportImmediateEvent("00020|077", map);
			}
			catch(Exception e) {
				ExceptionLogger.log(e, new StringBuilder("reportNotifyRecallDialogSuccess: "), "ServiceReporter");
			}
		}
	}

	public static boolean isNotificationEnabled() {
		try {
			AppUtils.getInstance();
			// Any exception from the lookup is logged and treated as notifications disabled.
			return NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
		}
		catch(Exception e) {
			ExceptionLogger.log(e, new StringBuilder("systemPermission error : "), "NotifyUtil");
			return false;
		}
	}
}
