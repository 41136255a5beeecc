/*
 * Click handler that asks the guide activity to show dialog id 8 through showDialogSafely; nothing
 * else happens here.
 */
package com.vivo.branotro;

import android.view.View;

final class TriggerEightClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    TriggerEightClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(View v) {
        this.guideActivity.showDialogSafely(8);
    }
}
