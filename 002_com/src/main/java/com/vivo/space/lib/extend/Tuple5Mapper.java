/*
 * Maps an item to a StateTuple5 of five property values, each read through one of the five stored
 * KProperty1 references.
 */
package com.vivo.space.lib.extend;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty1;

/**
 * 5个属性Tuple映射
 */
public final class Tuple5Mapper<T, A, B, C, D, E> implements Function1<T, StateTuple5<A, B, C, D, E>> {
    public final KProperty1<T, A> prop1;
    public final KProperty1<T, B> prop2;
    public final KProperty1<T, C> prop3;
    public final KProperty1<T, D> prop4;
    public final KProperty1<T, E> prop5;
    public Tuple5Mapper(KProperty1<T, A> p1, KProperty1<T, B> p2, KProperty1<T, C> p3, KProperty1<T, D> p4, KProperty1<T, E> p5) {
        prop1 = p1;
        prop2 = p2;
        prop3 = p3;
        prop4 = p4;
        prop5 = p5;
    }
    @Override
    public final StateTuple5<A, B, C, D, E> invoke(T item) {
        // Reads prop1 through prop5 in argument order and builds a new tuple on each call, so no
        // tuple is shared between calls.
        return new StateTuple5<>(prop1.get(item), prop2.get(item), prop3.get(item), prop4.get(item), prop5.get(item));
    }
}
