/*
 * Supplies a coroutine scope on demand, returning whatever a0_2.b() yields on each invoke call.
 */
package com.vivo.space.forum.action;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.a0_2;

public final class CoroutineDispatcherSupplier implements Function0<CoroutineScope> {
    @Override
    public final CoroutineScope invoke() {
        return a0_2.b();
    }
}
