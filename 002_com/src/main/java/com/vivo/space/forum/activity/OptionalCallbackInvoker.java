/*
 * Wraps an optional callback. Invoke runs the callback when it is present and always returns Unit,
 * so a null callback turns the call into a no-op.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalCallbackInvoker implements Function0 {
    public final Function0 callback;

    @Override
    public final Object invoke() {
        Function0 function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }

    public OptionalCallbackInvoker(Function0 function0) {
        this.callback = function0;
    }
}
