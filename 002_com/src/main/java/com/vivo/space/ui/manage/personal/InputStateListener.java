package com.vivo.space.ui.manage.personal;

import android.view.View;

/**
 * The conversation's input box takes the focus: writing ends the edit mode (the picks are let
 * go).
 */
final class InputStateListener implements View.OnFocusChangeListener {
    private final PrivateLetterSendActivity activity;

    InputStateListener(PrivateLetterSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.sendController.cancel();
        }
    }
}
