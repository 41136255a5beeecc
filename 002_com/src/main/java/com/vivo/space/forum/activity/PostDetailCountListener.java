/*
 * Kotlin Function1 for the post detail screen that takes an Integer and returns Unit.INSTANCE. The
 * value is unboxed, so null or a non-Integer throws.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostDetailCountListener implements Function1 {

    public final ForumPostDetailListActivity activity;

    public PostDetailCountListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    public final Object invoke(Object p1) {
        ((Integer) p1).intValue();
        int i = ForumPostDetailListActivity.DEFAULT_FLAG;
        return Unit.INSTANCE;
    }
}
