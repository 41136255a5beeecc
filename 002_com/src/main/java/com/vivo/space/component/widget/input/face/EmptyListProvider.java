/*
 * A Kotlin Function0 that returns a new empty ArrayList on each invoke, so callers never share one
 * list.
 */
package com.vivo.space.component.widget.input.face;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class EmptyListProvider implements Function0 {

    public EmptyListProvider() {
    }

    @Override
    public Object invoke() {
        return new ArrayList<Object>();
    }
}
