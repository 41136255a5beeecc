/*
 * Resets registration progress on click by clearing the registered, SMS-sent and queried flags in
 * the activity's register data and writing 0 to the three matching system settings keys.
 */
package com.vivo.branotro;

import android.provider.Settings;
import android.view.View;

final class ClearRegisterClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    ClearRegisterClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(View v) {
        this.guideActivity.registerData.registered = false;
        this.guideActivity.registerData.smsSent = false;
        this.guideActivity.registerData.queried = false;
        // The in-memory flags and the stored settings are cleared together so both read as
        // unregistered; writing Settings.System needs the app's settings write access.
        Settings.System.putInt(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.REGISTER", 0);
        Settings.System.putInt(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.SENTMSG", 0);
        Settings.System.putInt(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.QUERYED", 0);
    }
}
