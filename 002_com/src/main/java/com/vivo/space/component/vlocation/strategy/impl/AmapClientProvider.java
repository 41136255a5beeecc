/*
 * Each invoke returns whatever gb_2.a() gives, wrapped as a Kotlin Function0 provider.
 */
package com.vivo.space.component.vlocation.strategy.impl;

import com.amap.api.col._2sl.gb_2;

import kotlin.jvm.functions.Function0;

public final class AmapClientProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return gb_2.a();
    }
}
