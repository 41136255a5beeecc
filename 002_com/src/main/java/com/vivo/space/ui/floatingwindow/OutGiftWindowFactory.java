/*
 * Kotlin no-argument function that returns a new OutGiftWindow on each call.
 */
package com.vivo.space.ui.floatingwindow;

import kotlin.jvm.functions.Function0;

public final class OutGiftWindowFactory
        implements Function0 {
    @Override
    public final Object invoke() {
        return new OutGiftWindow();
    }
}
