/*
 * Holds two static CoroutineScope instances, created once when the class loads and shared by all
 * callers. mainScope is built on Dispatchers.getMain(), so its coroutines run on the main thread.
 */
package com.vivo.space.apm.module;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.n0_2;

/**
 * 全局共享的协程作用域
 */
public final class CoroutineScopes {
    private static final CoroutineScope defaultScope = a0_2.a(n0_2.b());

    private static final CoroutineScope mainScope = a0_2.a(Dispatchers.getMain());

    public static CoroutineScope getDefaultScope() {
        return defaultScope;
    }

    public static CoroutineScope getMainScope() {
        return mainScope;
    }
}
