package com.vivo.space.component.vlocation.strategy.impl;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.s_2;

import location.result.LocationResult;

/**
 * Forwards each result to emitResult together with the stored channel. An argument that is not a
 * LocationResult throws ClassCastException.
 */
public final class LocationTaskCallback implements Function1 {
    public final s_2 channel;

    public LocationTaskCallback(s_2 channel) {
        this.channel = channel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object locationResult) {
        return VLocationBaseStrategy$createLocationTask$2.emitResult(channel, (LocationResult) locationResult);
    }
}
