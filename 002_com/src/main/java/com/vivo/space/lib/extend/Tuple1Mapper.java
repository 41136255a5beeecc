/*
 * Turns a Kotlin property reference into a Function1 that reads the property from an item and
 * wraps the value in a new StateTuple1 on each call.
 */
package com.vivo.space.lib.extend;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty1;

/**
 * 1个属性Tuple映射
 */
public final class Tuple1Mapper<T, A> implements Function1<T, StateTuple1<A>> {
    public final KProperty1<T, A> prop1;

    public Tuple1Mapper(KProperty1<T, A> p1) {
        prop1 = p1;
    }

    @Override
    public final StateTuple1<A> invoke(T item) {
        return new StateTuple1<>(prop1.get(item));
    }
}
