package com.vivo.space.ui.manage;

import android.view.View;

/**
 * The blog editor's title field: while it has the focus the content's tools (@ and faces) are
 * off, since they write into the content.
 */
final class TitleFocusChangeListener implements View.OnFocusChangeListener {
    private final BlogWriteActivity activity;

    TitleFocusChangeListener(BlogWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.contentPicker.setPanelEnabled(!hasFocus);
    }
}
