package com.vivo.space.widget;

import android.view.View;

/** When the service bar's text field takes the focus, the send button follows the text it holds. */
final class InputFocusListener implements View.OnFocusChangeListener {
    private final ServiceInputBarView view;

    InputFocusListener(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            view.toggleSendButton(view.inputEdit.getText().length() > 0);
        }
    }
}
