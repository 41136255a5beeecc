/*
 * Runnable that clears the location flag of the item at a stored position in the comment detail
 * fragment's list and asks the adapter to redraw that row.
 */
package com.vivo.space.forum.activity.fragment;

import java.util.ArrayList;

import com.vivo.space.forum.utils.ForumExtend;
import forum.delegate.CommentReplyEntity;

public final class CommentNotifyRunnable implements Runnable {
    public final CommentDetailFragment fragment;
    public final int position;

    public CommentNotifyRunnable(CommentDetailFragment commentDetailFragment, int i) {
        this.fragment = commentDetailFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        CommentBaseFragment commentDetailFragment = this.fragment;
        ArrayList arrayList = commentDetailFragment.getItems();
        int i = this.position;
        // When ForumExtend.isValidIndex rejects the position for the current list, nothing
        // happens: no flag change and no adapter notify.
        if (ForumExtend.isValidIndex(i, arrayList)) {
            Object obj = commentDetailFragment.getItems().get(i);
            CommentReplyEntity commentReplyEntity = null;
            if (obj instanceof CommentReplyEntity) {
                commentReplyEntity = (CommentReplyEntity) obj;
            }
            if (commentReplyEntity != null) {
                commentReplyEntity.setLocation(false);
            }
            // The row is notified even when the item is not a CommentReplyEntity and no flag was
            // changed.
            commentDetailFragment.getAdapter().notifyItemChanged(i);
        }
    }
}
