/*
 * Drives a prompt that asks the user to turn notifications back on, then checks later whether they
 * did. permissionRecall and permissionRecallFromJson build a RecallState holding a source id and
 * the permission status from NotifyUtil, and store it in the state field. permissionRecall acts on
 * it at once, while permissionRecallFromJson shows a dialog. When the user returns,
 * checkPermissionChanged compares the saved status with the live setting. On success it turns on
 * the in-app push switches and reports the result. Every public method except dismiss must run on
 * the main thread; on any other thread it only logs a warning.
 */
package app.notify2;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;

import app.util.AppUtils;
import app.cashier.ErrorLogUtil;
import app.push.SystemNotifyUtils;

import org.json.JSONObject;

public final class NotifyRecallHelper {
	/**
	 * The pending recall, or null when there is none or after dismiss. checkPermissionChanged
	 * reads it but never clears it, so repeated calls keep seeing the same state.
	 */
	private RecallState state;

	public NotifyRecallHelper() {
	}

	// The argument is not used.
	public NotifyRecallHelper(int i) {
	}

	/**
	 * Returns 0 off the main thread or with no pending state. Returns 2 when status bit 2 was set
	 * at recall time and notifications are now enabled, and 1 otherwise. Example: status 2 was
	 * saved and the user has since allowed notifications in settings, so four switches are set
	 * true, a success is reported and 2 is returned.
	 */
	public final int checkPermissionChanged() {
		if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
			RecallState current = this.state;
			if(current != null) {
				boolean enabled = NotifyUtil.isNotificationEnabled();
				androidx.multidex.b_2.a(current.status, "prePermissionType: ", " curPermissionType: ", "NotifyRecallHelper", enabled);
				if((current.status & 2) == 2 && enabled) {
					BaseMmkv prefs = SettingPreferences.getInstance();
					prefs.putBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true);
					prefs.putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", true);
					prefs.putBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", true);
					prefs.putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", true);
					AppUtils.getInstance();
					Context context = BaseApplication.getInstance();
					Toast.makeText(context, context.getString(R.string.space_service_switch_on_notify_success), 0).show();
					LogUtils.d("NotifyRecallHelper", "open system notification permission success!");
					NotifyUtil.reportRecallDialogSuccess(current.source, current.status);
					SystemNotifyUtils.syncSwitchStatus(BaseApplication.getInstance());
					return 2;
				}
				return 1;
			}
		}
		else {
			LogUtils.w("NotifyRecallHelper", "Please call checkSysPermissionChanged in main Thread!");
		}
		return 0;
	}

	public final void dismiss() {
		if(this.state != null) {
			this.state.dismissDialog();
			this.state = null;
		}
	}

	/**
	 * Uses the fixed source 6 and shows no dialog. handleConfirm runs immediately, then
	 * dismissDialog drops the dialog and activity references. The state itself stays set so
	 * checkPermissionChanged can compare against it later.
	 */
	public final void permissionRecall(FragmentActivity activity) {
		RecallState newState;
		if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
			// Clears any earlier recall first, so only one state exists at a time.
			this.dismiss();
			newState = null;
			try {
				newState = new RecallState();
				newState.source = 6;
				int permission = NotifyUtil.getPermissionStatus();
				LogUtils.d("NotifyRecallHelper", "permission: " + permission);
				newState.status = permission;
			}
			catch(Exception e) {
				ErrorLogUtil.logError(e, new StringBuilder("error: "), "NotifyRecallHelper");
			}
			// newState stays null only if the constructor threw; a failure after construction
			// still leaves a partly filled state.
			if(newState == null) {
				LogUtils.w("NotifyRecallHelper", "state is NULL");
				return;
			}
			this.state = newState;
			this.state.handleConfirm(activity);
			newState.dismissDialog();
		}
		else {
			LogUtils.w("NotifyRecallHelper", "Please call permissionRecall in main Thread!");
		}
	}

	public final void permissionRecallFromJson(FragmentActivity activity, String json) {
		RecallState newState;
		if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
			this.dismiss();
			// A null or empty json stops here, after the previous recall has already been
			// dismissed.
			if(TextUtils.isEmpty(((CharSequence)json))) {
				LogUtils.d("NotifyRecallHelper", "json is NULL");
				return;
			}
			newState = null;
			try {
				// Text that is not a JSON object throws here and is logged. Missing keys fall back
				// to defaults through optInt and optString instead of throwing.
				JSONObject object = new JSONObject(json);
				int id = object.optInt("id");
				String title = object.optString("title");
				String content = object.optString("content");
				newState = new RecallState();
				newState.title = title;
				newState.source = id;
				newState.content = content;
				int permission = NotifyUtil.getPermissionStatus();
				LogUtils.d("NotifyRecallHelper", "permission: " + permission);
				newState.status = permission;
			}
			catch(Exception e) {
				ErrorLogUtil.logError(e, new StringBuilder("error: "), "NotifyRecallHelper");
			}
			if(newState == null) {
				LogUtils.w("NotifyRecallHelper", "state is NULL");
				return;
			}
			this.state = newState;
			newState.showDialog(activity);
		}
		else {
			LogUtils.w("NotifyRecallHelper", "Please call permissionRecall in main Thread!");
		}
	}
}
