/*
 * Adapts a Kotlin no-argument function to the share fragment. Each invocation calls checkCanExit
 * with true on the held fragment and returns Unit.
 */
package com.vivo.space.forum.share.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AbsShareFragmentActionCallback implements Function0 {
    public final AbsShareFragment fragment;

    public AbsShareFragmentActionCallback(AbsShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.checkCanExit(true);
        return Unit.INSTANCE;
    }
}
