/*
 * Lazy initializer for LiveSp that creates the instance on first access.
 */
package com.vivo.space.live.utils;

import kotlin.jvm.functions.Function0;

public final class LiveSpFactory implements Function0 {
    @Override
    public final Object invoke() {
        return LiveSp.newInstance();
    }
}
