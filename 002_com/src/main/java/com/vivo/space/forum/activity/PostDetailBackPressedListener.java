/*
 * Input action callback that runs the post detail activity's back handling, as if back had been
 * pressed.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.input.InputActionCallback;

public final class PostDetailBackPressedListener implements InputActionCallback {
    final ForumPostDetailListActivity activity;

    PostDetailBackPressedListener(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.onBackPressed();
    }
}
