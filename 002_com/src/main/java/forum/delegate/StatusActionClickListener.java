/*
 * Click handler for a comment header. It holds its CommentHeaderDelegate in owner and its
 * CommentHeaderView in helper. Both fields are final, so each listener stays bound to the pair it
 * was created with.
 */
package forum.delegate;

import android.view.View;

import app.forum.widget2.CommentHeaderView;

public final class StatusActionClickListener implements View.OnClickListener {
    public final CommentHeaderDelegate owner;
    public final CommentHeaderView helper;

    public StatusActionClickListener(CommentHeaderDelegate commentHeaderDelegate, CommentHeaderView commentHeaderView) {
        this.owner = commentHeaderDelegate;
        this.helper = commentHeaderView;
    }

    @Override
    public final void onClick(View view) {
        // Forwards clicks to CommentHeaderDelegate.onSortClick with the helper and header view captured
        // at construction.
        CommentHeaderDelegate.onSortClick(owner, helper);
    }
}
