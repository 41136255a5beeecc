/*
 * Switch listener that passes the new checked state to the send-post settings activity's
 * setAllowDownloadFromListener handler; the button argument is ignored.
 */
package com.vivo.space.forum.activity;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class SendPostSwitchListener2 implements VMoveBoolButton.i {

    public final ForumSendPostSettingActivity activity;

    public SendPostSwitchListener2(ForumSendPostSettingActivity forumSendPostSettingActivity) {
        this.activity = forumSendPostSettingActivity;
    }

    public final void onCheckedChanged(VMoveBoolButton p1, boolean p2) {
        ForumSendPostSettingActivity.setAllowDownloadFromListener(this.activity, p2);
    }
}
