/*
 * Function1 adapter that routes a result by type: type 0 passes a comment or reply publish result
 * to ForumPostDetailListActivity, and any other type passes a negative feedback string to
 * MultiFeedsFragment. It returns the static handler's value, and the target must match the cast.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.MultiFeedsFragment;
import com.vivo.space.forum.entity.CommentAndReplyPublishDto;

import kotlin.jvm.functions.Function1;

public final class PublishResultFunction implements Function1 {
    public final int type;
    public final Object target;

    public PublishResultFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (type) {
            default:
                return MultiFeedsFragment.handleNegativeFeedback((MultiFeedsFragment) target, (String) obj);
            case 0:
                return ForumPostDetailListActivity.handlePublishResult((ForumPostDetailListActivity) target, (CommentAndReplyPublishDto) obj);
        }
    }
}
