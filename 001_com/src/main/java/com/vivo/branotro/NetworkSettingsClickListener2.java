package com.vivo.branotro;

import android.content.DialogInterface;
import android.content.Intent;

final class NetworkSettingsClickListener2 implements DialogInterface.OnClickListener {
    final RegisterBranotroActivity activity;

    NetworkSettingsClickListener2(RegisterBranotroActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.NETWORK_SETTINGS");
        // Opens network settings whichever dialog button was pressed, since the button index is
        // ignored.
        this.activity.context.startActivity(intent);
    }
}
