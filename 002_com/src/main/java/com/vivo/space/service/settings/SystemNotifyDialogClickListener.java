/*
 * Confirm button of the system-notification dialog: it marks the live-notice screen for refresh,
 * remembers the row and opens the system notification settings.
 */
package com.vivo.space.service.settings;

import android.content.DialogInterface;

import app.push.SystemNotifyUtils;

public final class SystemNotifyDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingLiveNoticeActivity activity;
    /**
     * Row the user was turning on; saved as the activity's selected index.
     */
    public final int position;

    public SystemNotifyDialogClickListener(SettingLiveNoticeActivity settingLiveNoticeActivity,
            int i) {
        this.activity = settingLiveNoticeActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingLiveNoticeActivity settingLiveNoticeActivity = activity;
        // The refresh mark and selected index are set before the settings screen opens, so they
        // are already in place while it is in front.
        SettingLiveNoticeActivity.markPendingRefresh(settingLiveNoticeActivity);
        SettingLiveNoticeActivity.setSelectedIndex(settingLiveNoticeActivity, position);
        SystemNotifyUtils.openNotifySettings(settingLiveNoticeActivity);
    }
}
