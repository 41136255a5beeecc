/*
 * Click handler that closes the push settings screen it was built with, whichever view was
 * clicked.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class ForumPushSettingsBackListener implements View.OnClickListener {
    public final ForumPushSettingsActivity activity;

    public ForumPushSettingsBackListener(ForumPushSettingsActivity forumPushSettingsActivity) {
        this.activity = forumPushSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
