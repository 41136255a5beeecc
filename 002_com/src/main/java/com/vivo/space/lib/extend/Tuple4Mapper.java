package com.vivo.space.lib.extend;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty1;

/**
 * 4个属性Tuple映射
 */
public final class Tuple4Mapper<T, A, B, C, D> implements Function1<T, StateTuple4<A, B, C, D>> {
    public final KProperty1<T, A> prop1;
    public final KProperty1<T, B> prop2;
    public final KProperty1<T, C> prop3;
    public final KProperty1<T, D> prop4;
    public Tuple4Mapper(KProperty1<T, A> p1, KProperty1<T, B> p2, KProperty1<T, C> p3, KProperty1<T, D> p4) {
        prop1 = p1;
        prop2 = p2;
        prop3 = p3;
        prop4 = p4;
    }
    @Override
    public final StateTuple4<A, B, C, D> invoke(T item) {
        // Values are read prop1 to prop4 in order and packed into a new tuple on each call.
        return new StateTuple4<>(prop1.get(item), prop2.get(item), prop3.get(item), prop4.get(item));
    }
}
