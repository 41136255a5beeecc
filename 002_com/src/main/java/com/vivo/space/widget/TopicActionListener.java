package com.vivo.space.widget;

import android.text.Editable;
import android.text.TextWatcher;

/** The service bar's text field: any text shows the send button in place of the more button. */
final class TopicActionListener implements TextWatcher {
    private final ServiceInputBarView view;

    TopicActionListener(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.toggleSendButton(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
