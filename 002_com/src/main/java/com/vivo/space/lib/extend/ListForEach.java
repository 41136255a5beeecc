/*
 * Turns a per-element action into a Function1 over a whole List. invoke calls the action on each
 * element in iteration order and returns Unit; a non-List argument throws ClassCastException.
 */
package com.vivo.space.lib.extend;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * List的forEach
 */
public final class ListForEach implements Function1 {

    public final Function1 action;

    public ListForEach(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        for (Object any: (List) obj) {
            action.invoke(any);
        }
        return Unit.INSTANCE;
    }

}
