/*
 * Clickable text span for the notification prompt. If system notifications are off, it opens the
 * notification settings and posts a disabled status for CUSTOMER_SERVICE. Otherwise it shows a
 * toast, saves the system-notify setting as true, syncs the switch and posts an enabled status.
 * Both paths then report the click along with the current system push status.
 */
package com.vivo.space.service.widget.customservice;

import com.vivo.space.component.R;
import android.view.View;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;

import org.greenrobot.eventbus.EventBus;
import app.push.PushRecallDialogUtils;
import app.push.StatusInfo;
import app.push.SystemNotifyUtils;
import app.startsource.PushReport;
import ui.toast.ToastUtils;

final class SystemNotifyClickListener extends ColorClickableSpan {

    final SystemNotifyItemView view;

    SystemNotifyClickListener(SystemNotifyItemView systemNotifyItemView, int i) {
        super(i);
        this.view = systemNotifyItemView;
    }

    @Override
    public final void onClick(View view) {
        // The settings path posts false at once, because the user has not yet turned notifications
        // on.
        if (!SystemNotifyUtils.areSystemNotificationsEnabled()) {
            SystemNotifyUtils.openNotifySettings(BaseApplication.getInstance());
            EventBus.getDefault().post(new StatusInfo("CUSTOMER_SERVICE", false));
        } else {
            // Duration 0 is the short toast length.
            ToastUtils.makeToastFromResource(SystemNotifyItemView.contextOf(this.view), R.string.space_component_push_recall_toast, 0).show();
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", true);
            SystemNotifyUtils.syncSwitchStatus(BaseApplication.getInstance());
            EventBus.getDefault().post(new StatusInfo("CUSTOMER_SERVICE", true));
        }
        PushRecallDialogUtils.Companion.getInstance();
        // The status is read after either branch has run, so the report reflects any sync just
        // done.
        PushReport.reportNotifyTextClick("1", PushRecallDialogUtils.getSystemPushStatus());
    }
}
