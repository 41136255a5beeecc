package com.vivo.space.ui.forum;

import android.view.View;

/**
 * The header's post button once a forum category was chosen after service mode: the contacts
 * asked for the service are not sent with a forum post, and the post is published once its input
 * is complete.
 */
final class HeaderResetListener implements View.OnClickListener {
    private final NewThreadActivity activity;

    HeaderResetListener(NewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contactQq = null;
        activity.contactPhone = null;
        activity.contactEmail = null;
        if (activity.checkPublishInput()) {
            activity.startPublishService();
        }
    }
}
