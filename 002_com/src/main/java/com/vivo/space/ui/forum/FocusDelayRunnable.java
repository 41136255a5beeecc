package com.vivo.space.ui.forum;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Brings the keyboard back to the edit box that was typed in before the friend picker opened.
 */
final class FocusDelayRunnable implements Runnable {
    private final NewThreadActivity activity;

    FocusDelayRunnable(NewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.atEditText == null || activity.isFinishing()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.atEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
