/*
 * Creates a new DetailCallback inner instance on each call. As an inner instance, it holds a
 * reference to the given detail activity and can reach that activity's state.
 */
package com.vivo.space.message;

import kotlin.jvm.functions.Function0;

public final class NormalMessageDetailFactory implements Function0 {
    public final NormalMessageDetailActivity activity;

    public NormalMessageDetailFactory(NormalMessageDetailActivity normalMessageDetailActivity) {
        this.activity = normalMessageDetailActivity;
    }

    @Override
    public final Object invoke() {
        int i10 = NormalMessageDetailActivity.STATIC_ZERO;
        return this.activity.new DetailCallback();
    }
}
