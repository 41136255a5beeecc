/*
 * Click listener that posts a new, empty CommentReplyEvent through rl.c.c().h on each click and
 * ignores the clicked view.
 */
package com.vivo.space.ui.vpick.detail;

import android.view.View;

import event.CommentReplyEvent;

final class ReplyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CommentReplyEvent commentReplyEvent = new CommentReplyEvent();
        rl.c.c().h(commentReplyEvent);
    }

}
