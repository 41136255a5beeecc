/*
 * Function0 whose invoke returns the result of calling a0_2.b() with no arguments.
 */
package com.vivo.space.forum.utils;

import kotlin.jvm.functions.Function0;

public final class IoScopeProvider implements Function0 {
    @Override
    public final Object invoke() {
        return kotlinx.coroutines.a0_2.b();
    }
}
