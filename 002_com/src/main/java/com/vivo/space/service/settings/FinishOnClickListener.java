/*
 * Click listener that closes the given settings about activity by calling finish on it, whichever
 * view was clicked.
 */
package com.vivo.space.service.settings;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final SettingsAboutActivity activity;

    FinishOnClickListener(SettingsAboutActivity activity) {
        this.activity = activity;
    }

    @Override// android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
