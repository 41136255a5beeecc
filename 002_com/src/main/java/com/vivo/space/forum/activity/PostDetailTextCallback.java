/*
 * One-argument callback that shows its argument as a toast in the post detail list activity and
 * returns Unit; a non-String argument makes the cast throw ClassCastException.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.utils.ForumExtend;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostDetailTextCallback implements Function1 {
    public final ForumPostDetailListActivity activity;

    public PostDetailTextCallback(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object text) {
        ForumPostDetailListActivity activity = this.activity;
        ForumExtend.showToast(activity, (String) text);
        return Unit.INSTANCE;
    }
}
