/*
 * Touch listener on a live-notice row's switch. When the user lifts a finger to turn the switch on
 * while the system has notifications disabled, it shows a dialog instead of letting the switch
 * change. The dialog's go button leads to the system settings through
 * SystemNotifyDialogClickListener. Every other event is handed to the activity's onTouchEvent.
 */
package com.vivo.space.service.settings;

import com.vivo.space.service.R;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.space.forum.activity.ForumPushSettingsDialogListener;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVMoveBoolButton;

import app.ui.DialogUtils;

public final class SystemNotifyTouchListener2 implements View.OnTouchListener {
    public final SpaceVMoveBoolButton switchButton;
    public final SettingLiveNoticeActivity activity;
    public final int position;

    public SystemNotifyTouchListener2(SpaceVMoveBoolButton switchButton,
            SettingLiveNoticeActivity activity, int position) {
        this.switchButton = switchButton;
        this.activity = activity;
        this.position = position;
    }

    // When switching on while system notifications are disabled, asks the user to enable them first.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP. Only the lift on an unchecked switch, one about to be
        // turned on, is checked.
        if (motionEvent.getAction() == 1 && !switchButton.isChecked()) {
            // Starts as true, so if reading the system setting fails, the touch goes through as
            // normal.
            boolean sysNotifyEnabled = true;
            try {
                sysNotifyEnabled =
                        NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
                LogUtils.debug("SystemNotifyUtils",
                        "reportPushInterceptionMessage: sysNotifyEnabled " + sysNotifyEnabled);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SystemNotifyUtils", "getSystemPushSwitch error = ",
                        e);
            }
            if (!sysNotifyEnabled) {
                // The go button carries this row's position to SystemNotifyDialogClickListener,
                // and cancel uses ForumPushSettingsDialogListener with argument 2.
                SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity, -2);
                builder.W(R.string.space_service_notify_system_notify_setting);
                builder.K(R.string.space_service_notify_dialog_title);
                builder.S(R.string.space_service_notify_dialog_btn_go,
                        new SystemNotifyDialogClickListener(activity, position));
                builder.M(com.vivo.space.lib.R.string.space_lib_cancel,
                        new ForumPushSettingsDialogListener(2));
                DialogUtils.showDialogWithColors(builder.G_2(), true);
                // Consuming the lift keeps the switch from flipping while notifications are off.
                return true;
            }
        }
        // Per the OnTouchListener contract, whatever the activity returns decides the outcome:
        // false lets the switch handle the event itself.
        return activity.onTouchEvent(motionEvent);
    }
}
