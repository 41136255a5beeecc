/*
 * Accepts a Boolean, ignores it and returns Unit; unboxing still throws on null or non-Boolean
 * input.
 */
package com.vivo.space.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpBooleanCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
