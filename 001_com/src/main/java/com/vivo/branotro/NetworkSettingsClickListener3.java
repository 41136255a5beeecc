/*
 * Dialog button handler that dismisses the activity's networkDialog and opens the system network
 * settings screen through the activity's context.
 */
package com.vivo.branotro;

import android.content.DialogInterface;
import android.content.Intent;

final class NetworkSettingsClickListener3 implements DialogInterface.OnClickListener {
    final RegistSuccessActivity activity;

    NetworkSettingsClickListener3(RegistSuccessActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.networkDialog.dismiss();
        Intent intent = new Intent("android.settings.NETWORK_SETTINGS");
        // returnedFromBrowser is set before the settings screen starts, so the flag is already
        // true when the activity resumes.
        this.activity.returnedFromBrowser = true;
        this.activity.context.startActivity(intent);
    }
}
