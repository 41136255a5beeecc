package com.vivo.space.ui.feedback;

import android.view.View;

/**
 * The contact's phone is checked when its box loses the focus.
 */
final class PhoneFocusListener implements View.OnFocusChangeListener {
    private final QuickFeedBackActivity activity;

    PhoneFocusListener(QuickFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkPhone();
        }
    }
}
