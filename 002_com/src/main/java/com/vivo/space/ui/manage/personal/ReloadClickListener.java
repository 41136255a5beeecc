package com.vivo.space.ui.manage.personal;

import android.view.View;

import com.vivo.space.res.LoadState;

/** The conversation's retry after a failed load: shows the loading state and loads again. */
final class ReloadClickListener implements View.OnClickListener {
    private final PrivateLetterSendActivity activity;

    ReloadClickListener(PrivateLetterSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setLoadState(LoadState.LOADING);
        activity.loadMessages();
    }
}
