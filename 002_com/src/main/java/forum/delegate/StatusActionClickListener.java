package forum.delegate;

import android.view.View;

import app.forum.widget2.CommentHeaderView;

public final class StatusActionClickListener implements View.OnClickListener {
    public final PostDetailHelper owner;
    public final CommentHeaderView helper;

    public StatusActionClickListener(PostDetailHelper postDetailHelper, CommentHeaderView commentHeaderView) {
        this.owner = postDetailHelper;
        this.helper = commentHeaderView;
    }

    @Override
    public final void onClick(View view) {
        // Forwards clicks to PostDetailHelper.onVoteClick with the helper and header view captured
        // at construction.
        PostDetailHelper.onVoteClick(owner, helper);
    }
}
