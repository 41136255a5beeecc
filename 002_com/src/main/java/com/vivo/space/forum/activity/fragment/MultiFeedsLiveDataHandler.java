/*
 * Callback for a one-time value in the multi-feeds screen. Each call passes the fragment's
 * lifecycle scope, plus a new MultiFeedsFragment$handleLiveData$6$1 built from the value and the
 * fragment, to a helper, then returns Unit. The argument is cast to OneTimeValue, so any other
 * type throws.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.lifecycle.LifecycleOwnerKt;

import common.once.OneTimeValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiFeedsLiveDataHandler implements Function1 {
    public final MultiFeedsFragment fragment;

    public MultiFeedsLiveDataHandler(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override
    public final Object invoke(Object oneTime) {
        OneTimeValue oneTimeValue = (OneTimeValue) oneTime;
        MultiFeedsFragment fragment = this.fragment;
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                new MultiFeedsFragment$handleLiveData$6$1(oneTimeValue, fragment, null), 3);
        return Unit.INSTANCE;
    }
}
