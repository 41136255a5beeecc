/*
 * One-argument callback that casts its argument to Integer and passes it, with the fragment, to
 * MultiFeedsFragment.refreshColumnCount, returning that result. A non-Integer argument throws
 * ClassCastException.
 */
package com.vivo.space.forum.activity.fragment;

import kotlin.jvm.functions.Function1;

public final class MultiFeedsFragmentInvoker implements Function1 {
    public final MultiFeedsFragment fragment;

    public MultiFeedsFragmentInvoker(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MultiFeedsFragment.refreshColumnCount((Integer) obj, this.fragment);
    }
}
