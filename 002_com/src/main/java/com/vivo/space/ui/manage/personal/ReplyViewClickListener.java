package com.vivo.space.ui.manage.personal;

import android.view.View;

/** The edit mode's action bar: deletes the picked messages. */
final class ReplyViewClickListener implements View.OnClickListener {
    private final PrivateLetterSendActivity activity;

    ReplyViewClickListener(PrivateLetterSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendController.deleteSelected();
    }
}
