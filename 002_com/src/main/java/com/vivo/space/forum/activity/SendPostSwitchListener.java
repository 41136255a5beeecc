/*
 * Switch listener on the send post settings page that passes each checked state to the activity as
 * the allow-comment setting; the button that fired is not used.
 */
package com.vivo.space.forum.activity;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class SendPostSwitchListener implements VMoveBoolButton.OnCheckedChangeListener {
    public final ForumSendPostSettingActivity activity;

    public SendPostSwitchListener(ForumSendPostSettingActivity forumSendPostSettingActivity) {
        this.activity = forumSendPostSettingActivity;
    }

    @Override // com.torviria.widget.components.switches.VMoveBoolButton.OnCheckedChangeListener
    public final void onCheckedChanged(VMoveBoolButton buttonView, boolean isChecked) {
        ForumSendPostSettingActivity.setAllowCommentFromListener(this.activity, isChecked);
    }
}
