/*
 * Builds a new LiveFloatingWindow from the BaseApplication instance on every invoke, so callers
 * that need one shared window must keep the result themselves.
 */
package com.vivo.space.live.view;

import com.vivo.space.lib.base.BaseApplication;

import kotlin.jvm.functions.Function0;

public final class FloatingWindowFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new LiveFloatingWindow(BaseApplication.getInstance());
    }
}
