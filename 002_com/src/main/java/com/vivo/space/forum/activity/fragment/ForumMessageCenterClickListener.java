/*
 * Click listener that switches the message center comment fragment to its send page. It passes the
 * view captured at construction, not the view that was clicked.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

public final class ForumMessageCenterClickListener implements View.OnClickListener {
    public final ForumMessageCenterCommentFragment fragment;
    public final View view;

    public ForumMessageCenterClickListener(ForumMessageCenterCommentFragment forumMessageCenterCommentFragment, View view) {
        this.fragment = forumMessageCenterCommentFragment;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumMessageCenterCommentFragment.switchToSendPage(this.fragment, this.view);
    }
}
