package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;
import android.view.View;

/** The message-board screen's send title: sends the typed message (an empty one is not sent). */
final class ReplyBoardSubmitListener implements View.OnClickListener {
    private final ReplyMessageBoardActivity activity;

    ReplyBoardSubmitListener(ReplyMessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.contentPicker.getContent().trim())) {
            return;
        }
        activity.sendReply();
    }
}
