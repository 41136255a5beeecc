/*
 * Kotlin Function0 factory that constructs a new default Gson instance on every invoke.
 */
package com.vivo.space.component.vlocation.strategy.impl;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

public final class GsonProvider implements Function0<Gson> {
    @Override // kotlin.jvm.functions.Function0
    public final Gson invoke() {
        return new Gson();
    }
}
