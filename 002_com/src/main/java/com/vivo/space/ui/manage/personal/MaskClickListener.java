package com.vivo.space.ui.manage.personal;

import android.view.View;

/** The letter writer's receiver row: opens the friend picker on the receivers chosen so far. */
final class MaskClickListener implements View.OnClickListener {
    private final PrivateLetterWriteActivity activity;

    MaskClickListener(PrivateLetterWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFriendPicker();
    }
}
