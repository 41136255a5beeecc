/*
 * Switch listener on the private settings page that passes every checked-state change to the
 * activity's collect privacy update.
 */
package com.vivo.space.forum.activity;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class PrivateSettingsSwitchListener implements VMoveBoolButton.i {
    public final ForumPrivateSettingsActivity activity;

    public PrivateSettingsSwitchListener(ForumPrivateSettingsActivity forumPrivateSettingsActivity) {
        this.activity = forumPrivateSettingsActivity;
    }

    @Override // com.torviria.widget.components.switches.VMoveBoolButton.i
    public final void onCheckedChanged(VMoveBoolButton vMoveBoolButton, boolean z) {
        // The button argument is ignored, so this listener fits only a single switch.
        this.activity.updateCollectPrivacy(z);
    }
}
