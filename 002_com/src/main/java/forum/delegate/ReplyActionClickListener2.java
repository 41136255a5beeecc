package forum.delegate;

import android.view.View;

import app.forum.widget2.CommentHeaderView;

/**
 * Forwards clicks to handleReplyClick with the header view, helper and DTO captured at
 * construction.
 */
public final class ReplyActionClickListener2 implements View.OnClickListener {
    public final CommentHeaderView owner;
    public final PostDetailHelper helper;
    public final ForumPostDetailCommentNumDto delegate;

    public ReplyActionClickListener2(CommentHeaderView commentHeaderView, PostDetailHelper postDetailHelper, ForumPostDetailCommentNumDto forumPostDetailCommentNumDto) {
        this.owner = commentHeaderView;
        this.helper = postDetailHelper;
        this.delegate = forumPostDetailCommentNumDto;
    }

    @Override
    public final void onClick(View view) {
        PostDetailHelper.handleReplyClick(owner, helper, delegate);
    }
}
