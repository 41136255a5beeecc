/*
 * Click handler that launches the PopupWin activity from the guide activity's context.
 */
package com.vivo.branotro;

import android.content.Intent;
import android.view.View;

final class OpenPopupClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    OpenPopupClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.guideActivity.context, PopupWin.class);
        // 805306368 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP (0x10000000 |
        // 0x20000000).
        intent.addFlags(805306368);
        this.guideActivity.context.startActivity(intent);
    }
}
