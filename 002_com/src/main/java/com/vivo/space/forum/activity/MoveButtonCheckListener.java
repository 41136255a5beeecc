package com.vivo.space.forum.activity;

import com.torviria.widget.components.switches.VMoveBoolButton;

/**
 * Listener for the like privacy switch in the private settings screen.
 *
 */
public final class MoveButtonCheckListener implements VMoveBoolButton.i {
    public final ForumPrivateSettingsActivity activity;

    public MoveButtonCheckListener(ForumPrivateSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(VMoveBoolButton vMoveBoolButton, boolean z) {
        // The switch's new checked state is passed straight through as the like-privacy setting.
        this.activity.updateLikePrivacy(z);
    }
}
