/*
 * Click handler that opens the input box to reply to the first comment in the fragment's list. It
 * sets the target comment and the reply input type on the fragment's comment content before making
 * the input visible.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.utils.ForumExtend;

import forum.delegate.CommentUiDto;

public final class CommentReplyClickListener implements View.OnClickListener {
    private final CommentDetailFragment fragment;

    public CommentReplyClickListener(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        CommentUiDto commentUiDto;
        CommentBaseFragment commentBaseFragment = fragment;
        CommentContent commentContent = commentBaseFragment.getCommentContent();
        ForumCommentItemBean forumCommentItemBean = null;
        // Only a CommentUiDto at a valid index 0 supplies the target. An empty list or any other
        // item type leaves the target null.
        if (ForumExtend.isValidIndex(0, commentBaseFragment.getItems())) {
            Object obj = commentBaseFragment.getItems().get(0);
            if (obj instanceof CommentUiDto) {
                commentUiDto = (CommentUiDto) obj;
            } else {
                commentUiDto = null;
            }
            if (commentUiDto != null) {
                forumCommentItemBean = commentUiDto.getCommentDto();
            }
        }
        // The content is set before the input is shown, so the input opens with the new target and
        // type already in place.
        commentContent.setForumCommentItemBean(forumCommentItemBean);
        commentContent.setInputType(InputType.ReplyToComment);
        commentBaseFragment.setInputVisible(true);
    }
}
