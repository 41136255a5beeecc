/*
 * Callback for a CommentReplyEntity result that follows the same path as VideoDetailTokenCallback.
 * Its getTid value goes to handleTopicResult with the flag true, and Unit is returned.
 */
package com.vivo.space.forum.activity.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import forum.delegate.CommentReplyEntity;

public final class VideoDetailTokenRetryCallback implements Function1 {
    public final VideoDetailFragment fragment;

    public VideoDetailTokenRetryCallback(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        String topicId = ((CommentReplyEntity) it).getTid();
        this.fragment.handleTopicResult(topicId, true);
        return Unit.INSTANCE;
    }
}
