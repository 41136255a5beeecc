package com.vivo.space.lib.extend;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty1;

/**
 * 4个属性Tuple映射
 */
public final class Tuple4Mapper implements Function1 {
    public final KProperty1 prop1, prop2, prop3, prop4;
    public Tuple4Mapper(KProperty1 p1, KProperty1 p2, KProperty1 p3, KProperty1 p4) {
        prop1 = p1;
        prop2 = p2;
        prop3 = p3;
        prop4 = p4;
    }
    @Override
    public final Object invoke(Object item) {
        // Values are read prop1 to prop4 in order and packed into a new Tuple4 on each call.
        return new Tuple4<>(prop1.get(item), prop2.get(item), prop3.get(item), prop4.get(item));
    }
}
