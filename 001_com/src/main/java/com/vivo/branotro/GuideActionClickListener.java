/*
 * Click handler that forwards every click to the guide activity's openInstructions, which does all
 * the work.
 */
package com.vivo.branotro;

import android.view.View;

final class GuideActionClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    GuideActionClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(View v) {
        this.guideActivity.openInstructions();
    }
}
