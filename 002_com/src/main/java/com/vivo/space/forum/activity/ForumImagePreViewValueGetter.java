package com.vivo.space.forum.activity;

import kotlin.jvm.functions.Function0;

public final class ForumImagePreViewValueGetter implements Function0 {
    public final ForumImagePreViewActivity activity;

    public ForumImagePreViewValueGetter(ForumImagePreViewActivity forumImagePreViewActivity) {
        this.activity = forumImagePreViewActivity;
    }

    @Override
    public final Object invoke() {
        // The bottom bar container that KeyboardInsetsHost lifts above the keyboard. The field is
        // read on each call, not at construction, so the caller sees its current value.
        return this.activity.bottomMainView;
    }
}
