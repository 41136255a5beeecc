package com.vivo.space.ui.feedback;

import android.view.View;

/**
 * The contact's mail address is checked when its box loses the focus.
 */
final class MailFocusListener implements View.OnFocusChangeListener {
    private final QuickFeedBackActivity activity;

    MailFocusListener(QuickFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkMail();
        }
    }
}
