package com.vivo.space.forum.share.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * The five-field observer's action for the suggestion page (images, video path, video id, edit
 * wrapper and a flag); it does nothing.
 */
public final class ForumShareSuggestInvoker implements Function5 {
    public final ForumShareSuggestActivity activity;

    public ForumShareSuggestInvoker(ForumShareSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        return Unit.INSTANCE;
    }
}
