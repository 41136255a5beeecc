/*
 * Kotlin Function1 callback that logs a "coroutine cancel" message under the VLocationClient tag
 * when invoked. It ignores the throwable it receives, which may be null, and always returns Unit.
 */
package com.vivo.space.component.vlocation.strategy.impl;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;


final class CoroutineCancelHandler implements Function1<Throwable, Unit> {
    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable th) {
        VLocationLogKt.logd("VLocationClient", "coroutine cancel", false, VLocationBaseStrategy.class);
        return Unit.INSTANCE;
    }

    public CoroutineCancelHandler() {
    }
}
