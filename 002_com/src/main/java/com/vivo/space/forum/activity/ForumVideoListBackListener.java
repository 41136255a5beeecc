/*
 * Input action callback that treats the input's action as a back press on the video list activity
 * it was built with.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.input.InputActionCallback;

public final class ForumVideoListBackListener implements InputActionCallback {
    final ForumVideoListActivity activity;

    ForumVideoListBackListener(ForumVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.onBackPressed();
    }
}
