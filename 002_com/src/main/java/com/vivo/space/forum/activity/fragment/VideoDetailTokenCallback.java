/*
 * Callback that takes a CommentReplyEntity, reads its topic id, and passes it to the fragment's
 * handleTopicResult with true, returning Unit. Any other argument type fails the cast.
 */
package com.vivo.space.forum.activity.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import forum.delegate.CommentReplyEntity;

public final class VideoDetailTokenCallback implements Function1 {
    public final VideoDetailFragment fragment;

    public VideoDetailTokenCallback(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        String topicId = ((CommentReplyEntity) it).getTid();
        this.fragment.handleTopicResult(topicId, true);
        return Unit.INSTANCE;
    }
}
