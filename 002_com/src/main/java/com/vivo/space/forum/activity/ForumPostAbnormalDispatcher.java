/*
 * Forwards a one-argument Kotlin callback to one of two handlers chosen by the construction-time
 * code. Code 0 passes a PostAbNormalEvent to the post detail activity, and any other code passes
 * an ActionDto to the video fragment's like-result handler. The handler's result is returned
 * unchanged.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.entity.PostAbNormalEvent;
import com.vivo.space.forum.viewmodel.ActionDto;

import kotlin.jvm.functions.Function1;

public final class ForumPostAbnormalDispatcher implements Function1 {
    public final int type;
    public final Object target;

    public ForumPostAbnormalDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumPostDetailListActivity.handleAbNormalEvent((ForumPostDetailListActivity) this.target, (PostAbNormalEvent) obj);
            default:
                return VideoDetailFragment.onLikeResult((VideoDetailFragment) this.target, (ActionDto) obj);
        }
    }
}
