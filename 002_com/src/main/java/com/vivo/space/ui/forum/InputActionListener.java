package com.vivo.space.ui.forum;

import android.view.View;

/**
 * Told when the content editor of a new topic takes the focus: its tool panel is switched on and
 * an open category panel closes.
 */
final class InputActionListener implements View.OnFocusChangeListener {
    private final NewThreadActivity activity;

    InputActionListener(NewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        activity.inputPanel.setPanelEnabled(true);
        if (activity.categoryView.getVisibility() == View.VISIBLE) {
            activity.categoryView.slideOutPanel();
        }
    }
}
