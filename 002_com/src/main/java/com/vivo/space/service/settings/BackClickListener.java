/*
 * Finishes the given about activity when clicked; SettingsAboutActivity hands one to its toolbar
 * as a click listener.
 */
package com.vivo.space.service.settings;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SettingsAboutActivity activity;

    BackClickListener(SettingsAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
