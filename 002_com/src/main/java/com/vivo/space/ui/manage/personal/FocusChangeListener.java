package com.vivo.space.ui.manage.personal;

import android.view.View;

import com.vivo.space.jsonparser.data.FriendItem;

/**
 * The receiver names take the focus: the chosen receivers show as tags (a tag can be removed);
 * losing the focus folds the tags away again.
 */
final class FocusChangeListener implements View.OnFocusChangeListener {
    private final PrivateLetterWriteActivity activity;

    FocusChangeListener(PrivateLetterWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.receiverGroup.setVisibility(View.GONE);
            return;
        }
        activity.receiverGroup.removeAllViews();
        for (Object friend : activity.selectedFriends) {
            activity.receiverGroup.addView(activity.createFriendTag((FriendItem) friend));
        }
        activity.receiverGroup.setVisibility(View.VISIBLE);
    }
}
