/*
 * Factory chosen by kind: 0 returns 1080 times screen density as a Float, for example 2.75 gives
 * 2970; any other kind builds a new DeviceCardCache.
 */
package com.vivo.space.ui.gps;

import com.vivo.space.lib.base.BaseApplication;

import cache.DeviceCardCache;

import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return 1080 * BaseApplication.getInstance().getResources().getDisplayMetrics().density;
            default:
                return new DeviceCardCache();
        }
    }

}
