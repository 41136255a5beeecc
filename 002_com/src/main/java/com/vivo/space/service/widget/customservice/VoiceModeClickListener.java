/*
 * Click handler that turns the input bar's voice mode off. It also saves false under the
 * CTSERVICE_INPUT_IS_VOICE key in SettingPreferences, so the choice persists.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

import com.vivo.space.lib.sp.SettingPreferences;

final class VoiceModeClickListener implements View.OnClickListener {
    VoiceModeClickListener(ServiceInputBarView owner) {
        view = owner;
    }

    final ServiceInputBarView view;

    @Override
    public final void onClick(View v) {
        ServiceInputBarView.setVoiceMode(view, false);
        SettingPreferences.getInstance().putBoolean("com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", false);
    }
}
