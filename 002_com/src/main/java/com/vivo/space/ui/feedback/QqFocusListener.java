package com.vivo.space.ui.feedback;

import android.view.View;

/**
 * The contact's QQ number is checked when its box loses the focus.
 */
final class QqFocusListener implements View.OnFocusChangeListener {
    private final QuickFeedBackActivity activity;

    QqFocusListener(QuickFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkQq();
        }
    }
}
