/*
 * Dialog button handler that turns on the desktop message reminder setting and then checks whether
 * system notifications are enabled. If they are off, it opens the system notification settings and
 * posts a StatusInfo for FORUM_POST with false on the default EventBus. If they are on, it turns
 * on the forum notify setting and shows a toast.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import com.vivo.space.component.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;

import app.push.StatusInfo;
import app.push.SystemNotifyUtils;
import app.dimen.ResourceUtils;

public final class ForumPushEnableListener implements DialogInterface.OnClickListener {
    ForumPushEnableListener(){}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_DESKTOP_MSG_REMIND", true);
        if (!SystemNotifyUtils.areSystemNotificationsEnabled()) {
            SystemNotifyUtils.openNotifySettings(BaseApplication.getInstance());
            org.greenrobot.eventbus.EventBus.getDefault().post(new StatusInfo("FORUM_POST", false));
        } else {
            // The forum notify flag is set only on this branch, when system notifications were
            // already enabled at the time of the click.
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", true);
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_component_push_recall_toast));
        }
    }
}
