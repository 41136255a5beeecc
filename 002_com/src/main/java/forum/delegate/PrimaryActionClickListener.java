package forum.delegate;

import android.view.View;

/**
 * Forwards clicks to PostDetailHelper.selectOrderByLike, passing the DTO and helper captured at
 * construction.
 */
public final class PrimaryActionClickListener implements View.OnClickListener {
    public final ForumPostDetailCommentNumDto owner;
    public final PostDetailHelper helper;

    public PrimaryActionClickListener(ForumPostDetailCommentNumDto owner, PostDetailHelper helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        PostDetailHelper.selectOrderByLike(owner, helper);
    }
}
