package forum.delegate;

import android.view.View;

/**
 * Forwards clicks to CommentHeaderDelegate.selectRelevanceTab, passing the DTO and helper captured at
 * construction.
 */
public final class SecondaryActionClickListener implements View.OnClickListener {
    public final ForumPostDetailCommentNumDto owner;
    public final CommentHeaderDelegate helper;

    public SecondaryActionClickListener(ForumPostDetailCommentNumDto owner, CommentHeaderDelegate helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        CommentHeaderDelegate.selectRelevanceTab(owner, helper);
    }
}
