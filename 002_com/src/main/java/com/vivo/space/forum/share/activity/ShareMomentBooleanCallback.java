package com.vivo.space.forum.share.activity;

import com.vivo.space.lib.extend.StateTuple1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bridges a one-argument Kotlin callback to refreshVideoBtnView. The argument is the observed
 * hasVideoRight, wrapped in a StateTuple1.
 */
public final class ShareMomentBooleanCallback implements Function1<StateTuple1<Boolean>, Unit> {
    public final ShareMomentActivity activity;

    public ShareMomentBooleanCallback(ShareMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(StateTuple1<Boolean> p1) {
       activity.refreshVideoBtnView(p1.getValue());
       // Kotlin callers receive Unit, so the return value carries no information.
       return Unit.INSTANCE;
    }
}
