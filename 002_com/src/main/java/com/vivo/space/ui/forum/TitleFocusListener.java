package com.vivo.space.ui.forum;

import android.view.View;

/**
 * While the title is being typed, the content's tool panel (pictures, faces, @) is off; it comes
 * back when the content editor takes the focus (InputActionListener).
 */
final class TitleFocusListener implements View.OnFocusChangeListener {
    private final NewThreadActivity activity;

    TitleFocusListener(NewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.inputPanel != null) {
            activity.inputPanel.hidePanel();
            activity.inputPanel.setPanelEnabled(false);
        }
    }
}
