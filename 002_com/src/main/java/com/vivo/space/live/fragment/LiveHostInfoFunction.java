/*
 * A Kotlin one-argument function that ignores its argument and returns whatever showHostDialog
 * returns for the stored host info fragment.
 */
package com.vivo.space.live.fragment;

import kotlin.jvm.functions.Function1;

public final class LiveHostInfoFunction implements Function1 {
    public final LiveHostInfoDialogFragment fragment;

    public LiveHostInfoFunction(LiveHostInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return LiveHostInfoDialogFragment.showHostDialog(fragment);
    }
}
