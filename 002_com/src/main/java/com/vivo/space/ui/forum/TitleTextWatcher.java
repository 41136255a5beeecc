package com.vivo.space.ui.forum;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the title of a new topic within the request's longest title: what is typed beyond it is
 * cut off.
 */
final class TitleTextWatcher implements TextWatcher {
    private final NewThreadActivity activity;

    TitleTextWatcher(NewThreadActivity activity) {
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
        int max = activity.inputRequest != null ? activity.inputRequest.mMaxTitle : 0;
        if (max > 0 && s.length() > max) {
            s.delete(max, s.length());
        }
    }
}
