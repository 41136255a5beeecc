/*
 * Supplies EwBootManager's Lazy with a new EwBootManager each time invoke runs.
 */
package com.vivo.space.branotro.utils;

import kotlin.jvm.functions.Function0;

public final class InstanceFactory implements Function0 {

    @Override
    public final Object invoke() {
        return new EwBootManager();
    }
}
