/*
 * Forwards a click on the post detail title to the activity's static onTitleClick handler; the
 * clicked view is not passed on.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class ForumPostDetailTitleClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    public ForumPostDetailTitleClickListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumPostDetailListActivity.onTitleClick(this.activity);
    }
}
