/*
 * On click, opens the select-at dialog of the post detail list activity, without using the clicked
 * view.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class PostDetailClickListener2 implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    @Override
    public final void onClick(View view) {
        ForumPostDetailListActivity.access$openSelectAtDialog(this.activity);
    }

    public PostDetailClickListener2(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }
}
