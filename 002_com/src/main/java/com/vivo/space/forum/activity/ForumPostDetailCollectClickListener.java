/*
 * Handles a click on the post detail collect control. It reads the bottom interaction bar's
 * current data, works out the opposite favorite state, and hands a collect action to the
 * activity's real-name verification step.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import app.ui.FastClickUtils;
import com.vivo.space.forum.activity.fragment.ActionWithLoginContent;
import com.vivo.space.forum.activity.fragment.ActionWithLoginType;
import com.vivo.space.forum.activity.fragment.ForumActionHolder;
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout;

public final class ForumPostDetailCollectClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    public ForumPostDetailCollectClickListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = ForumPostDetailListActivity.DEFAULT_FLAG;
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        VerticalInteractionBottomLayout.InteractionDto interactionDtoValue = forumPostDetailListActivity.getBinding().interactionBottomLayout.getInteractionDto();
        // If no interaction data is bound yet, the click does nothing.
        if (interactionDtoValue != null) {
            String tid = interactionDtoValue.getTid();
            // The action carries the toggled state: a post already marked favorite yields false,
            // and one not marked yields true.
            boolean collect = !interactionDtoValue.isFavorite();
            // When FastClickUtils.isFastClick() reports true, the click is dropped before any
            // action is built.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // The ForumActionHolder pairs the CollectArticle type with the post id and the target
            // state. It is passed to requestRealNameVerify rather than carried out here.
            forumPostDetailListActivity.requestRealNameVerify(new ForumActionHolder(ActionWithLoginType.CollectArticle, new ActionWithLoginContent(tid, null, null, false, false, collect, null, true, 0, 350)));
        }
    }
}
