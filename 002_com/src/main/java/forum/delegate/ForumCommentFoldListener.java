/*
 * Forwards each fold change from a comment text view to its CommentReplyEntity, storing the new
 * folded flag through setHasFold.
 */
package forum.delegate;

import com.vivo.space.forum.widget.FoldForCommentTextView;

/* 评论文本折叠状态回调 */
public final class ForumCommentFoldListener implements FoldForCommentTextView.FoldListener {
    final CommentReplyEntity controller;

    ForumCommentFoldListener(CommentReplyEntity controller) {
        this.controller = controller;
    }

    @Override
    public final void onFoldChanged(boolean isFolded) {
        controller.setHasFold(isFolded);
    }
}
