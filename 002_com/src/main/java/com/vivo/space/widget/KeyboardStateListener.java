package com.vivo.space.widget;

import android.view.View;

import com.vivo.space.utils.PreferenceHelper2;

/**
 * A tap on one of the bar's panel buttons leaves voice mode: the text field comes back, and the
 * choice is stored under the key the bar reads when it is inflated.
 */
final class KeyboardStateListener implements View.OnClickListener {
    private final ServiceInputBarView view;

    KeyboardStateListener(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVoiceMode(false);
        PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.CTSERVICE_INPUT_IS_VOICE", false);
    }
}
