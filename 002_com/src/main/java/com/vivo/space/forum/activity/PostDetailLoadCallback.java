/*
 * Callback that loads a post detail for the tid and pid of the ActionDto it receives, and also
 * passes the DTO itself on.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.viewmodel.ActionDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostDetailLoadCallback implements Function1 {
    public final ForumPostDetailListActivity activity;

    public PostDetailLoadCallback(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ActionDto actionDto = (ActionDto) value;
        ForumPostDetailListActivity activity = this.activity;
        String tid = actionDto.getTid();
        String pid = actionDto.getPid();
        // The DTO goes in as the sixth argument and the last argument is 8, whereas the reload
        // callback passes null and 24.
        ForumPostDetailListActivity.loadPostDetail(activity, tid, pid, false, null, actionDto, 8);
        return Unit.INSTANCE;
    }
}
