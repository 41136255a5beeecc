/*
 * Kotlin no-argument function that returns a new GiftFloatingWindow on each call.
 */
package com.vivo.space.ui.floatingwindow;

import kotlin.jvm.functions.Function0;

public final class MainFactory
        implements Function0 {
    @Override
    public final Object invoke() {
        return new GiftFloatingWindow();
    }
}
