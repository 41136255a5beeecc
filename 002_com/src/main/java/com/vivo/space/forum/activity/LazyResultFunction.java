/*
 * Zero-argument function whose result depends on the type code. Type 0 runs an optional callback
 * and returns Unit, and type 1 does nothing and returns Unit. Any other type returns the
 * classifier of the first KType in a list.
 */
package com.vivo.space.forum.activity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

/**
 * A generic Kotlin Function0 implementation that delegates to different source methods
 * based on the type.
 *
 */
public final class LazyResultFunction implements Function0 {
    public final int type;
    public final Object source;

    public LazyResultFunction(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Function0 callBack = (Function0) this.source;
                // A null callback is skipped, and Unit is still returned.
                if (callBack != null) {
                    callBack.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                List owner = (List) this.source;
                // The list must hold at least one KType; an empty list throws
                // IndexOutOfBoundsException.
                return ((KType) owner.get(0)).getClassifier();
        }
    }
}
