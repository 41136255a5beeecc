package com.vivo.space.forum.share.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bridges a one-argument Kotlin callback to onSaveStatusChange. The argument must be a Boolean.
 */
public final class ShareMomentBooleanCallback implements Function1 {
    public final ShareMomentActivity activity;

    public ShareMomentBooleanCallback(ShareMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
       activity.onSaveStatusChange((Boolean) p1);
       // Kotlin callers receive Unit, so the return value carries no information.
       return Unit.INSTANCE;
    }
}
