package com.vivo.space.lib.extend;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty1;

/**
 * 5个属性Tuple映射
 */
public final class Tuple5Mapper implements Function1 {
    public final KProperty1 prop1, prop2, prop3, prop4, prop5;
    public Tuple5Mapper(KProperty1 p1, KProperty1 p2, KProperty1 p3, KProperty1 p4, KProperty1 p5) {
        prop1 = p1;
        prop2 = p2;
        prop3 = p3;
        prop4 = p4;
        prop5 = p5;
    }
    @Override
    public final Object invoke(Object item) {
        // Properties are read in order, prop1 to prop5, all from the same item, and packed into a
        // new tuple on every call.
        return new StateTuple5<>(prop1.get(item), prop2.get(item), prop3.get(item), prop4.get(item), prop5.get(item));
    }
}
