package forum.delegate;

import android.view.View;

/**
 * Forwards clicks to PostDetailHelper.selectOrderByTime, passing the DTO and helper captured at
 * construction.
 */
public final class SecondaryActionClickListener implements View.OnClickListener {
    public final ForumPostDetailCommentNumDto owner;
    public final PostDetailHelper helper;

    public SecondaryActionClickListener(ForumPostDetailCommentNumDto owner, PostDetailHelper helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        PostDetailHelper.selectOrderByTime(owner, helper);
    }
}
