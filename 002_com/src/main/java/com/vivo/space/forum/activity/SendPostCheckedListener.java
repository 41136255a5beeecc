/*
 * Switch listener on the send post settings page that passes each checked state of its switch to
 * the activity as the contains-AI-content setting, so on means true and off means false.
 */
package com.vivo.space.forum.activity;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class SendPostCheckedListener implements VMoveBoolButton.OnCheckedChangeListener {
    public final ForumSendPostSettingActivity activity;

    public SendPostCheckedListener(ForumSendPostSettingActivity forumSendPostSettingActivity) {
        this.activity = forumSendPostSettingActivity;
    }

    @Override // com.torviria.widget.components.switches.VMoveBoolButton.OnCheckedChangeListener
    public final void onCheckedChanged(VMoveBoolButton buttonView, boolean isChecked) {
        ForumSendPostSettingActivity.setContainAiContentFromListener(this.activity, isChecked);
    }
}
