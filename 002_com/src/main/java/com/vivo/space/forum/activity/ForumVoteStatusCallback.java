package com.vivo.space.forum.activity;

import com.vivo.space.common.bean.VoteDto;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.viewmodel.ForumVideoListViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 shows the vote update dialog on the post detail page. Other kinds pass a fetch status to
 * the video list. The activity must be the subclass its kind expects.
 */
public final class ForumVoteStatusCallback implements Function1 {
    public final ForumBaseActivity activity;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ForumPostDetailListActivity.showUpdateVoteDialog((ForumPostDetailListActivity) this.activity, (VoteDto) obj);
            default:
                return ForumVideoListActivity.handleFetchStatus((ForumVideoListActivity) this.activity, (ForumVideoListViewModel.FetchStatus) obj);
        }
    }

    public ForumVoteStatusCallback(ForumBaseActivity forumBaseActivity, int i) {
        this.kind = i;
        this.activity = forumBaseActivity;
    }
}
