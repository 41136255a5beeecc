/*
 * Callback that takes an ActionDto, reads its topic id from getFromTid, and passes it to the
 * fragment's handleTopicResult with false, returning Unit.
 */
package com.vivo.space.forum.activity.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.vivo.space.forum.viewmodel.ActionDto;

public final class VideoDetailTokenAltCallback implements Function1 {
    public final VideoDetailFragment fragment;

    public VideoDetailTokenAltCallback(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        String topicId = ((ActionDto) it).getFromTid();
        this.fragment.handleTopicResult(topicId, false);
        return Unit.INSTANCE;
    }
}
