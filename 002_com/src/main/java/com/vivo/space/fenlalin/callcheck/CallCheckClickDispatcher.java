/*
 * Handles a view click for one of six screens. The int given at construction picks the branch, and
 * the stored object is cast to that branch's screen type before its handler runs. No branch reads
 * the clicked view.
 */
package com.vivo.space.fenlalin.callcheck;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.activity.ForumTopicDetailActivity;
import com.vivo.space.forum.activity.fragment.PersonalCreateGroupChatFragment;
import com.vivo.space.forum.campaign.CampaignListFragment;
import com.vivo.space.forum.layout.ForumPostLongTextVoteTypeLayout;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionCenterCommentHeadViewHolder;

import app.dimen.ForumLinkUtils;

/** Click listener shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 4 select their own cases; every other value falls to the vote layout branch.
     */
    public final int selector;
    /**
     * Its runtime type must match the branch chosen by selector, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public CallCheckClickDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        Object obj = this.target;
        // Each case returns straight after its one call, so exactly one handler runs per click.
        switch (i) {
            case 0:
                ((NetAndCallCheckMainActivity) obj).setTiTleBackToHome();
                return;
            case 1:
                ForumTopicDetailActivity.showSortDialog((ForumTopicDetailActivity) obj);
                return;
            case 2:
                Context context = ((PersonalCreateGroupChatFragment) obj).getContext();
                // When getContext() yields null the click does nothing, rather than passing null
                // to openGroupChatCreate.
                if (context != null) {
                    ForumLinkUtils.openGroupChatCreate(context);
                }
                return;
            case 3:
                CampaignListFragment.handleClick((CampaignListFragment) obj);
                return;
            case 4:
                ForumSuggestAndQuestionCenterCommentHeadViewHolder.selectSecondSort((ForumSuggestAndQuestionCenterCommentHeadViewHolder) obj);
                return;
            default:
                ((ForumPostLongTextVoteTypeLayout) obj).updateVoteSelection(true);
                return;
        }
    }
}
