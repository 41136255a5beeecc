/*
 * Start button handler that marks activation as popup-driven, then starts activation only while
 * the activation state is 0; in other states only the flag changes.
 */
package com.vivo.branotro;

import android.view.View;

final class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    GuideStartClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(View v) {
        this.guideActivity.isPopupActivate = true;
        if (this.guideActivity.registerData.activationState == 0) {
            this.guideActivity.startActivation(this.guideActivity.isPopupActivate);
        }
    }
}
