package com.vivo.space.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vivo.space.utils.PreferenceHelper2;

/**
 * The service bar's voice/text switch. The button's selected state is the current mode; the new
 * mode is applied and stored as the next default. Voice mode closes any panel and hides send; text
 * mode gives the field the focus and brings the keyboard up.
 */
final class ReplyCallback implements View.OnClickListener {
    private final ServiceInputBarView view;

    ReplyCallback(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        boolean voice = view.voiceButton.isSelected();
        view.setVoiceMode(!voice);
        PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.CTSERVICE_INPUT_IS_VOICE", !voice);
        if (!voice) {
            view.keyboardManager.dismissPanel(true);
            view.toggleSendButton(false);
        } else {
            view.inputEdit.requestFocus();
            view.toggleSendButton(view.inputEdit.getText().length() > 0);
            view.keyboardManager.showKeyboard();
            InputMethodManager imm = (InputMethodManager) view.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view.inputEdit, 0);
        }
    }
}
