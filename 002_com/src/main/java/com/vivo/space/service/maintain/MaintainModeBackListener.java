/*
 * Click listener for the maintain mode toolbar back button; it delegates to exitMode, which
 * honours the stayinservice deep link flag.
 */
package com.vivo.space.service.maintain;

import android.view.View;

final class MaintainModeBackListener implements View.OnClickListener {
    final MaintainModeActivity activity;
    MaintainModeBackListener(MaintainModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitMode();
    }
}
