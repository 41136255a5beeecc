package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;

import kotlin.jvm.functions.Function1;

/**
 * Function1 for ForumVideoListActivity (type 1): passes the preload flag, a Boolean.
 */
public final class ForumCallbackDispatcher implements Function1 {
    public final int type;
    public final ForumBaseActivity activity;

    public ForumCallbackDispatcher(ForumBaseActivity forumBaseActivity, int i10) {
        this.type = i10;
        this.activity = forumBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 (the old post detail page's question views) has no caller left: the restructured
        // detail page observes its questions in com.vivo.space.forum.detail.question.
        return ForumVideoListActivity.onPostStateChanged((ForumVideoListActivity) this.activity, (Boolean) obj);
    }
}
