package forum.delegate;

import android.view.View;

/**
 * Forwards clicks to CommentHeaderDelegate.selectCommentTab, passing the DTO and helper captured at
 * construction.
 */
public final class PrimaryActionClickListener implements View.OnClickListener {
    public final ForumPostDetailCommentNumDto owner;
    public final CommentHeaderDelegate helper;

    public PrimaryActionClickListener(ForumPostDetailCommentNumDto owner, CommentHeaderDelegate helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        CommentHeaderDelegate.selectCommentTab(owner, helper);
    }
}
