package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Function1 shared by two activities. Type 0 expects ForumPostDetailListActivity and a
 * TimeLineUIBean; any other type expects ForumVideoListActivity and a Boolean.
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
        switch (this.type) {
            case 0:
                // The helper's result is returned unchanged.
                return ForumPostDetailListActivity.refreshQuestionViews((ForumPostDetailListActivity) this.activity, (ForumQuestionsStatusViewModel.TimeLineUIBean) obj);
            default:
                return ForumVideoListActivity.onPostStateChanged((ForumVideoListActivity) this.activity, (Boolean) obj);
        }
    }
}
