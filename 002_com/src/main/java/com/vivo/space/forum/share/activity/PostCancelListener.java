/*
 * When real-name verification is cancelled, finishes the stored activity. That object must be an
 * AbsSharePostActivity or the cast fails.
 */
package com.vivo.space.forum.share.activity;

import app.realname.RealNameVerifier;

public final class PostCancelListener implements RealNameVerifier.CancelListener {
    public final Object activity;

    public PostCancelListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        int i = AbsSharePostActivity.INITIAL_STATE;
        ((AbsSharePostActivity) activity).finish();
    }
}
