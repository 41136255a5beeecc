package com.torviria.core.utils;

import android.view.View;

import java.util.function.Consumer;

/** Hands a view to a callback that updates its icons for a dark or light background. */
public final class VDarkIconUtils {
    private VDarkIconUtils() {
    }

    public static void notifyConsumer(Consumer<View> consumer, View view) {
        if (consumer != null) {
            consumer.accept(view);
        }
    }
}
