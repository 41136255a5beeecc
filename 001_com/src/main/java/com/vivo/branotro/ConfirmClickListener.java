/*
 * Dialog button handler that asks the guide activity to request registration, whichever button it
 * is attached to.
 */
package com.vivo.branotro;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final GuideActivity guideActivity;

    ConfirmClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.guideActivity.requestRegistration();
    }
}
