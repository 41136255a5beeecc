/*
 * Dialog button handler that opens the system network settings screen through the guide activity's
 * stored context; the activity itself stays open.
 */
package com.vivo.branotro;

import android.content.DialogInterface;
import android.content.Intent;

final class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
    final GuideActivity guideActivity;

    NetworkSettingsClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.guideActivity.context.startActivity(new Intent("android.settings.NETWORK_SETTINGS"));
    }
}
