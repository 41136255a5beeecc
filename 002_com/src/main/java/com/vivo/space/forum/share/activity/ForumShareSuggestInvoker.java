package com.vivo.space.forum.share.activity;

import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;

import java.util.List;

import kotlin.jvm.functions.Function5;

/**
 * Adapts a five-argument Kotlin function to the activity's static submit handler. Arguments arrive
 * untyped and are cast in order.
 */
public final class ForumShareSuggestInvoker implements Function5 {
    public final ForumShareSuggestActivity activity;

    public ForumShareSuggestInvoker(ForumShareSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // An argument of the wrong type fails here with ClassCastException.
        return ForumShareSuggestActivity.handleSubmit(activity, (List) p1, (String) p2, (Long) p3,
                (ShareMomentEditWrapperBean) p4, (Boolean) p5);
    }
}
