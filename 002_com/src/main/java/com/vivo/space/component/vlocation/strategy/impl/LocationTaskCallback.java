package com.vivo.space.component.vlocation.strategy.impl;

import kotlin.jvm.functions.Function1;


import location.result.LocationResult;

/**
 * Forwards each result of a real location run to the location flow that started it. An argument
 * that is not a LocationResult throws ClassCastException.
 */
public final class LocationTaskCallback implements Function1 {
    public final Function1<? super LocationResult, ?> emitter;

    public LocationTaskCallback(Function1<? super LocationResult, ?> emitter) {
        this.emitter = emitter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object locationResult) {
        return emitter.invoke((LocationResult) locationResult);
    }
}
