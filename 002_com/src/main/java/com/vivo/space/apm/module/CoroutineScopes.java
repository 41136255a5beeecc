package com.vivo.space.apm.module;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.internal.u_2;
import kotlinx.coroutines.n0_2;

/**
 * 全局共享的协程作用域
 */
public final class CoroutineScopes {
    /**
     * Both scopes are created at class load and shared by every caller, so cancelling one affects
     * all of its users.
     */
    private static final kotlinx.coroutines.internal.f_2 defaultScope = a0_2.a(n0_2.b());

    private static final kotlinx.coroutines.internal.f_2 mainScope = a0_2.a(u_2.a);

    public static kotlinx.coroutines.internal.f_2 getDefaultScope() {
        return defaultScope;
    }

    public static kotlinx.coroutines.internal.f_2 getMainScope() {
        return mainScope;
    }
}
