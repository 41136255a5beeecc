/*
 * Touch listener on a push settings switch that intercepts attempts to turn it on while system
 * notifications are disabled. On finger lift with the switch off, it asks
 * NotificationManagerCompat whether the app may post notifications. If not, it shows a dialog and
 * returns true, so the switch itself never receives the tap and stays off. In every other case the
 * event goes to the activity's onTouchEvent, and that result is returned.
 */
package com.vivo.space.forum.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.space.forum.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVMoveBoolButton;

import app.ui.DialogUtils;

public final class PushSwitchTouchListener implements View.OnTouchListener {
    public final ForumPushSettingsActivity activity;
    public final SpaceVMoveBoolButton switchButton;

    public PushSwitchTouchListener(SpaceVMoveBoolButton switchButton, ForumPushSettingsActivity activity) {
        this.switchButton = switchButton;
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ForumPushSettingsActivity activity = this.activity;
        // Action 1 is MotionEvent.ACTION_UP, so only the lift of a tap on an unchecked switch is
        // checked; down and move events, and taps on a checked switch, pass straight through.
        if (motionEvent.getAction() == 1 && !this.switchButton.isChecked()) {
            // Starts as true, so a failure in the check never blocks the switch; the exception is
            // only logged.
            boolean notificationsEnabled = true;
            try {
                notificationsEnabled = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
                LogUtils.debug("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled " + notificationsEnabled);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SystemNotifyUtils", "getSystemPushSwitch error = ", e);
            }
            // System notifications are off: ask the user to enable them instead of toggling the switch
            if (!notificationsEnabled) {
                // The dialog has a message about system notification settings, a title, a go
                // button handled by ForumPushSettingsOnClickListener, and a cancel button.
                SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(activity, -2);
                spaceVDialogBuilder.W(R.string.space_forum_notify_system_notify_setting);
                spaceVDialogBuilder.K(R.string.space_forum_notify_dialog_title);
                spaceVDialogBuilder.S(R.string.space_forum_notify_dialog_btn_go, new ForumPushSettingsOnClickListener(activity));
                spaceVDialogBuilder.M(com.vivo.space.lib.R.string.space_lib_cancel, new ForumPushSettingsDialogListener(0));
                DialogUtils.showDialogWithColors(spaceVDialogBuilder.G_2(), true);
                return true;
            }
        }
        // Returns whatever the activity's onTouchEvent returns; a true result keeps the switch
        // from handling this event itself.
        return activity.onTouchEvent(motionEvent);
    }
}
