/*
 * Callback that reloads a post detail using only the tid and pid of the ActionDto it receives.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.viewmodel.ActionDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostDetailReloadCallback implements Function1 {
    public final ForumPostDetailListActivity activity;

    public PostDetailReloadCallback(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ActionDto actionDto = (ActionDto) value;
        ForumPostDetailListActivity activity = this.activity;
        String tid = actionDto.getTid();
        String pid = actionDto.getPid();
        // Passes null where the load callback passes the DTO, and 24 instead of 8 as the last
        // argument, so no action data reaches this load.
        ForumPostDetailListActivity.loadPostDetail(activity, tid, pid, false, null, null, 24);
        return Unit.INSTANCE;
    }
}
