/*
 * Click listener bound to one post detail activity that opens that activity's image picker through
 * its static helper on every click, whichever view was clicked.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class ForumPostDetailClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    public ForumPostDetailClickListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumPostDetailListActivity.openImagePicker(this.activity);
    }
}
