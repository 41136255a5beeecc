/*
 * Flow collector that hands each emitted value, cast to LocationResult, to the strategy's static
 * handleLocationResult along with the coroutine continuation. If that call suspends, emit returns
 * the suspension marker so the coroutine resumes later; otherwise it returns Unit.
 */
package com.vivo.space.component.vlocation.strategy.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import location.result.LocationResult;

final class LocationFlowCollector<T> implements FlowCollector {
    final VLocationBaseStrategy strategy;

    LocationFlowCollector(VLocationBaseStrategy vLocationBaseStrategy) {
        this.strategy = vLocationBaseStrategy;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a LocationResult throws ClassCastException here, before the strategy
        // sees it.
        Object objHandleLocationResult = VLocationBaseStrategy.handleLocationResult(this.strategy, (LocationResult) value, continuation);
        return objHandleLocationResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objHandleLocationResult : Unit.INSTANCE;
    }
}
