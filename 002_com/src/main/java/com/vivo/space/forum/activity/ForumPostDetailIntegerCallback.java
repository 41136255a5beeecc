/*
 * Kotlin one-argument callback for the post detail activity that accepts an Integer and returns
 * Unit without acting on it.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumPostDetailIntegerCallback implements Function1 {
    public final ForumPostDetailListActivity activity;

    public ForumPostDetailIntegerCallback(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Integer argument fails this cast with ClassCastException before anything else
        // runs.
        Integer value = (Integer) obj;
        int i = ForumPostDetailListActivity.DEFAULT_FLAG;
        // The value itself is not used; only the arguments are checked
        value.getClass();
        this.activity.getClass();
        return Unit.INSTANCE;
    }
}
