/*
 * Holds one notification recall: its source, the status bits saying what the user must do, the
 * dialog text, and the dialog and activity while the dialog is shown. showDialog builds the
 * dialog, wires the three listeners back to this object and reports an exposure. The listeners
 * then call handleConfirm or onCancelled. handleConfirm either opens system notification settings
 * or turns on in-app push, depending on which bit is set. dismissDialog and onCancelled both clear
 * the activity and dialog references.
 */
package app.notify2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torviria.widget.dialog.u_2;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.service.R;
import com.vivo.space.service.utils.ServiceCommonUtil;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;
import events.NotifySwitchEvent;
import payment.bean.ExceptionLogger;
import app.startsource.PushReport;
import app.exposure.ServiceReporter;
import app.ui.DialogUtils;

public final class RecallState {
	private FragmentActivity activity;
	protected int source;
	protected int status;
	protected String title;
	protected String content;
	protected u_2 dialog;

	public RecallState() {
		super();
	}

	/**
	 * Static accessor that lets RecallConfirmClickListener reach the private activity field. It
	 * returns null before showDialog and after dismissal.
	 */
	static Activity getActivity(RecallState state) {
		return state.activity;
	}

	public final void onCancelled() {
		NotifyUtil.reportRecallDialogCancel(this.source, this.status);
		this.dialog = null;
		this.activity = null;
	}

	// Bit 2 sends the user to the system notification settings, bit 1 turns on the in-app push switch.
	public final void handleConfirm(Activity activity) {
		Intent intent;
		int reportStatus;
		int settingsBit = this.status & 2;
		int switchBit = this.status & 1;
		int source = this.source;
		// The report value comes from the same 3→0, 2→1, 1→2 mapping as NotifyUtil. Report values
		// 0 and 1 send click type "1", and value 2 sends "2".
		if(this.status == 3) {
			reportStatus = 0;
		}
		else if(this.status == 2) {
			reportStatus = 1;
		}
		else if(this.status == 1) {
			reportStatus = 2;
		}
		else {
			reportStatus = -1;
		}
		if(reportStatus >= 0) {
			ServiceReporter.getInstance();
			LogUtils.d("ServiceReporter", "reportNotifyRecallDialogConfirm: source = " + source + " status = " + reportStatus);
			PushReport.reportNotifyDialogClick("", "", String.valueOf(source), (reportStatus == 0 || reportStatus == 1 ? "1" : "2"), "", "1");
		}
		// Bit 2 wins. Once the settings page is opened, or fails to open, the method returns, so
		// for status 3 the bit 1 branch does not run in this call.
		if(settingsBit == 2) {
			if(!ServiceCommonUtil.isActivityAlive(activity)) {
				LogUtils.d("NotifyUtil", "activity is already finished!");
				return;
			}
			try {
				String packageName = activity.getPackageName();
				ApplicationInfo applicationInfo = activity.getApplicationInfo();
				intent = new Intent();
				if(Build.VERSION.SDK_INT >= 26) {
					intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
					intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
					intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid);
				}
				else {
					intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
					intent.putExtra("app_package", packageName);
					intent.putExtra("app_uid", applicationInfo.uid);
				}
				activity.startActivity(intent);
				return;
			}
			catch(Exception e) {
				ExceptionLogger.log(e, new StringBuilder("start settingspage error: "), "NotifyUtil");
				return;
			}
		}
		if(switchBit != 1) {
			return;
		}
		// Only KEY_SETTING_NEW_PUSH_MESSAGE is set here, unlike checkPermissionChanged, which sets
		// four keys.
		SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true);
		AppUtils.getInstance();
		Context context = BaseApplication.getInstance();
		Toast.makeText(context, context.getString(R.string.space_service_switch_on_notify_success), 0).show();
		NotifyUtil.reportRecallDialogSuccess(this.source, this.status);
		// The toast and the success report happen even when the activity is gone; only the
		// NotifySwitchEvent post is skipped.
		if(!ServiceCommonUtil.isActivityAlive(activity)) {
			LogUtils.d("NotifyUtil", "activity is already finished!");
			return;
		}
		EventBus.getDefault().post(new NotifySwitchEvent());
	}

	/**
	 * Clears both references whether or not a dialog was ever shown.
	 */
	public final void dismissDialog() {
		DialogUtils.dismissDialog2(this.dialog);
		this.dialog = null;
		this.activity = null;
	}

	public final void showDialog(FragmentActivity activity) {
		int reportStatus = 2;
		// A dead activity means nothing is stored, built or reported.
		if(!ServiceCommonUtil.isActivityAlive(activity)) {
			LogUtils.d("NotifyState", "activity is already destroyed!");
			return;
		}
		this.activity = activity;
		if(this.dialog != null && this.dialog.isShowing()) {
			DialogUtils.dismissDialog2(this.dialog);
		}
		SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity, -2);
		builder.X(this.title);
		builder.L(this.content);
		int currentStatus = this.status;
		Context appContext = AppContext.getApplication();
		// The button text follows bit 2: status 2 or 3 gets the go-to-settings text, and status 1
		// gets the switch-on text.
		String confirmText = (currentStatus & 2) == 2 ? appContext.getString(R.string.space_service_go_to_switch_on) : appContext.getString(R.string.space_service_confirm_switch_on);

		builder.T(confirmText, new RecallConfirmClickListener(this));
		builder.M(com.vivo.space.lib.R.string.space_lib_cancel, new RecallCancelClickListener(this));
		this.dialog = builder.G_2();
		this.dialog.setOnCancelListener(new RecallDismissListener(this));
		this.dialog.show();
		int source = this.source;
		int recallStatus = this.status;
		// reportStatus starts at 2, so status 1 keeps it. Statuses 3 and 2 become 0 and 1, and any
		// other status suppresses the exposure report.
		if(recallStatus == 3) {
			reportStatus = 0;
		}
		else if(recallStatus == 2) {
			reportStatus = 1;
		}
		else if(recallStatus != 1) {
			reportStatus = -1;
		}

		if(reportStatus >= 0) {
			ServiceReporter.getInstance();
			LogUtils.d("ServiceReporter", "reportNotifyRecallExposure: source = " + source + ", status = " + reportStatus);

			String sourceText = String.valueOf(source);

			PushReport.reportNotifyDialogExpose("", "", sourceText, reportStatus != 0 && reportStatus != 1 ? "2" : "1");
		}
	}
}
