/*
 * Once the real-name check reports back, submits the stored vote item through the post detail
 * activity's interaction view model. The result code is not inspected, so the vote is submitted
 * for any result value.
 */
package com.vivo.space.forum.activity;

import app.realname.RealNameVerifier;

/**
 * Callback that passes the pending item to the interaction view model.
 *
 */
public final class TabSelectListener implements RealNameVerifier.ResultCallback {
    public final ForumPostDetailListActivity activity;
    public final VoteLoginBean item;

    public TabSelectListener(ForumPostDetailListActivity activity, VoteLoginBean item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onResult(int i) {
        int i2 = ForumPostDetailListActivity.DEFAULT_FLAG;
        this.activity.getInterActionViewModel().submitVote(this.item);
    }
}
