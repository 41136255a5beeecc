/*
 * Handles the follow-message notification switch on the push settings screen: it saves the new
 * state in preferences, reports the click, then shows or hides the follow info section.
 */
package com.vivo.space.forum.activity;

import com.torviria.widget.components.switches.VMoveBoolButton;

import com.vivo.space.lib.sp.SettingPreferences;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.stats.VivoDataReportUtils;

public final class FollowMsgSwitchListener implements VMoveBoolButton.i {
    public final ForumPushSettingsActivity activity;

    public FollowMsgSwitchListener(ForumPushSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // com.torviria.widget.components.switches.VMoveBoolButton.i
    public final void onCheckedChanged(VMoveBoolButton button, boolean checked) {
        ForumPushSettingsActivity activity = this.activity;
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_FOLLOW_MSG_NOTIFY", checked);
        // Reports msg_remind as "1" when switched on and "0" when off, with click_Pos fixed at
        // "1".
        VivoDataReportUtils.reportTraceImmediateEvent(1, "269|001|01|077", MapsKt.hashMapOf(TuplesKt.to("msg_remind", checked ? "1" : "0"), TuplesKt.to("click_Pos", "1")));
        // 0 is View.VISIBLE and 8 is View.GONE, so the follow info takes no space while these
        // notifications are off.
        activity.getBinding().followInfoLayout.setVisibility(checked ? 0 : 8);
    }
}
