/*
 * Passes the switch widget's checked-change callback on to the landscape more-setting dialog
 * fragment. Only the new checked state is forwarded; the switch instance itself is dropped.
 */
package com.vivo.space.live.fragment;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class MoreSettingCheckListener implements VMoveBoolButton.i {
    public final LiveLandSpaceMoreSettingDialogFragment fragment;

    public MoreSettingCheckListener(LiveLandSpaceMoreSettingDialogFragment liveLandSpaceMoreSettingDialogFragment) {
        this.fragment = liveLandSpaceMoreSettingDialogFragment;
    }

    @Override // com.torviria.widget.components.switches.VMoveBoolButton.i
    public final void onCheckedChanged(VMoveBoolButton vMoveBoolButton, boolean z) {
        LiveLandSpaceMoreSettingDialogFragment.handleSwitchChange(this.fragment, z);
    }
}
