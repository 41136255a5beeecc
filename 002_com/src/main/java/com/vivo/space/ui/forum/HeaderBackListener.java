package com.vivo.space.ui.forum;

import android.view.View;

/**
 * The header's post (or save) button of a new or edited topic: once the input is complete the
 * publish service takes the post.
 */
final class HeaderBackListener implements View.OnClickListener {
    private final NewThreadActivity activity;

    HeaderBackListener(NewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPublishInput()) {
            activity.startPublishService();
        }
    }
}
