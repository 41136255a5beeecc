/*
 * Supplies the post detail activity's content view on demand, as a Kotlin no-argument function.
 */
package com.vivo.space.forum.activity;

import kotlin.jvm.functions.Function0;

public final class ForumPostDetailValueGetter implements Function0 {
    public final ForumPostDetailListActivity activity;

    public ForumPostDetailValueGetter(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override
    public final Object invoke() {
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        // The binding field is checked first, so a call made before the binding is set returns
        // null instead of going through getBinding().
        return forumPostDetailListActivity.binding != null ? forumPostDetailListActivity.getBinding().contentView : null;
    }
}
