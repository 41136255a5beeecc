/*
 * Forwards the small window switch's checked changes to
 * LiveSettingBottomSheetDialog.onSwitchChanged for the dialog it was built with.
 */
package com.vivo.space.live.fragment;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class BottomSheetSwitchListener implements VMoveBoolButton.i {
    public final LiveSettingBottomSheetDialog host;

    public BottomSheetSwitchListener(LiveSettingBottomSheetDialog host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(VMoveBoolButton switchButton, boolean checked) {
        LiveSettingBottomSheetDialog.onSwitchChanged(host, checked);
    }
}
