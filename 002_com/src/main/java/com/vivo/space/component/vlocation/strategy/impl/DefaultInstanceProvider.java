/*
 * Kotlin Function0 factory that builds a new LocationCache on every invoke, so no two calls share
 * an instance.
 */
package com.vivo.space.component.vlocation.strategy.impl;

import kotlin.jvm.functions.Function0;

import location3.LocationCache;

public final class DefaultInstanceProvider implements Function0<LocationCache> {
    @Override // kotlin.jvm.functions.Function0
    public final LocationCache invoke() {
        return new LocationCache();
    }
}
