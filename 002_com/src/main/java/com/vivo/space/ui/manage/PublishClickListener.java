package com.vivo.space.ui.manage;

import android.view.View;

/**
 * The header's publish button of the blog editor: once title, content and network pass the
 * checks, the blog goes to the publish service.
 */
final class PublishClickListener implements View.OnClickListener {
    private final BlogWriteActivity activity;

    PublishClickListener(BlogWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.startPublishService();
        }
    }
}
