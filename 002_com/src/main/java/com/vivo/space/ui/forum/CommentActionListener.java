package com.vivo.space.ui.forum;

/**
 * Told by a CommentInputView when its input has gone: the comment was sent or the user closed it.
 */
public interface CommentActionListener {
    void onCommentViewDismissed();
}
