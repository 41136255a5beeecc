package com.vivo.space.ui.manage.personal;

import android.view.View;

/**
 * A tap on the letter writer's receiver area while it only shows its hint (no receiver yet)
 * opens the friend picker.
 */
final class ForumCallback implements View.OnClickListener {
    private final PrivateLetterWriteActivity activity;

    ForumCallback(PrivateLetterWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedFriends.isEmpty()) {
            activity.openFriendPicker();
        }
    }
}
