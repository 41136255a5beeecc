/*
 * Lazy factory with no state of its own whose invoke returns the value of
 * kotlinx.coroutines.a0_2.b() on every call.
 */
package com.vivo.space.forum.activity;

import kotlin.jvm.functions.Function0;

public final class MessageCenterDispatcherProvider implements Function0 {
    public MessageCenterDispatcherProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return kotlinx.coroutines.a0_2.b();
    }
}
