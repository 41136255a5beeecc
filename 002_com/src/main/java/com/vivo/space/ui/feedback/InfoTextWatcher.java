package com.vivo.space.ui.feedback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button follows the feedback text: it is on while there is text.
 */
final class InfoTextWatcher implements TextWatcher {
    private final QuickFeedBackActivity activity;

    InfoTextWatcher(QuickFeedBackActivity activity) {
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
        QuickFeedBackActivity.updateSubmitState(activity);
    }
}
