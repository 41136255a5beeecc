package com.vivo.space.ui.manage.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The poke note is sent as one line: a line break typed or pasted into it is taken out.
 */
final class InputTextWatcher implements TextWatcher {
    private final ReplyPokeActivity activity;

    InputTextWatcher(ReplyPokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i < s.length() && s.charAt(i) == '\n') {
                s.delete(i, i + 1);
            }
        }
    }
}
