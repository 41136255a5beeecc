/*
 * A Kotlin no-argument callback that does nothing and returns Unit.INSTANCE.
 */
package com.vivo.space.forum.campaign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 空回调
public final class EmptyCallback implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
