/*
 * Click listener that likes or unlikes the post shown in the detail list, using the tid and like
 * state from the bottom bar's interaction data. It passes the current like state so the activity
 * can decide the new one, and it does nothing when the bar has no data yet.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.layout.VerticalInteractionBottomLayout;

public final class PostDetailClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    public PostDetailClickListener(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int code = ForumPostDetailListActivity.DEFAULT_FLAG;
        VerticalInteractionBottomLayout.LikeDtoPart like = activity.getBinding().bottomBar.getInteractionDto();
        if (like != null) {
            // The two trailing flags are passed as fixed values, true and false, on every click.
            activity.likeArticleWithLogin(like.getTid(), like.isMyLike(), true, false);
        }
    }
}
