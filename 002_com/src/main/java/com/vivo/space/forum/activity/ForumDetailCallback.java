/*
 * Kotlin one-argument callback shared by two screens and picked by kind. Kind 0 hands a published
 * comment to the post detail list page, and any other kind removes the positive-feedback card from
 * the feeds fragment. The callback returns whatever the chosen static helper returns.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.MultiFeedsFragment;
import com.vivo.space.forum.entity.CommentAndReplyPublishDto;

import kotlin.jvm.functions.Function1;

public final class ForumDetailCallback implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object comment) {
        switch (this.kind) {
            case 0:
                return ForumPostDetailListActivity.onCommentPublished((ForumPostDetailListActivity) this.target, (CommentAndReplyPublishDto) comment);
            default:
                // The argument must be an Integer or this cast throws, and its value is not used
                // after the cast.
                Integer num = (Integer) comment;
                return MultiFeedsFragment.access$removePositiveFeedbackCard((MultiFeedsFragment) this.target);
        }
    }

    public ForumDetailCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }
}
