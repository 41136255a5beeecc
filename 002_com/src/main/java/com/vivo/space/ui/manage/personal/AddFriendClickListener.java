package com.vivo.space.ui.manage.personal;

import android.view.View;

import com.vivo.space.res.LoadState;

/** The announcement screen's retry: shows the loading state and asks for the message again. */
final class AddFriendClickListener implements View.OnClickListener {
    private final PersonalPublicDetailActivity activity;

    AddFriendClickListener(PersonalPublicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateStatusView(LoadState.LOADING, null);
        activity.requestDetail();
    }
}
