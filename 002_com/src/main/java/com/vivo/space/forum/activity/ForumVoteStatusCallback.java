package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.viewmodel.ForumVideoListViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Passes a fetch status to the video list (ForumVideoListActivity passes kind 1).
 */
public final class ForumVoteStatusCallback implements Function1 {
    public final ForumBaseActivity activity;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 (the old post detail page's vote dialog) has no caller left: the restructured
        // detail page shows it through com.vivo.space.forum.detail.vote.
        return ForumVideoListActivity.handleFetchStatus((ForumVideoListActivity) this.activity, (ForumVideoListViewModel.FetchStatus) obj);
    }

    public ForumVoteStatusCallback(ForumBaseActivity forumBaseActivity, int i) {
        this.kind = i;
        this.activity = forumBaseActivity;
    }
}
